/*
 * Holds one invoice or payment record as strings, so several producers can fill the same fields.
 * Gson fills it through the SerializedName keys, and it can also come from the 31-argument
 * constructor, from setters, or from a Parcel. isPayment picks the shape that toString emits. With
 * "0" it writes the invoice fields and the product details under their own capitalised keys; with
 * any other value it writes only the invoice id, payment id and paid amount. writeToParcel and the
 * Parcel constructor move 33 strings in one fixed order, with the product details carried as Gson
 * JSON.
 */
package com.dalvoto.app.hxadistribution.inventory.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalvoto.app.hxadistribution.product.model.ProductResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class InventoryItem implements Parcelable {
    @Expose
    @SerializedName("invoice_id")
    private String invoiceId;
    @Expose
    @SerializedName("invoice_number")
    private String invoiceNumber;
    @Expose
    @SerializedName("invoice_date")
    private String invoiceDate;
    @Expose
    @SerializedName("invoice_due_date")
    private String invoiceDueDate;
    @Expose
    @SerializedName("customer_id")
    private String invoiceCustomerId;
    private String invoiceCustomerName;
    @Expose
    @SerializedName("currency_id")
    private String invoiceCurrencyId;
    private String invoiceCurrencyName;
    private String invoiceCurrencySymbol;
    @Expose
    @SerializedName("currency_rate")
    private String invoiceCurrencyRate;
    @Expose
    @SerializedName("invoice_sub_total")
    private String invoiceSubTotal;
    @Expose
    @SerializedName("invoice_discount_percentage")
    private String invoiceDiscountPercentage;
    @Expose
    @SerializedName("invoice_discount_value")
    private String invoiceDiscountValue;
    @Expose
    @SerializedName("invoice_net_total")
    private String invoiceNetTotal;
    @Expose
    @SerializedName("invoice_cash_paid_amount")
    private String invoiceCashPaidAmount;
    @Expose
    @SerializedName("invoice_cheque_paid_amount")
    private String invoiceChequePaidAmount;
    private String invoiceChequeDueDate;
    private String invoiceChequeNumber;
    /**
     * Mapped by Gson and carried by the constructor and the parcel, but toString leaves it out,
     * while the return flag beside it goes out as is_return.
     */
    @Expose
    @SerializedName("invoice_is_new")
    private String invoiceIsNew;
    @Expose
    @SerializedName("invoice_is_return")
    private String invoiceIsReturn;
    /**
     * The one amount toString writes on both branches: as Invoice_Payment_Paid_Amount for an
     * invoice and as Paid_Amount for a payment.
     */
    @Expose
    @SerializedName("invoice_paid_payment_amount")
    private String invoicePaymentPaidAmount;
    private String invoiceRemainAmount;
    private String paymentDetailId;
    /**
     * Written by toString only on the payment branch, as Payment_ID.
     */
    @Expose
    @SerializedName("payment_invoice_payment_id")
    private String paymentId;
    /**
     * Mapped by Gson, the constructor and the parcel, but toString writes it on neither branch.
     */
    @Expose
    @SerializedName("payment_invoice_amount")
    private String paymentAmount;
    @Expose
    @SerializedName("invoice_vat_total")
    private String invoiceVatTotal;
    @Expose
    @SerializedName("invoice_product_total_discount")
    private String invoiceProductDiscount;
    /**
     * Read from succ_inv_ids by Gson and kept by the constructor and the parcel; toString never
     * writes it.
     */
    @Expose
    @SerializedName("succ_inv_ids")
    private String successInvIds;
    private String customerBalance;
    @Expose
    @SerializedName("invoice_notes")
    private String notes;
    @Expose
    @SerializedName("is_actual")
    private String isActual;
    @Expose
    @SerializedName("is_payment")
    private String isPayment = "0";

    /**
     * Written to the parcel as a Gson JSON string and read back the same way. toString needs
     * it non-null whenever isPayment is "0".
     */
    @Expose
    @SerializedName("details")
    private ProductResponse productResponse;

    /**
     * Held only in memory. Neither constructor sets these two totals, the parcel has no slot for
     * them and toString skips them, so they are read and written only through their getters and
     * setters.
     */
    private double invoiceTotalAmount;
    private double invoiceTotalNumber;


    /**
     * Leaves isPayment at "0" and every other String field null, so toString on a fresh item takes
     * the invoice branch.
     */
    public InventoryItem() {
    }

    public String getSuccessInvIds() {
        return successInvIds;
    }

    public void setSuccessInvIds(String successInvIds) {
        this.successInvIds = successInvIds;
    }

    /**
     * Parameter order differs from field order, with isPayment after paymentAmount.
     * invoiceVatTotal and invoiceProductDiscount are not parameters and stay null here. Unless a
     * setter fills them, toString then writes no invoice_vat_total or invoice_product_discount
     * key.
     */
    public InventoryItem(String invoiceId, String invoiceNumber, String invoiceDate, String invoiceDueDate, String invoiceCustomerId, String invoiceCustomerName, String invoiceCurrencyId, String invoiceCurrencyName, String invoiceCurrencySymbol, String invoiceCurrencyRate, String invoiceSubTotal, String invoiceDiscountPercentage, String invoiceDiscountValue, String invoiceNetTotal, String invoiceCashPaidAmount, String invoiceChequePaidAmount, String invoiceChequeDueDate, String invoiceChequeNumber, String invoiceIsNew, String invoiceIsReturn, String invoicePaymentPaidAmount, String invoiceRemainAmount, String paymentDetailId, String paymentId, String paymentAmount,String isPayment,String successInvIds, ProductResponse productResponse, String customerBalance, String notes, String isActual) {
        this.invoiceId = invoiceId;
        this.invoiceNumber = invoiceNumber;
        this.invoiceDate = invoiceDate;
        this.invoiceDueDate = invoiceDueDate;
        this.invoiceCustomerId = invoiceCustomerId;
        this.invoiceCustomerName = invoiceCustomerName;
        this.invoiceCurrencyId = invoiceCurrencyId;
        this.invoiceCurrencyName = invoiceCurrencyName;
        this.invoiceCurrencySymbol = invoiceCurrencySymbol;
        this.invoiceCurrencyRate = invoiceCurrencyRate;
        this.invoiceSubTotal = invoiceSubTotal;
        this.invoiceDiscountPercentage = invoiceDiscountPercentage;
        this.invoiceDiscountValue = invoiceDiscountValue;
        this.invoiceNetTotal = invoiceNetTotal;
        this.invoiceCashPaidAmount = invoiceCashPaidAmount;
        this.invoiceChequePaidAmount = invoiceChequePaidAmount;
        this.invoiceChequeDueDate = invoiceChequeDueDate;
        this.invoiceChequeNumber = invoiceChequeNumber;
        this.invoiceIsNew = invoiceIsNew;
        this.invoiceIsReturn = invoiceIsReturn;
        this.invoicePaymentPaidAmount = invoicePaymentPaidAmount;
        this.invoiceRemainAmount = invoiceRemainAmount;
        this.isPayment = isPayment;
        this.paymentDetailId = paymentDetailId;
        this.paymentId = paymentId;
        this.paymentAmount = paymentAmount;
        this.successInvIds = successInvIds;
        this.productResponse = productResponse;
        this.customerBalance = customerBalance;
        this.notes = notes;
        this.isActual = isActual;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public void setInvoiceDate(String invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public String getInvoiceDueDate() {
        return invoiceDueDate;
    }

    public void setInvoiceDueDate(String invoiceDueDate) {
        this.invoiceDueDate = invoiceDueDate;
    }

    public String getInvoiceCustomerId() {
        return invoiceCustomerId;
    }

    public void setInvoiceCustomerId(String invoiceCustomerId) {
        this.invoiceCustomerId = invoiceCustomerId;
    }

    public String getInvoiceCustomerName() {
        return invoiceCustomerName;
    }

    public void setInvoiceCustomerName(String invoiceCustomerName) {
        this.invoiceCustomerName = invoiceCustomerName;
    }

    public String getInvoiceCurrencyId() {
        return invoiceCurrencyId;
    }

    public void setInvoiceCurrencyId(String invoiceCurrencyId) {
        this.invoiceCurrencyId = invoiceCurrencyId;
    }

    public String getInvoiceCurrencyName() {
        return invoiceCurrencyName;
    }

    public void setInvoiceCurrencyName(String invoiceCurrencyName) {
        this.invoiceCurrencyName = invoiceCurrencyName;
    }

    public String getInvoiceCurrencySymbol() {
        return invoiceCurrencySymbol;
    }

    public void setInvoiceCurrencySymbol(String invoiceCurrencySymbol) {
        this.invoiceCurrencySymbol = invoiceCurrencySymbol;
    }

    public String getInvoiceCurrencyRate() {
        return invoiceCurrencyRate;
    }

    public void setInvoiceCurrencyRate(String invoiceCurrencyRate) {
        this.invoiceCurrencyRate = invoiceCurrencyRate;
    }

    public String getInvoiceSubTotal() {
        return invoiceSubTotal;
    }

    public void setInvoiceSubTotal(String invoiceSubTotal) {
        this.invoiceSubTotal = invoiceSubTotal;
    }

    public String getInvoiceDiscountPercentage() {
        return invoiceDiscountPercentage;
    }

    public void setInvoiceDiscountPercentage(String invoiceDiscountPercentage) {
        this.invoiceDiscountPercentage = invoiceDiscountPercentage;
    }

    public String getInvoiceDiscountValue() {
        return invoiceDiscountValue;
    }

    public void setInvoiceDiscountValue(String invoiceDiscountValue) {
        this.invoiceDiscountValue = invoiceDiscountValue;
    }

    public String getInvoiceNetTotal() {
        return invoiceNetTotal;
    }

    public void setInvoiceNetTotal(String invoiceNetTotal) {
        this.invoiceNetTotal = invoiceNetTotal;
    }

    public String getInvoiceCashPaidAmount() {
        return invoiceCashPaidAmount;
    }

    public void setInvoiceCashPaidAmount(String invoiceCashPaidAmount) {
        this.invoiceCashPaidAmount = invoiceCashPaidAmount;
    }

    public String getInvoiceChequePaidAmount() {
        return invoiceChequePaidAmount;
    }

    public void setInvoiceChequePaidAmount(String invoiceChequePaidAmount) {
        this.invoiceChequePaidAmount = invoiceChequePaidAmount;
    }

    public String getInvoiceChequeDueDate() {
        return invoiceChequeDueDate;
    }

    public void setInvoiceChequeDueDate(String invoiceChequeDueDate) {
        this.invoiceChequeDueDate = invoiceChequeDueDate;
    }

    public String getInvoiceChequeNumber() {
        return invoiceChequeNumber;
    }

    public void setInvoiceChequeNumber(String invoiceChequeNumber) {
        this.invoiceChequeNumber = invoiceChequeNumber;
    }

    public String getInvoiceIsNew() {
        return invoiceIsNew;
    }

    public void setInvoiceIsNew(String invoiceIsNew) {
        this.invoiceIsNew = invoiceIsNew;
    }

    public String getInvoiceIsReturn() {
        return invoiceIsReturn;
    }

    public void setInvoiceIsReturn(String invoiceIsReturn) {
        this.invoiceIsReturn = invoiceIsReturn;
    }

    public String getInvoicePaymentPaidAmount() {
        return invoicePaymentPaidAmount;
    }

    public void setInvoicePaymentPaidAmount(String invoicePaymentPaidAmount) {
        this.invoicePaymentPaidAmount = invoicePaymentPaidAmount;
    }

    public String getInvoiceRemainAmount() {
        return invoiceRemainAmount;
    }

    public void setInvoiceRemainAmount(String invoiceRemainAmount) {
        this.invoiceRemainAmount = invoiceRemainAmount;
    }

    public ProductResponse getProductResponse() {
        return productResponse;
    }

    public void setProductResponse(ProductResponse productResponse) {
        this.productResponse = productResponse;
    }

    public double getInvoiceTotalAmount() {
        return invoiceTotalAmount;
    }

    public void setInvoiceTotalAmount(double invoiceTotalAmount) {
        this.invoiceTotalAmount = invoiceTotalAmount;
    }

    public double getInvoiceTotalNumber() {
        return invoiceTotalNumber;
    }

    public void setInvoiceTotalNumber(double invoiceTotalNumber) {
        this.invoiceTotalNumber = invoiceTotalNumber;
    }

    public String getPaymentDetailId() {
        return paymentDetailId;
    }

    public void setPaymentDetailId(String paymentDetailId) {
        this.paymentDetailId = paymentDetailId;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public String getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(String paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    /**
     * Private; only toString reads it, to choose the output shape.
     */
    private String getIsPayment() {
        return isPayment;
    }

    public void setIsPayment(String isPayment) {
        this.isPayment = isPayment;
    }

    public String getInvoiceVatTotal() {
        return invoiceVatTotal;
    }

    public void setInvoiceVatTotal(String invoiceVatTotal) {
        this.invoiceVatTotal = invoiceVatTotal;
    }

    public String getInvoiceProductDiscount() {
        return invoiceProductDiscount;
    }

    public void setInvoiceProductDiscount(String invoiceProductDiscount) {
        this.invoiceProductDiscount = invoiceProductDiscount;
    }

    public String getCustomerBalance() {
        return customerBalance;
    }

    public void setCustomerBalance(String customerBalance) {
        this.customerBalance = customerBalance;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getIsActual() {
        return isActual;
    }

    public void setIsActual(String isActual) {
        this.isActual = isActual;
    }

    /**
     * Builds the outgoing JSON text for this record with keys independent of the Gson ones.
     */
    @Override
    public String toString() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Android's JSONObject.put with a null value removes the key instead of storing null,
            // so any unset field is simply absent from the output.
            jsonObject.put("Invoice_ID", invoiceId);
            // Requires isPayment to be non-null. Any value but "0", for example "1", takes the
            // payment branch. With invoiceId "5", paymentId "9" and invoicePaymentPaidAmount "20",
            // the result holds only Invoice_ID "5", Payment_ID "9" and Paid_Amount "20".
            if (getIsPayment().equals("0")) {
                jsonObject.put("Invoice_Number", invoiceNumber);
                jsonObject.put("Customer_ID", invoiceCustomerId);
                jsonObject.put("Invoice_Date", invoiceDate);
                jsonObject.put("Invoice_Due_Date", invoiceDueDate);
                jsonObject.put("Invoice_Currency", invoiceCurrencyId);
                jsonObject.put("Invoice_Currency_Rate", invoiceCurrencyRate);
                jsonObject.put("Invoice_Discount", invoiceDiscountPercentage);
                jsonObject.put("discount_amount", invoiceDiscountValue);
                jsonObject.put("Invoice_Sub_Total", invoiceSubTotal);
                jsonObject.put("Invoice_Net_Total", invoiceNetTotal);
                jsonObject.put("Cash_Amount", invoiceCashPaidAmount);
                jsonObject.put("Check_Amount", invoiceChequePaidAmount);
                jsonObject.put("is_return", invoiceIsReturn);
                jsonObject.put("Invoice_Payment_Paid_Amount", invoicePaymentPaidAmount);
                jsonObject.put("invoice_vat_total", invoiceVatTotal);
                jsonObject.put("invoice_product_discount", invoiceProductDiscount);
                jsonObject.put("invoice_notes", notes);
                jsonObject.put("is_actual", isActual);
                // ProductResponse's toString text is stored as a string value, so it appears
                // quoted and escaped inside this object rather than as a nested object.
                jsonObject.put("products", productResponse.toString());
            } else {

                // Paid_Amount draws on invoicePaymentPaidAmount. paymentAmount, paymentDetailId
                // and successInvIds are not written here either.
                jsonObject.put("Payment_ID", paymentId);
                jsonObject.put("Paid_Amount", invoicePaymentPaidAmount);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Reads in exactly the order writeToParcel writes. Adding, removing or reordering a field on
     * one side only shifts every later value into the wrong field. isPayment takes whatever was
     * written, null included, replacing the "0" default. productResponse is read back from a Gson
     * JSON string. The two double totals are not read and stay 0.0.
     */
    public InventoryItem(Parcel in) {
        invoiceId = in.readString();
        invoiceNumber = in.readString();
        invoiceDate = in.readString();
        invoiceDueDate = in.readString();
        invoiceCustomerId = in.readString();
        invoiceCustomerName = in.readString();
        invoiceCurrencyId = in.readString();
        invoiceCurrencyName = in.readString();
        invoiceCurrencySymbol = in.readString();
        invoiceCurrencyRate = in.readString();
        invoiceSubTotal = in.readString();
        invoiceDiscountPercentage = in.readString();
        invoiceDiscountValue = in.readString();
        invoiceNetTotal = in.readString();
        invoiceCashPaidAmount = in.readString();
        invoiceChequePaidAmount = in.readString();
        invoiceChequeDueDate = in.readString();
        invoiceChequeNumber = in.readString();
        invoiceIsNew = in.readString();
        invoiceIsReturn = in.readString();
        invoicePaymentPaidAmount = in.readString();
        invoiceRemainAmount = in.readString();
        paymentDetailId = in.readString();
        paymentId = in.readString();
        paymentAmount = in.readString();
        isPayment = in.readString();
        invoiceVatTotal = in.readString();
        invoiceProductDiscount = in.readString();
        successInvIds = in.readString();
        customerBalance = in.readString();
        notes = in.readString();
        isActual = in.readString();
        // For a null productResponse, writeToParcel stores the text "null", and Gson parses that
        // back to null, so a missing product list survives the trip as null.
        productResponse = new Gson().fromJson(in.readString(), ProductResponse.class);
    }

    /**
     * Android rebuilds Parcelables through this public static CREATOR. createFromParcel defers to
     * the Parcel constructor, so the slot order lives only in that constructor and in
     * writeToParcel.
     */
    public static final Creator<InventoryItem> CREATOR = new Creator<InventoryItem>() {
        @Override
        public InventoryItem createFromParcel(Parcel in) {
            return new InventoryItem(in);
        }

        @Override
        public InventoryItem[] newArray(int size) {
            // Returns an array of nulls of the requested size, for Parcel to fill when it unpacks
            // a list of items.
            return new InventoryItem[size];
        }
    };

    /**
     * 0 marks that the parcel carries no file descriptors, only the strings written below.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order defines the parcel layout that InventoryItem(Parcel) reads back: 33 strings, the
     * last being productResponse as Gson JSON. Keep both lists in step.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(invoiceId);
        dest.writeString(invoiceNumber);
        dest.writeString(invoiceDate);
        dest.writeString(invoiceDueDate);
        dest.writeString(invoiceCustomerId);
        dest.writeString(invoiceCustomerName);
        dest.writeString(invoiceCurrencyId);
        dest.writeString(invoiceCurrencyName);
        dest.writeString(invoiceCurrencySymbol);
        dest.writeString(invoiceCurrencyRate);
        dest.writeString(invoiceSubTotal);
        dest.writeString(invoiceDiscountPercentage);
        dest.writeString(invoiceDiscountValue);
        dest.writeString(invoiceNetTotal);
        dest.writeString(invoiceCashPaidAmount);
        dest.writeString(invoiceChequePaidAmount);
        dest.writeString(invoiceChequeDueDate);
        dest.writeString(invoiceChequeNumber);
        dest.writeString(invoiceIsNew);
        dest.writeString(invoiceIsReturn);
        dest.writeString(invoicePaymentPaidAmount);
        dest.writeString(invoiceRemainAmount);
        dest.writeString(paymentDetailId);
        dest.writeString(paymentId);
        dest.writeString(paymentAmount);
        dest.writeString(isPayment);
        dest.writeString(invoiceVatTotal);
        dest.writeString(invoiceProductDiscount);
        dest.writeString(successInvIds);
        dest.writeString(customerBalance);
        dest.writeString(notes);
        dest.writeString(isActual);
        // Gson writes a null productResponse as the text "null" rather than a null string, so this
        // last slot always holds a string.
        dest.writeString(new Gson().toJson(productResponse));
    }
}
