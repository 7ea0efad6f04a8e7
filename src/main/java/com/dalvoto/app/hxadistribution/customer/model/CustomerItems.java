/*
 * Carries one customer in both directions. Gson fills the fields from server JSON by their
 * serialized names, the setters let local code build or change a customer, and toString writes the
 * same keys back out as a JSON string. Every field is marked @Expose, so a Gson that keeps only
 * exposed fields still reads all of them. The three balances are primitive doubles, so a missing
 * key leaves 0.0 instead of null. old_id and new_id can only be read, and toString leaves them
 * out.
 */
package com.dalvoto.app.hxadistribution.customer.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gson model for one customer. The JSON keys are the column names of the customer table
 * (CustomerLite). Ids and flags are strings; the three balances are numbers.
 */
public class CustomerItems {
    @Expose
    @SerializedName("customer_id")
    private String id;

    @Expose
    @SerializedName("customer_name")
    private String name;

    @Expose
    @SerializedName("customer_phone_number")
    private String phoneNumber;

    @Expose
    @SerializedName("customer_address")
    private String address;

    @Expose
    @SerializedName("customer_company_name")
    private String companyName;

    /**
     * The coordinates are kept as strings, and toString writes them as quoted strings, not
     * numbers.
     */
    @Expose
    @SerializedName("customer_lat")
    private String lat;

    @Expose
    @SerializedName("customer_lng")
    private String lng;

    /**
     * "1" while the customer waits to be uploaded, otherwise "0".
     */
    @Expose
    @SerializedName("is_new")
    private String isNew;

    @Expose
    @SerializedName("class_id")
    private String classId;

    /**
     * A double, so toString always writes this key, even when the reply lacked it and the value is
     * still 0.0.
     */
    @Expose
    @SerializedName("customer_balance")
    private double customerBalance;

    /**
     * Unlike customer_balance, this stays a string, so the uploaded JSON has it quoted while the
     * balance goes out as a bare number.
     */
    @Expose
    @SerializedName("limit_balance")
    private String customerLimitBalance;

    @Expose
    @SerializedName("discount")
    private String customerDiscount;

    @Expose
    @SerializedName("currency_id")
    private String currencyId;

    @Expose
    @SerializedName("due_date_period")
    private String customerDueDatePeriod;

    @Expose
    @SerializedName("customer_official_balance")
    private double officialBalance;

    @Expose
    @SerializedName("customer_actual_balance")
    private double actualBalance;

    /**
     * Only in the add-customer reply: the local id that was sent and the id the server gave it.
     */
    @Expose
    @SerializedName("old_id")
    private String oldId;

    /**
     * Neither id has a setter; they are only filled by Gson and are left out of toString.
     */
    @Expose
    @SerializedName("new_id")
    private String newId;

    /**
     * Gson calls this no-argument constructor, so every field starts as null or 0.0 until a key in
     * the reply sets it.
     */
    public CustomerItems() {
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

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getIsNew() {
        return isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public double getCustomerBalance() {
        return customerBalance;
    }

    public void setCustomerBalance(double customerBalance) {
        this.customerBalance = customerBalance;
    }

    public String getCustomerLimitBalance() {
        return customerLimitBalance;
    }

    public void setCustomerLimitBalance(String customerLimitBalance) {
        this.customerLimitBalance = customerLimitBalance;
    }

    public String getCustomerDiscount() {
        return customerDiscount;
    }

    public void setCustomerDiscount(String customerDiscount) {
        this.customerDiscount = customerDiscount;
    }

    public String getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(String currencyId) {
        this.currencyId = currencyId;
    }

    public String getCustomerDueDatePeriod() {
        return customerDueDatePeriod;
    }

    public void setCustomerDueDatePeriod(String customerDueDatePeriod) {
        this.customerDueDatePeriod = customerDueDatePeriod;
    }

    public double getOfficialBalance() {
        return officialBalance;
    }

    public void setOfficialBalance(double officialBalance) {
        this.officialBalance = officialBalance;
    }

    public double getActualBalance() {
        return actualBalance;
    }

    public void setActualBalance(double actualBalance) {
        this.actualBalance = actualBalance;
    }

    public String getOldId() {
        return oldId;
    }

    public String getNewId() {
        return newId;
    }

    /**
     * The upload form of one customer, under the same keys Gson reads. Null values are left out.
     */
    @Override
    public String toString() {
        JSONObject obj = new JSONObject();
        // The string puts cannot fail here. A NaN or infinite balance makes JSONObject.put throw,
        // however.
        try {
            obj.put("customer_id", id);
            obj.put("customer_name", name);
            obj.put("customer_phone_number", phoneNumber);
            obj.put("customer_address", address);
            obj.put("customer_company_name", companyName);
            obj.put("customer_lat", lat);
            obj.put("customer_lng", lng);
            obj.put("is_new", isNew);
            obj.put("class_id", classId);
            obj.put("customer_balance", customerBalance);
            obj.put("limit_balance", customerLimitBalance);
            obj.put("discount", customerDiscount);
            obj.put("currency_id", currencyId);
            obj.put("due_date_period", customerDueDatePeriod);
            obj.put("customer_official_balance", officialBalance);
            obj.put("customer_actual_balance", actualBalance);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }
}
