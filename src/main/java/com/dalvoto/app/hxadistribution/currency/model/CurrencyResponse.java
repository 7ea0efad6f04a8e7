/*
 * Wraps the list Gson reads from the response's "data" key. The list stays null until Gson, the
 * constructor or setData fills it.
 */
package com.dalvoto.app.hxadistribution.currency.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CurrencyResponse {

    @SerializedName("data")
    @Expose
    private List<CurrencyItems> data = null;

    public CurrencyResponse() {
    }

    public CurrencyResponse(List<CurrencyItems> data) {
        this.data = data;
    }

    public List<CurrencyItems> getData() {
        return data;
    }

    public void setData(List<CurrencyItems> data) {
        this.data = data;
    }

}
