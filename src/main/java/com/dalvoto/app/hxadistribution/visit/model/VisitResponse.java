package com.dalvoto.app.hxadistribution.visit.model;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson wrapper for the visit list under the "visits" key, used for both download and upload.
 */
public class VisitResponse {

    /**
     * Starts as an empty list so callers can add to it; a reply without the key leaves it null.
     */
    @SerializedName("visits")
    @Expose
    private List<VisitItems> visits = new ArrayList<>();

    public List<VisitItems> getVisits() {
        return visits;
    }

    public void setVisits(List<VisitItems> visits) {
        this.visits = visits;
    }

    /**
     * The same JSON Gson writes for this object, so sending toString() and sending
     * new Gson().toJson(response) give one body.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
