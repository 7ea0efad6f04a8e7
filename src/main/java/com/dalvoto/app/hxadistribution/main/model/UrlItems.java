/*
 * Gson data object for a company lookup, used both as a request body and as the "data" payload of
 * the reply. Each field maps to a fixed snake_case JSON key, so a field can be renamed in Java,
 * but the key strings must match the server.
 */
package com.dalvoto.app.hxadistribution.main.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UrlItems {

    @Expose
    @SerializedName("company_name")
    private String companyName;

    @Expose
    @SerializedName("hxa_url")
    private String hxaUrl;

    @Expose
    @SerializedName("hxa_app_type")
    private String hxaAppType;

    /**
     * The app type comes first and the company name second. hxaUrl stays null until it is set or
     * filled in by deserialization.
     */
    public UrlItems(String hxaAppType, String companyName) {
        this.hxaAppType = hxaAppType;
        this.companyName = companyName;
    }

    public UrlItems(String companyName) {
        this.companyName = companyName;
    }

    public UrlItems() {

    }

    public String getHxaUrl() {
        return hxaUrl;
    }

    public void setHxaUrl(String hxaUrl) {
        this.hxaUrl = hxaUrl;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getHxaAppType() {
        return hxaAppType;
    }

    public void setHxaAppType(String hxaAppType) {
        this.hxaAppType = hxaAppType;
    }
}
