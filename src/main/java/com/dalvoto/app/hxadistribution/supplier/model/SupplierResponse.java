/*
 * Wraps the supplier list from a response whose JSON array sits under "data", with equality based
 * on that list and a JSON-like toString.
 */
package com.dalvoto.app.hxadistribution.supplier.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SupplierResponse {

    @SerializedName("data")
    @Expose
    private List<SupplierItems> data = null;

    public SupplierResponse(){}
    public SupplierResponse(List<SupplierItems> data) {
        this.data = data;
    }

    public List<SupplierItems> getData() {
        return data;
    }

    public void setData(List<SupplierItems> data) {
        this.data = data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SupplierResponse that = (SupplierResponse) o;
        // Lists compare element by element, and SupplierItems does not override equals, so two
        // responses match only when they hold the same item objects in the same order; two null
        // lists also match.
        return data != null ? data.equals(that.data) : that.data == null;
    }

    @Override
    public int hashCode() {
        return data != null ? data.hashCode() : 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The output uses the key "suppliers", not "data". The list's own toString joins each
        // item's JSON with ", " inside brackets, and a null list prints as {"suppliers":null}.
        sb.append("{\"suppliers\":");
        sb.append(data);
        sb.append("}");
        return sb.toString();
    }
}
