package com.dalvoto.app.hxadistribution.payment.modal.details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class holds payment detail items
 */
public class PaymentDetailItems {

    //---- PAYMENT DETAILS DATA ----//
    /* id */
    private String detailId;
    /* Activity payment id */
    @Expose
    @SerializedName("payment_id")
    private String paymentId;
    /* amount paid */
    @Expose
    @SerializedName("payment_details_amount")
    private String amount;
    /* cheque due date */
    @Expose
    @SerializedName("payment_details_cheque_due_date")
    private String chequeDueDate;
    /* cheque number */
    @Expose
    @SerializedName("payment_cheque_number")
    private String chequeNumber;
    /* cheque status */
    @Expose
    @SerializedName("payment_is_cheque")
    private String isCheque = "0";
    /* Payment account type */
    @Expose
    @SerializedName("payment_account_type")
    private String pay_account_type = "0";
    /* Payment account ID */
    @Expose
    @SerializedName("payment_account_id")
    private String pay_account_id;
    /* payment method name */
    private String paymentMethodName;
    /* currency symbol */
    private String currencySymbol;


    /**
     * No args constructor for use in serialization
     */
    public PaymentDetailItems() {
    }

    /**
     * Constructor Initialize class with arguments
     *
     * @param detailId       payment detail ID
     * @param paymentId      Activity payment ID
     * @param amount         amount paid
     * @param chequeDueDate  cheque due date
     * @param chequeNumber   cheque number
     * @param isCheque       cheque status
     * @param pay_account_id payment account ID
     */
    public PaymentDetailItems(String detailId, String paymentId, String amount, String chequeDueDate,
                              String chequeNumber, String isCheque, String pay_account_id) {
        // pay_account_type is not taken here and keeps its default of "0". paymentMethodName and
        // currencySymbol stay null until set. isCheque must be non-null by the time toString runs,
        // since equals is called on it.
        this.detailId = detailId;
        this.paymentId = paymentId;
        this.amount = amount;
        this.chequeDueDate = chequeDueDate;
        this.chequeNumber = chequeNumber;
        this.isCheque = isCheque;
        this.pay_account_id = pay_account_id;
    }

    /**
     * Activity payment Details ID
     *
     * @return the payment detail ID
     */
    public String getDetailId() {
        return detailId;
    }

    /**
     * Sets the activity payment detail ID
     *
     * @param detailId activity payment detail ID
     */
    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    /**
     * Activity payment ID
     *
     * @return the payment ID
     */
    public String getPaymentId() {
        return paymentId;
    }

    /**
     * Sets the activity payment ID
     *
     * @param paymentId activity payment ID
     */
    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    /**
     * Amount that has been paid
     *
     * @return the amount paid
     */
    public String getAmount() {
        return amount;
    }

    /**
     * Sets the activity amount paid
     *
     * @param amount paid
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Activity cheque due date
     *
     * @return the date of due
     */
    public String getChequeDueDate() {
        return chequeDueDate;
    }

    /**
     * Sets the activity cheque due date
     *
     * @param chequeDueDate date
     */
    public void setChequeDueDate(String chequeDueDate) {
        this.chequeDueDate = chequeDueDate;
    }

    /**
     * Activity cheque number
     *
     * @return the cheque number
     */
    public String getChequeNumber() {
        return chequeNumber;
    }

    /**
     * Sets the activity cheque number
     *
     * @param chequeNumber number
     */
    public void setChequeNumber(String chequeNumber) {
        this.chequeNumber = chequeNumber;
    }

    /**
     * Activity cheque status
     *
     * @return the cheque status
     */
    public String getIsCheque() {
        return isCheque;
    }

    /**
     * Sets the activity cheque status
     *
     * @param isCheque status
     */
    public void setIsCheque(String isCheque) {
        this.isCheque = isCheque;
    }

    /**
     * Payment account ID
     *
     * @return the payment account ID
     */
    public String getPayAccountId() {
        return pay_account_id;
    }

    /**
     * Sets the payment account ID
     *
     * @param pay_account_id payment account ID
     */
    public void setPayAccountId(String pay_account_id) {
        this.pay_account_id = pay_account_id;
    }

    /**
     * Payment method name
     *
     * @return the payment method name
     */
    public String getPaymentMethodName() {
        return paymentMethodName;
    }

    /**
     * Sets the activity payment method name
     *
     * @param paymentMethodName Payment Method Name
     */
    public void setPaymentMethodName(String paymentMethodName) {
        this.paymentMethodName = paymentMethodName;
    }

    /**
     * Get currency symbol
     *
     * @return the currencySymbol
     */
    public String getCurrencySymbol() {
        return currencySymbol;
    }

    /**
     * set currency symbol
     *
     * @param currencySymbol currencySymbol
     */
    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    /**
     * Returns the payment detail as a JSON object string
     *
     * @return a JSON string
     */
    @Override
    public String toString() {
        // The JSON keys here differ from the Gson names used for parsing, e.g. "Amount" rather
        // than "payment_details_amount", so this text is not read back by the same field mapping.
        // detailId, pay_account_type, paymentMethodName and currencySymbol are left out.
        JSONObject dataObj = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key instead of writing null. A null
            // amount, isCheque or pay_account_id therefore leaves that key absent.
            dataObj.put("Amount", amount);
            dataObj.put("Is_Cheque", isCheque);
            // Both cheque keys are always present. They default to empty strings and are
            // overwritten only when isCheque is exactly "1". With isCheque "0" and a due date set,
            // the output still has "Cheque_Due_Date":"". With isCheque "1" and a null cheque
            // field, that key is removed rather than left empty.
            dataObj.put("Cheque_Due_Date", "");
            dataObj.put("Cheque_Number", "");
            // cheque fields are only filled for cheque payments
            if (getIsCheque().equals("1")) {
                dataObj.put("Cheque_Due_Date", chequeDueDate);
                dataObj.put("Cheque_Number", chequeNumber);
            }
            dataObj.put("payment_account_id", pay_account_id);
        } catch (JSONException e) {
            // The exception is only printed, and the keys written so far are still returned.
            e.printStackTrace();
        }
        return dataObj.toString();
    }

}
