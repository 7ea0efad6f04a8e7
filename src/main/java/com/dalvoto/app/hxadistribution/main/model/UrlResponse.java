/*
 * Gson wrapper for the server's lookup reply: a validity flag kept as a string, plus a nested
 * UrlItems under the "data" key.
 */
package com.dalvoto.app.hxadistribution.main.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UrlResponse {

    @Expose
    @SerializedName("is_valid")
    private String isValid;

    @Expose
    @SerializedName("data")
    private UrlItems urlItems;

    public UrlResponse() {

    }

    public UrlResponse(UrlItems urlItems) {
        this.urlItems = urlItems;
    }

    public UrlItems getUrlItems() {
        return urlItems;
    }

    /**
     * Nothing in this class assigns isValid, so it only gets a value during deserialization.
     */
    public String getIsValid() {
        return isValid;
    }

    public void setUrlItems(UrlItems urlItems) {
        this.urlItems = urlItems;
    }

}
