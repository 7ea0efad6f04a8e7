/*
 * Holds the customer list that Gson maps from the "data" key of a response. Equality and hash code
 * depend only on that list, and two null lists count as equal.
 */
package com.dalvoto.app.hxadistribution.customer.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomerResponse {

    @SerializedName("data")
    @Expose
    private List<CustomerItems> data = null;

    public CustomerResponse() {
    }

    public CustomerResponse(List<CustomerItems> data) {
        this.data = data;
    }

    public List<CustomerItems> getData() {
        return data;
    }

    public void setData(List<CustomerItems> data) {
        this.data = data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CustomerResponse that = (CustomerResponse) o;

        return data != null ? data.equals(that.data) : that.data == null;
    }

    @Override
    public int hashCode() {
        return data != null ? data.hashCode() : 0;
    }

    @Override
    public String toString() {
        // The text labels the list "customers" rather than the serialized key "data", and relies
        // on each item's own toString for its content.
        return "{" +
                "\"customers\":" + data +
                '}';
    }
}
