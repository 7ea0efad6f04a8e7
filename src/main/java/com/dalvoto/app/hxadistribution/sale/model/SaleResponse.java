/*
 * Wraps a list of sales under the JSON key "sales" for Gson. toString rebuilds that shape by
 * concatenating the list's own string form, which joins each SaleItems.toString with ", " inside
 * brackets, so a null list yields {"sales":null}.
 */
package com.dalvoto.app.hxadistribution.sale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SaleResponse {

    @SerializedName("sales")
    @Expose
    private List<SaleItems> saleItemsList = null;

    /**
     * No args constructor for use in serialization
     */
    public SaleResponse() {
    }

    public SaleResponse(List<SaleItems> saleItemsList) {
        super();
        this.saleItemsList = saleItemsList;
    }

    public List<SaleItems> getSaleItemsList() {
        return saleItemsList;
    }

    public void setSaleItemsList(List<SaleItems> saleItemsList) {
        this.saleItemsList = saleItemsList;
    }
    
    @Override
    public String toString() {
        return "{" + "\"sales\"" + ":" + saleItemsList + "}";
    }
}
