package com.dalvoto.app.hxadistribution.payment.modal.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Model class for payment accounts and payments
 */
public class PaymentResponse {

    /* Payment account data */
    @Expose
    @SerializedName("data")
    private List<PaymentAccountItems> data = null;

    /* Payment data */
    private List<PaymentItems> payments = null;

    /* Payment error */
    @Expose
    @SerializedName("error_info")
    private String paymentError = null;

    /**
     * Gets a list of payment account items
     *
     * @return a list of payment accounts
     */
    public List<PaymentAccountItems> getData() {
        return data;
    }

    /**
     * Gets a list of payment items
     *
     * @return a list of payments
     */
    public List<PaymentItems> getPayments() {
        return payments;
    }

    /**
     * Sets the list of payment items
     *
     * @param payments is the list of payment items
     */
    public void setPayments(List<PaymentItems> payments) {
        this.payments = payments;
    }

    /**
     * Gets payment error
     *
     * @return the payment error string
     */
    public String getPaymentError() {
        return paymentError;
    }

    /**
     * Returns a JSON object string with the payments under the "payments" key
     *
     * @return a JSON string
     */
    @Override
    public String toString() {
        // The text is built by concatenation, not JSONObject. Each PaymentItems JSON is inserted
        // raw inside the list's brackets, e.g. {"payments":[{...}, {...}]}. A null list gives
        // {"payments":null} and an empty one gives {"payments":[]}.
        return "{\"payments\"" + ":" + payments + "}";
    }

}
