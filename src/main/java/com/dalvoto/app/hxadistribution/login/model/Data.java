package com.dalvoto.app.hxadistribution.login.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "data" object of the login reply: the access token and the user's settings. The stored
 * user info is also read back through this class as {"user_data": {...}}.
 */
public class Data {

    @SerializedName("access_token")
    @Expose
    private String accessToken;

    @SerializedName("user_data")
    @Expose
    private UserData userData;

    public Data() {
    }

    public String getAccessToken() {
        return accessToken;
    }

    public UserData getUserData() {
        return userData;
    }
}
