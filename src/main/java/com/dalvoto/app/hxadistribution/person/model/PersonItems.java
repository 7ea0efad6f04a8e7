package com.dalvoto.app.hxadistribution.person.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gson model for one person. The JSON keys are the column names of the person table (PersonLite).
 */
public class PersonItems {
    @Expose
    @SerializedName("person_id")
    private String id;

    @Expose
    @SerializedName("person_name")
    private String name;

    @Expose
    @SerializedName("person_phone_number")
    private String phoneNumber;

    @Expose
    @SerializedName("person_address")
    private String address;

    @Expose
    @SerializedName("person_company_name")
    private String companyName;

    /**
     * Only in the add-person reply: the local id that was sent and the id the server gave it.
     */
    @Expose
    @SerializedName("old_id")
    private String oldId;

    @Expose
    @SerializedName("new_id")
    private String newId;

    public PersonItems() {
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

    public String getOldId() {
        return oldId;
    }

    public String getNewId() {
        return newId;
    }

    /**
     * The upload form of one person, under the same keys Gson reads. Null values are left out.
     */
    @Override
    public String toString() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("person_id", id);
            obj.put("person_name", name);
            obj.put("person_phone_number", phoneNumber);
            obj.put("person_address", address);
            obj.put("person_company_name", companyName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }
}
