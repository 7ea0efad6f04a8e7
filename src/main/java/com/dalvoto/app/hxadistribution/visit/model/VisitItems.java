/*
 * Holds one visit as plain strings, coordinates included, exactly as they travel to and from JSON.
 * Gson fills and writes the fields through the names in @SerializedName. The app reads the isNew
 * flag to choose the row style and shows visitNb as the row number.
 */
package com.dalvoto.app.hxadistribution.visit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One customer visit, read and written by Gson. The keys follow the visit table (VisitLite), with
 * the customer column spelled "customer_id".
 */
public class VisitItems {

    @SerializedName("visit_id")
    @Expose
    private String visitId;

    @SerializedName("customer_id")
    @Expose
    private String customerId;

    /**
     * yyyy-MM-dd
     */
    @SerializedName("date")
    @Expose
    private String date;

    /**
     * HH:mm:ss
     */
    @SerializedName("time")
    @Expose
    private String time;

    @SerializedName("longitude")
    @Expose
    private String longitude;

    @SerializedName("latitude")
    @Expose
    private String latitude;

    /**
     * "1" while the visit waits to be uploaded, otherwise "0".
     */
    @SerializedName("is_new")
    @Expose
    private String isNew;

    /**
     * Shown in the visit list after "# ".
     */
    @SerializedName("visit_number")
    @Expose
    private String visitNb;

    /**
     * Only in the add-visits reply: the id of a visit the server stored.
     */
    @SerializedName("succ_visit_ids")
    @Expose
    private String succeedIds;

    public String getVisitId() {
        return visitId;
    }

    public void setVisitId(String visitId) {
        this.visitId = visitId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    /**
     * Returns the raw string, not a boolean, so callers compare it with "1".
     */
    public String isNew() {
        return isNew;
    }

    public void setNew(String isNew) {
        this.isNew = isNew;
    }

    public String getVisitNb() {
        return visitNb;
    }

    public void setVisitNb(String visitNb) {
        this.visitNb = visitNb;
    }

    /**
     * This field has no setter; only Gson fills it, from a server reply.
     */
    public String getSucceedIds() {
        return succeedIds;
    }
}
