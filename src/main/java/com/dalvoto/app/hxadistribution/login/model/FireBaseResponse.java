/*
 * Gson-mapped body that pairs a firebase_token string with a nested Data object; each one-argument
 * constructor fills just one of the two, and only data has a getter and setter.
 */
package com.dalvoto.app.hxadistribution.login.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FireBaseResponse {

    @SerializedName("firebase_token")
    @Expose
    private String fireBase;

    @SerializedName("data")
    @Expose
    private Data data;


    public FireBaseResponse() {
    }

    public FireBaseResponse(Data data) {
        this.data = data;
    }

    public FireBaseResponse(String fireBase) {
        this.fireBase = fireBase;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
