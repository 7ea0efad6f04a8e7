/*
 * Wraps the "data" list of CategoryItems that Gson reads from a response. The list stays null when
 * the key is absent, and toString then returns the text "null"; otherwise it returns the list's
 * own string form.
 */
package com.dalvoto.app.hxadistribution.product.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryResponse {

    @SerializedName("data")
    @Expose
    private List<CategoryItems> data = null;

    public CategoryResponse() {
    }

    public CategoryResponse(List<CategoryItems> data) {
        this.data = data;
    }

    public List<CategoryItems> getData() {
        return data;
    }

    public void setData(List<CategoryItems> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return  data+"";
    }
}
