/*
 * Holds four login strings and a nested Data object, each bound to the JSON key in its
 * @SerializedName. The four-string constructor fills the strings and leaves data null, while the
 * Data constructor does the reverse; Gson can fill any of them.
 */
package com.dalvoto.app.hxadistribution.login.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponse {

    @SerializedName("username")
    @Expose
    private String username;

    @SerializedName("password")
    @Expose
    private String password;

    @SerializedName("unique_id")
    @Expose
    private String uniqueId;

    @SerializedName("firebase_token")
    @Expose
    private String fireBase;

    @SerializedName("data")
    @Expose
    private Data data;

    public LoginResponse() {
    }

    public LoginResponse(Data data) {
        this.data = data;
    }

    /**
     * Leaves data null; this class offers no getter for the four strings it sets here.
     */
    public LoginResponse(String username, String password, String uniqueId, String fireBase) {
        this.username = username;
        this.password = password;
        this.uniqueId = uniqueId;
        this.fireBase = fireBase;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
