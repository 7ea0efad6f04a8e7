/*
 * Holds one user's tracked position for Gson: company name, app user id, latitude, longitude and
 * speed. @SerializedName maps each field to a snake_case JSON key, and @Expose keeps it when Gson
 * is set to skip fields without that annotation. All values are plain strings, so callers format
 * and parse any numbers themselves. The constructor sets every field, and each setter changes a
 * single one.
 */
package com.dalvoto.app.hxadistribution.services.modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserLocationItem {
    @Expose
    @SerializedName("company_name")
    private String companyName;
    @Expose
    @SerializedName("app_user_id")
    private String appUserId;
    /**
     * No range or format check happens here; whatever text is given for coordinates or speed is
     * serialized as is.
     */
    @Expose
    @SerializedName("user_track_lat")
    private String userLat;
    @Expose
    @SerializedName("user_track_lng")
    private String userLng;
    @Expose
    @SerializedName("user_track_speed")
    private String userSpeed;

    public UserLocationItem(String companyName, String appUserId, String userLat, String userLng, String userSpeed) {
        this.companyName = companyName;
        this.appUserId = appUserId;
        this.userLat = userLat;
        this.userLng = userLng;
        this.userSpeed = userSpeed;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getAppUserId() {
        return appUserId;
    }

    public void setAppUserId(String appUserId) {
        this.appUserId = appUserId;
    }

    public String getUserLat() {
        return userLat;
    }

    public void setUserLat(String userLat) {
        this.userLat = userLat;
    }

    public String getUserLng() {
        return userLng;
    }

    public void setUserLng(String userLng) {
        this.userLng = userLng;
    }

    public String getUserSpeed() {
        return userSpeed;
    }

    public void setUserSpeed(String userSpeed) {
        this.userSpeed = userSpeed;
    }
}
