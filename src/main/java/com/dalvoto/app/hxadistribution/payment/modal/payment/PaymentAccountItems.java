package com.dalvoto.app.hxadistribution.payment.modal.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class holds Payment Account
 */
public class PaymentAccountItems {

    /* Payment account ID */
    @Expose
    @SerializedName("payment_account_id")
    private String paymentAccountId;
    /* name */
    @Expose
    @SerializedName("payment_account_name")
    private String paymentAccountName;
    /* Payment account type */
    @Expose
    @SerializedName("payment_account_type")
    private String paymentAccountType;

    /**
     * No args constructor for use in serialization
     */
    public PaymentAccountItems() {
    }

    /**
     * Constructor Initialize class with arguments
     *
     * @param paymentAccountId   Activity payment account ID
     * @param paymentAccountName payment account name
     * @param paymentAccountType payment account type
     */
    public PaymentAccountItems(String paymentAccountId, String paymentAccountName, String paymentAccountType) {
        // All three fields come straight from the arguments. Unlike the payment detail account
        // type, paymentAccountType has no "0" default, so the no-args form leaves it null.
        this.paymentAccountId = paymentAccountId;
        this.paymentAccountName = paymentAccountName;
        this.paymentAccountType = paymentAccountType;
    }

    /**
     * Payment account id
     *
     * @return the id of payment account
     */
    public String getPaymentAccountId() {
        return paymentAccountId;
    }

    /**
     * Sets the payment account id
     *
     * @param paymentAccountId payment account id
     */
    public void setPaymentAccountId(String paymentAccountId) {
        this.paymentAccountId = paymentAccountId;
    }

    /**
     * Lists the payment account name
     *
     * @return the name of payment account
     */
    public String getPaymentAccountName() {
        return paymentAccountName;
    }

    /**
     * Sets an Activity payment account name
     *
     * @param paymentAccountName payment account name
     */
    public void setPaymentAccountName(String paymentAccountName) {
        this.paymentAccountName = paymentAccountName;
    }

    /**
     * Lists account type
     *
     * @return the payment account type
     */
    public String getPaymentAccountType() {
        return paymentAccountType;
    }

    /**
     * Sets an Activity payment account type
     *
     * @param paymentAccountType payment account type
     */
    public void setPaymentAccountType(String paymentAccountType) {
        this.paymentAccountType = paymentAccountType;
    }

    /**
     * Returns the payment account as a JSON object string
     *
     * @return a JSON string
     */
    @Override
    public String toString() {
        // Keys are written in Title_Case ("Payment_Account_ID") rather than the snake_case Gson
        // names, so this text is not parsed back into this class by that mapping. A null field
        // drops its key, because put removes on null.
        JSONObject dataObj = new JSONObject();
        try {
            dataObj.put("Payment_Account_ID", paymentAccountId);
            dataObj.put("Payment_Account_Name", paymentAccountName);
            dataObj.put("Payment_Account_Type", paymentAccountType);
        } catch (JSONException e) {
            // The exception is only printed, and a partial object is still returned.
            e.printStackTrace();
        }
        return dataObj.toString();
    }

}
