/*
 * Gson wrapper for the year response, mapping its data array to a list of YearItems.
 */
package com.dalvoto.app.hxadistribution.year.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class YearResponse {

    public YearResponse() {
    }

    public YearResponse(List<YearItems> data) {
        this.data = data;
    }

    @SerializedName("data")
    @Expose
    private List<YearItems> data = null;

    public List<YearItems> getData() {
        return data;
    }

    public void setData(List<YearItems> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Prints the list's own string form, or "null" when data is unset.
        return "" + data;
    }
}
