package com.dalvoto.app.hxadistribution.rto.modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Model class holding a list of request transfer orders
 */
public class RtoResponse {
    /**
     * Holds the "requests" array and stays null when that key is absent.
     */
    @SerializedName("requests")
    @Expose
    private List<RtoItems> data = null;

    public RtoResponse() {
    }

    public List<RtoItems> getData() {
        return data;
    }

    public void setData(List<RtoItems> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Each item is written by RtoItems.toString.
        return "{" +
                "\"requests\":" + data +
                "}";
    }
}
