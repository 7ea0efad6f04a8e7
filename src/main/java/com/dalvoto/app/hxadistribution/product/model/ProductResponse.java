/*
 * Wraps the "data" list of ProductItems that Gson reads from a response, and data stays null if
 * the key is absent. toString then gives "null"; otherwise it gives the list's bracketed,
 * comma-separated text of each item's toString JSON object.
 */
package com.dalvoto.app.hxadistribution.product.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductResponse {

    @SerializedName("data")
    @Expose
    private List<ProductItems> data = null;

    public ProductResponse() {
    }

    public ProductResponse(List<ProductItems> data) {
        this.data = data;
    }

    public List<ProductItems> getData() {
        return data;
    }

    public void setData(List<ProductItems> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return data + "";
    }
}
