/*
 * Holds the Gson-parsed invoices list and error_info text, plus an unmapped isArranged flag that
 * only toString reads.
 */
package com.dalvoto.app.hxadistribution.invoice.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InvoiceResponse {

    @SerializedName("invoices")
    @Expose
    private List<InvoiceItems> invoices = null;
    @SerializedName("error_info")
    @Expose
    private String invoiceError = null;
    private String isArranged = "0";

    public InvoiceResponse() {
    }

    public InvoiceResponse(List<InvoiceItems> invoices) {
        this.invoices = invoices;
    }

    public List<InvoiceItems> getInvoices() {
        return invoices;
    }

    public String getInvoiceError() {
        return invoiceError;
    }

    public void setInvoices(List<InvoiceItems> invoices) {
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
        // With isArranged "0" the list text, which joins each item's JSON as "[a, b]", is wrapped
        // as {"invoices":[...]}; any other value returns the bare array text, and a null list
        // prints as null.
        return isArranged.equals("0") ? "{\"invoices\":" + invoices + "}" : "" + invoices;
    }

}
