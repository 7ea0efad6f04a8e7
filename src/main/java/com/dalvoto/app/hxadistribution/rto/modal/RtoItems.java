package com.dalvoto.app.hxadistribution.rto.modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalvoto.app.hxadistribution.product.model.ProductResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One request transfer order mapped to and from JSON by Gson. The keys are the column names of
 * the request table (RtoLite).
 */
public class RtoItems {

    @SerializedName("request_id")
    @Expose
    private String requestId;

    @SerializedName("request_number")
    @Expose
    private String requestNumber;

    @SerializedName("request_date")
    @Expose
    private String requestDate;

    @SerializedName("request_is_new")
    @Expose
    private String requestIsNew;

    /**
     * Taken from the "details" key on download. The upload sends the products under "products"
     * instead, as a string (see toString).
     */
    @SerializedName("details")
    @Expose
    private ProductResponse rtoProductResponse;

    @SerializedName("succ_request_ids")
    @Expose
    private String successNewIds;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getRequestNumber() {
        return requestNumber;
    }

    public void setRequestNumber(String requestNumber) {
        this.requestNumber = requestNumber;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public String getRequestIsNew() {
        return requestIsNew;
    }

    public void setRequestIsNew(String requestIsNew) {
        this.requestIsNew = requestIsNew;
    }

    public ProductResponse getRtoProductResponse() {
        return rtoProductResponse;
    }

    public void setRtoProductResponse(ProductResponse rtoProductResponse) {
        this.rtoProductResponse = rtoProductResponse;
    }

    public String getSuccessNewIds() {
        return successNewIds;
    }

    @Override
    public String toString() {
        // JSONObject.put with a null value drops that key.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("request_id", requestId);
            jsonObject.put("request_number", requestNumber);
            jsonObject.put("request_date", requestDate);
            jsonObject.put("request_is_new", requestIsNew);
            // Stores the products as an escaped JSON string of positional objects, and needs
            // rtoProductResponse to be non-null.
            jsonObject.put("products", rtoProductResponse.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
