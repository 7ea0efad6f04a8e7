package com.dalvoto.app.hxadistribution.payment.modal.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalvoto.app.hxadistribution.invoice.model.InvoiceResponse;
import com.dalvoto.app.hxadistribution.payment.modal.details.PaymentDetailResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Model class to store payment items
 */
public class PaymentItems {

    /* INVOICE DATA */
    @Expose
    @SerializedName("invoices")
    private InvoiceResponse invoiceResponse;

    /* PAYMENT DATA */
    @Expose
    @SerializedName("payment_has_invoice")
    private String hasInvoice = "0";
    /* Payment ID */
    @Expose
    @SerializedName("payment_id")
    private String paymentId;
    /* Customer ID */
    @Expose
    @SerializedName("payment_customer_id")
    private String paymentCustomerId;
    /* payment number */
    @Expose
    @SerializedName("payment_number")
    private String paymentNumber;
    /* payment date */
    @Expose
    @SerializedName("payment_date")
    private String paymentDate;
    /* currency id */
    @Expose
    @SerializedName("payment_currency_id")
    private String paymentCurrencyId;
    /* currency rate */
    @Expose
    @SerializedName("payment_currency_rate")
    private String paymentCurrencyRate;
    /* is new or not */
    @Expose
    @SerializedName("payment_is_new")
    private String paymentIsNew;
    /* Total paid */
    @Expose
    @SerializedName("payment_total_paid_amount")
    private String paymentPaidTotal;
    /* Payment details data */
    @Expose
    @SerializedName("details")
    private PaymentDetailResponse paymentDetailResponse;
    /* Success pay ids */
    @Expose
    @SerializedName("succ_pay_ids")
    private String successPayIds;
    /* is_actual flag */
    @Expose
    @SerializedName("is_actual")
    private String isActual;
    /* Customer name */
    private String customerName;
    /* Customer balance */
    private String customerBalance;
    /* currency symbol */
    private String currencySymbol;

    /* Total number of payments */
    private double paymentTotalNumber;
    /* Total amount of payments */
    private double paymentTotalAmount;

    /**
     * No args constructor for use in serialization
     */
    public PaymentItems() {
    }

    /**
     * Constructor Initialize class with arguments
     *
     * @param paymentId           payment id
     * @param paymentCustomerId   customer's id
     * @param paymentNumber       payment number
     * @param paymentDate         payment date
     * @param paymentCurrencyId   currency id
     * @param paymentCurrencyRate currency rate
     * @param paymentIsNew        is new payment
     * @param paymentPaidTotal    payment paid total
     */
    public PaymentItems(String paymentId, String paymentCustomerId,
                        String paymentNumber, String paymentDate, String paymentCurrencyId,
                        String paymentCurrencyRate, String paymentIsNew, String paymentPaidTotal) {

        // hasInvoice is not an argument and keeps its "0" default, while invoiceResponse and
        // paymentDetailResponse stay null. toString always dereferences paymentDetailResponse, and
        // it dereferences invoiceResponse whenever hasInvoice is "0". Both need setting before
        // toString is called on an object built here.
        this.paymentId = paymentId;
        this.paymentCustomerId = paymentCustomerId;
        this.paymentNumber = paymentNumber;
        this.paymentDate = paymentDate;
        this.paymentCurrencyId = paymentCurrencyId;
        this.paymentCurrencyRate = paymentCurrencyRate;
        this.paymentIsNew = paymentIsNew;
        this.paymentPaidTotal = paymentPaidTotal;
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
     * ID of Payment Customer
     *
     * @return Activity payment customer's id
     */
    public String getPaymentCustomerId() {
        return paymentCustomerId;
    }

    /**
     * Sets the activity payment customer's id
     *
     * @param paymentCustomerId Activity payment customer's id
     */
    public void setPaymentCustomerId(String paymentCustomerId) {
        this.paymentCustomerId = paymentCustomerId;
    }

    /**
     * Number of activity payment
     *
     * @return payment number
     */
    public String getPaymentNumber() {
        return paymentNumber;
    }

    /**
     * Sets a payment number of Activity
     *
     * @param paymentNumber activity payment number
     */
    public void setPaymentNumber(String paymentNumber) {
        this.paymentNumber = paymentNumber;
    }

    /**
     * Date of activity payment
     *
     * @return payment date
     */
    public String getPaymentDate() {
        return paymentDate;
    }

    /**
     * Sets a payment date of Activity
     *
     * @param paymentDate activity payment date
     */
    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }

    /**
     * ID of activity payment currency
     *
     * @return Activity payment currency id
     */
    public String getPaymentCurrencyId() {
        return paymentCurrencyId;
    }

    /**
     * Sets the activity payment currency id
     *
     * @param paymentCurrencyId Activity payment currency id
     */
    public void setPaymentCurrencyId(String paymentCurrencyId) {
        this.paymentCurrencyId = paymentCurrencyId;
    }

    /**
     * Currency rate of the payment
     *
     * @return currency rate
     */
    public String getPaymentCurrencyRate() {
        return paymentCurrencyRate;
    }

    /**
     * Sets the activity payment currency rate
     *
     * @param paymentCurrencyRate currency rate
     */
    public void setPaymentCurrencyRate(String paymentCurrencyRate) {
        this.paymentCurrencyRate = paymentCurrencyRate;
    }

    /**
     * Is activity payment new or not
     *
     * @return payment is new
     */
    public String getPaymentIsNew() {
        return paymentIsNew;
    }

    /**
     * Is the activity payment new or not
     *
     * @param paymentIsNew activity payment is new
     */
    public void setPaymentIsNew(String paymentIsNew) {
        this.paymentIsNew = paymentIsNew;
    }

    /**
     * Get the customer name
     *
     * @return the customer name
     */
    public String getCustomerName() {
        return customerName;
    }

    /**
     * Set customer name
     *
     * @param customerName customer name
     */
    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    /**
     * Get the customer balance
     *
     * @return the customer balance
     */
    public String getCustomerBalance() {
        return customerBalance;
    }

    /**
     * Set customer balance
     *
     * @param customerBalance customer balance remaining
     */
    public void setCustomerBalance(String customerBalance) {
        this.customerBalance = customerBalance;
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
     * Total amount paid
     *
     * @return amount paid
     */
    public String getPaymentPaidTotal() {
        return paymentPaidTotal;
    }

    /**
     * Sets the amount of activity paid
     *
     * @param paymentPaidTotal activity payment paid total
     */
    public void setPaymentPaidTotal(String paymentPaidTotal) {
        this.paymentPaidTotal = paymentPaidTotal;
    }

    /**
     * Gets the payment details response
     *
     * @return object of payment detail response
     */
    public PaymentDetailResponse getPaymentDetailResponse() {
        return paymentDetailResponse;
    }

    /**
     * Sets an object of Payment Detail Response
     *
     * @param paymentDetailResponse object of payment detail response
     */
    public void setPaymentDetailResponse(PaymentDetailResponse paymentDetailResponse) {
        this.paymentDetailResponse = paymentDetailResponse;
    }

    /**
     * Gets object of Invoice Response
     *
     * @return Invoice Response object
     */
    public InvoiceResponse getInvoiceResponse() {
        return invoiceResponse;
    }

    /**
     * Sets an object of Invoice response
     *
     * @param invoiceResponse object of Invoice response
     */
    public void setInvoiceResponse(InvoiceResponse invoiceResponse) {
        this.invoiceResponse = invoiceResponse;
    }

    /**
     * Get success payment ids
     *
     * @return the success payment ids
     */
    public String getSuccessPayIds() {
        return successPayIds;
    }

    /**
     * Set success payment ids
     *
     * @param successPayIds success payment ids
     */
    public void setSuccessPayIds(String successPayIds) {
        this.successPayIds = successPayIds;
    }

    /**
     * Returns the payment_has_invoice flag
     *
     * @return the flag value
     */
    private String getHasInvoice() {
        // This getter is private. Only toString reads it, to decide whether invoices are written.
        return hasInvoice;
    }

    /**
     * Set the payment_has_invoice flag
     *
     * @param hasInvoice the flag value
     */
    public void setHasInvoice(String hasInvoice) {
        this.hasInvoice = hasInvoice;
    }

    /**
     * Get total number of payments
     *
     * @return a double representing total payments
     */
    public double getPaymentTotalNumber() {
        // The two double totals are separate from the string paymentPaidTotal. They are set only
        // through their setters, and nothing in this class derives them.
        return paymentTotalNumber;
    }

    /**
     * Set total number of payments
     *
     * @param paymentTotalNumber is a double for payments
     */
    public void setPaymentTotalNumber(double paymentTotalNumber) {
        this.paymentTotalNumber = paymentTotalNumber;
    }

    /**
     * Get total amount of payment
     *
     * @return a double representing amount of payment
     */
    public double getPaymentTotalAmount() {
        return paymentTotalAmount;
    }

    /**
     * Set total amount of payments
     *
     * @param paymentTotalAmount is a double for payments amount
     */
    public void setPaymentTotalAmount(double paymentTotalAmount) {
        this.paymentTotalAmount = paymentTotalAmount;
    }

    /**
     * Get the is_actual flag
     *
     * @return the flag value
     */
    public String getIsActual() {
        return isActual;
    }

    /**
     * Set the is_actual flag
     *
     * @param isActual the flag value
     */
    public void setIsActual(String isActual) {
        this.isActual = isActual;
    }

    /**
     * Returns the payment as a JSON object string
     *
     * @return a JSON string
     */
    @Override
    public String toString() {
        // Only the fields below are written. customerName, customerBalance, currencySymbol,
        // successPayIds, paymentIsNew and the two double totals never appear in this JSON. Null
        // values drop their keys, because put removes on null.
        JSONObject dataObj = new JSONObject();
        try {
            dataObj.put("Payment_ID", paymentId);
            dataObj.put("Payment_Number", paymentNumber);
            dataObj.put("Payment_Date", paymentDate);
            dataObj.put("Currency_ID", paymentCurrencyId);
            dataObj.put("Currency_Rate", paymentCurrencyRate);
            dataObj.put("Customer_ID", paymentCustomerId);
            // The key is "total_payment", not the Gson name "payment_total_paid_amount". The value
            // stays the raw string, with no numeric parsing.
            dataObj.put("total_payment", paymentPaidTotal);
            // The details are put as a String, not a JSONArray, so the output holds them as one
            // escaped string value, e.g. "payment_details":"[{\"Amount\":\"10\",...}]". Anything
            // reading this must parse that value a second time. paymentDetailResponse must be
            // non-null here.
            dataObj.put("payment_details", paymentDetailResponse.toString());
            dataObj.put("is_actual", isActual);
            // Invoices are included only while the flag equals "0", which is also its default.
            // They are therefore written unless setHasInvoice or parsed data supplies another
            // value. Like the details, they are embedded as an escaped string, and invoiceResponse
            // must be non-null on this path.
            if (getHasInvoice().equals("0")) {
                dataObj.put("invoices", invoiceResponse.toString());
            }
        } catch (JSONException e) {
            // A failure is only printed. Keys put before it are still returned, so the result may
            // lack later fields such as invoices.
            e.printStackTrace();
        }
        return dataObj.toString();
    }

}
