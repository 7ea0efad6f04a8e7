/*
 * Wraps the list of InventoryItem records that Gson maps from the "invoices" key. Its toString
 * renders them as JSON text built from each item's own toString.
 */
package com.dalvoto.app.hxadistribution.inventory.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InventoryResponse {
    @Expose
    @SerializedName("invoices")
    private List<InventoryItem> invoices = null;

    /**
     * Has no Gson mapping. "0" wraps the list under an invoices key; any other value yields the
     * bare list.
     */
    private String isArranged = "0";

    public InventoryResponse(List<InventoryItem> invoices) {
        this.invoices = invoices;
    }


    public InventoryResponse() {

    }
    public List<InventoryItem> getInvoices() {
        return invoices;
    }

    public void setInvoices(List<InventoryItem> invoices) {
        this.invoices = invoices;
    }

    public String getIsArranged() {
        return isArranged;
    }

    public void setIsArranged(String isArranged) {
        this.isArranged = isArranged;
    }

    @Override
    public String toString() {
        String stringFormat = "";
        // For example, two items give {"invoices":[A, B]}, where A and B are each item's toString
        // JSON. A null list gives {"invoices":null}, and isArranged must be non-null.
        if (isArranged.equals("0")) {
            stringFormat = "{\"invoices\":" + invoices + "}";
        } else {
            stringFormat = "" + invoices;
        }
        return stringFormat;
    }
}
