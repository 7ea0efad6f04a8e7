package com.dalvoto.app.hxadistribution.person.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson wrapper for the person list sent under the "data" key.
 */
public class PersonResponse {

    @SerializedName("data")
    @Expose
    private List<PersonItems> data = null;

    public PersonResponse() {
    }

    public List<PersonItems> getData() {
        return data;
    }

    public void setData(List<PersonItems> data) {
        this.data = data;
    }

    /**
     * The add-person body: the list under "persons", each item as PersonItems.toString.
     */
    @Override
    public String toString() {
        return "{" +
                "\"persons\":" + data +
                '}';
    }
}
