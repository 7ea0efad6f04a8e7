/*
 * Wraps the list of price rows that Gson maps from the response's data key. The list stays null
 * when that key is absent, so callers must check it before iterating.
 */
package com.dalvoto.app.hxadistribution.product.price.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductPriceResponse {
    @SerializedName("data")
    @Expose
    private List<ProductPriceItems> data = null;

    public ProductPriceResponse() {
    }

    public ProductPriceResponse(List<ProductPriceItems> data) {
        this.data = data;
    }

    public List<ProductPriceItems> getData() {
        return data;
    }

    public void setData(List<ProductPriceItems> data) {
        this.data = data;
    }
}
