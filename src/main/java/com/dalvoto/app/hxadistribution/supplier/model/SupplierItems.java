/*
 * Maps one supplier record between JSON and Java: Gson fills the fields from the keys named in
 * each @SerializedName, and toString writes the same keys back out with org.json. All seven values
 * are kept as strings, including the ID, currency ID and due-date period. SupplierResponse builds
 * its own text from each item's toString, so the key names here must match both the server's keys
 * and that output.
 */
package com.dalvoto.app.hxadistribution.supplier.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

public class SupplierItems {
    @Expose
    @SerializedName("Supplier_ID")
    private String id;

    @Expose
    @SerializedName("Supplier_Name")
    private String name;

    @Expose
    @SerializedName("Supplier_Mobile")
    private String phoneNumber;

    @Expose
    @SerializedName("Supplier_Address")
    private String address;

    @Expose
    @SerializedName("Supplier_Company")
    private String companyName;

    @Expose
    @SerializedName("Currency_ID")
    private String currencyId;

    @Expose
    @SerializedName("supplier_due_date_period")
    private String supplierDueDatePeriod;

    /**
     * Leaves every field null; Gson parsing or the setters fill them in afterwards.
     */
    public SupplierItems(){}

    public SupplierItems(String id, String name, String phoneNumber, String address, String companyName,
                         String currencyId, String supplierDueDatePeriod) {
        this.id = id;
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.address = address;
        this.companyName = companyName;
        this.currencyId = currencyId;
        this.supplierDueDatePeriod = supplierDueDatePeriod;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(String currencyId) {
        this.currencyId = currencyId;
    }

    public String getSupplierDueDatePeriod() {
        return supplierDueDatePeriod;
    }

    public void setSupplierDueDatePeriod(String supplierDueDatePeriod) {
        this.supplierDueDatePeriod = supplierDueDatePeriod;
    }

    @Override
    public String toString() {
        // JSONObject.put with a null value removes the key rather than storing null, so any field
        // left null is missing from the output; for example, an item with only id and name set
        // prints just those two keys.
        JSONObject obj = new JSONObject();
        try {
            obj.put("Supplier_ID",id);
            obj.put("Supplier_Name",name);
            obj.put("Supplier_Mobile",phoneNumber);
            obj.put("Supplier_Address",address);
            obj.put("Supplier_Company",companyName);
            obj.put("Currency_ID", currencyId);
            obj.put("supplier_due_date_period", supplierDueDatePeriod);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }
}
