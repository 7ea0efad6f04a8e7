package com.dalvoto.app.hxadistribution.payment.modal.details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Model class for payment details
 */
public class PaymentDetailResponse {

    /* Payment details data */
    @Expose
    @SerializedName("data")
    private List<PaymentDetailItems> paymentDetails = null;

    /**
     * Gets the details of payment
     *
     * @return a list of payment details
     */
    public List<PaymentDetailItems> getPaymentDetails() {
        return paymentDetails;
    }

    /**
     * Sets details of payment
     *
     * @param paymentDetails is the list of payment details
     */
    public void setPaymentDetails(List<PaymentDetailItems> paymentDetails) {
        this.paymentDetails = paymentDetails;
    }

    /**
     * Returns the list of payment details as a string
     *
     * @return the list string
     */
    @Override
    public String toString() {
        // Concatenation uses the list's own toString, which joins each item's JSON with ", "
        // inside brackets. This gives array text such as "[{...}, {...}]". A null list yields
        // "null" and an empty one yields "[]".
        return paymentDetails + "";
    }


}
