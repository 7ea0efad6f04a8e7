/*
 * Models one invoice, or one payment against an invoice, with nearly every value held as a String.
 * Gson fills the @Expose fields from the snake_case keys named in @SerializedName. The unannotated
 * ones (the customer, currency, supplier and person names, the cheque due date and number, the
 * remaining amount, the customer balance, paymentDetailId, the two double totals and
 * oldInvoiceItem) are set through the long constructor or setters. Android parceling copies 38 of
 * the string fields, so writeToParcel and the Parcel constructor must keep one shared order.
 * toString writes the object back out as JSON under its own key names, with an invoice or a
 * payment shape chosen by isPayment.
 */
package com.dalvoto.app.hxadistribution.invoice.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalvoto.app.hxadistribution.product.model.ProductResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Parcelable so an instance can be placed in an Intent or Bundle; only what
 * writeToParcel writes survives that trip.
 */
public class InvoiceItems implements Parcelable {

    /**
     * The Parcelable contract finds this static field by the name CREATOR, and createFromParcel
     * hands straight to the Parcel constructor, so the read order there must match the writes in
     * writeToParcel.
     */
    public static final Creator<InvoiceItems> CREATOR = new Creator<InvoiceItems>() {
        @Override
        public InvoiceItems createFromParcel(Parcel in) {
            return new InvoiceItems(in);
        }

        @Override
        public InvoiceItems[] newArray(int size) {
            // Returns an array of nulls for the framework to fill.
            return new InvoiceItems[size];
        }
    };
    /**
     * Defaults to "0", which sends toString down the full-invoice branch. An object built by the
     * no-arg constructor keeps "0" unless an is_payment key, setIsPayment, the long constructor or
     * the Parcel constructor replaces it.
     */
    @Expose
    @SerializedName("is_payment")
    private String isPayment = "0";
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
    @Expose
    @SerializedName("invoice_is_new")
    private String invoiceIsNew;
    @Expose
    @SerializedName("invoice_is_return")
    private String invoiceIsReturn;
    @Expose
    @SerializedName("invoice_paid_payment_amount")
    private String invoicePaymentPaidAmount;
    private String invoiceRemainAmount;
    private String paymentDetailId;
    @Expose
    @SerializedName("payment_invoice_payment_id")
    private String paymentId;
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
     * Read from JSON, set by the long constructor and carried through the parcel, but toString
     * leaves it out.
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
    @SerializedName("invoice_currency_round")
    private String invoiceCurrencyRound;
    @Expose
    @SerializedName("supplier_id")
    private String invoiceSupplierId;
    private String invoiceSupplierName;
    @Expose
    @SerializedName("invoice_is_purchase")
    private String invoiceIsPurchase;
    @Expose
    @SerializedName("person_id")
    private String personId;
    private String personName;
    /**
     * Nested products read from the "details" key. It is not parceled, so a copy rebuilt from a
     * Parcel has it null, and the invoice branch of toString calls its toString.
     */
    @Expose
    @SerializedName("details")
    private ProductResponse productResponse;

    /**
     * In-memory totals with no JSON key; they are not parceled and not written by toString. They
     * start at 0.0 and hold whatever setInvoiceTotalAmount and setInvoiceTotalNumber last stored.
     */
    private double invoiceTotalAmount;
    private double invoiceTotalNumber;

    /**
     * Reference to another InvoiceItems, set only via setOldInvoiceItem; it is neither written to
     * JSON nor parceled, so it is gone after a parcel round trip.
     */
    private InvoiceItems oldInvoiceItem;

    public InvoiceItems() {
    }

    /**
     * Fills every field except invoiceVatTotal, invoiceProductDiscount, personName, the double
     * totals and oldInvoiceItem. These stay null or 0.0 until their setters run.
     */
    public InvoiceItems(String invoiceId, String invoiceNumber, String invoiceDate, String invoiceDueDate,
                        String invoiceCustomerId, String invoiceCustomerName, String invoiceCurrencyId, String invoiceCurrencyName,
                        String invoiceCurrencySymbol, String invoiceCurrencyRate, String invoiceSubTotal, String invoiceDiscountPercentage,
                        String invoiceDiscountValue, String invoiceNetTotal, String invoiceCashPaidAmount,
                        String invoiceChequePaidAmount, String invoiceChequeDueDate, String invoiceChequeNumber,
                        String invoiceIsNew,
                        String invoiceIsReturn, String invoicePaymentPaidAmount, String invoiceRemainAmount,
                        String paymentDetailId, String paymentId, String paymentAmount, String isPayment,
                        String successInvIds, ProductResponse productResponse, String customerBalance, String notes,
                        String isActual, String invoiceCurrencyRound,
                        String invoiceSupplierId, String invoiceSupplierName, String invoiceIsPurchase,
                        String personId) {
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
        // The isPayment argument replaces the "0" default, so what the caller passes decides which
        // branch toString takes.
        this.isPayment = isPayment;
        this.paymentDetailId = paymentDetailId;
        this.paymentId = paymentId;
        this.paymentAmount = paymentAmount;
        this.successInvIds = successInvIds;
        this.productResponse = productResponse;
        this.customerBalance = customerBalance;
        this.notes = notes;
        this.isActual = isActual;
        this.invoiceCurrencyRound = invoiceCurrencyRound;
        this.invoiceSupplierId = invoiceSupplierId;
        this.invoiceSupplierName = invoiceSupplierName;
        this.invoiceIsPurchase = invoiceIsPurchase;
        this.personId = personId;
    }

    /**
     * Reads the 38 strings in exactly the order writeToParcel wrote them; changing one read
     * without the matching write shifts every later value into the wrong field.
     */
    public InvoiceItems(Parcel parcel) {
        invoiceId = parcel.readString();
        invoiceNumber = parcel.readString();
        invoiceDate = parcel.readString();
        invoiceDueDate = parcel.readString();
        invoiceCustomerId = parcel.readString();
        invoiceCustomerName = parcel.readString();
        invoiceCurrencyId = parcel.readString();
        invoiceCurrencyName = parcel.readString();
        invoiceCurrencySymbol = parcel.readString();
        invoiceCurrencyRate = parcel.readString();
        invoiceSubTotal = parcel.readString();
        invoiceDiscountPercentage = parcel.readString();
        invoiceDiscountValue = parcel.readString();
        invoiceNetTotal = parcel.readString();
        invoiceCashPaidAmount = parcel.readString();
        invoiceChequePaidAmount = parcel.readString();
        invoiceChequeDueDate = parcel.readString();
        invoiceChequeNumber = parcel.readString();
        invoiceIsNew = parcel.readString();
        invoiceIsReturn = parcel.readString();
        invoicePaymentPaidAmount = parcel.readString();
        invoiceRemainAmount = parcel.readString();
        paymentDetailId = parcel.readString();
        paymentId = parcel.readString();
        paymentAmount = parcel.readString();
        // Overwrites the "0" default with the value written by the source, so the copy takes the
        // same toString branch as the original.
        isPayment = parcel.readString();
        invoiceVatTotal = parcel.readString();
        invoiceProductDiscount = parcel.readString();
        successInvIds = parcel.readString();
        customerBalance = parcel.readString();
        notes = parcel.readString();
        isActual = (parcel.readString());
        invoiceCurrencyRound = (parcel.readString());
        invoiceSupplierId = (parcel.readString());
        invoiceSupplierName = (parcel.readString());
        invoiceIsPurchase = (parcel.readString());
        personId = (parcel.readString());
        personName = (parcel.readString());
    }

    public String getSuccessInvIds() {
        return successInvIds;
    }

    public void setSuccessInvIds(String successInvIds) {
        this.successInvIds = successInvIds;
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

    /**
     * Parses invoiceNetTotal and invoiceCurrencyRound as doubles and returns their sum as text,
     * for example "99.5" plus "0.5" gives "100.0". Both must be numeric strings, since
     * Double.parseDouble throws NumberFormatException on other text and NullPointerException on
     * null. The result uses Double.toString formatting, so whole sums still end in ".0" and sums
     * of ten million or more come out in exponent form such as "1.0E7".
     */
    public String getRoundedInvoiceNetTotal() {
        double afterRound = Double.parseDouble(invoiceNetTotal) + Double.parseDouble(invoiceCurrencyRound);
        return String.valueOf(afterRound);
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
     * Private because toString is its only reader, where it picks the output shape.
     */
    private String getIsPayment() {
        return isPayment;
    }

    /**
     * Any value other than "0" switches toString to the short payment form with only Invoice_ID,
     * Payment_ID and Paid_Amount.
     */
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

    /**
     * The adjustment that getRoundedInvoiceNetTotal adds to the net total; toString also sends it
     * as invoice_currency_round.
     */
    public String getInvoiceCurrencyRound() {
        return invoiceCurrencyRound;
    }

    public void setInvoiceCurrencyRound(String invoiceCurrencyRound) {
        this.invoiceCurrencyRound = invoiceCurrencyRound;
    }

    public String getIsActual() {
        return isActual;
    }

    public void setIsActual(String isActual) {
        this.isActual = isActual;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getInvoiceSupplierId() {
        return invoiceSupplierId;
    }

    public void setInvoiceSupplierId(String invoiceSupplierId) {
        this.invoiceSupplierId = invoiceSupplierId;
    }

    public String getInvoiceSupplierName() {
        return invoiceSupplierName;
    }

    public void setInvoiceSupplierName(String invoiceSupplierName) {
        this.invoiceSupplierName = invoiceSupplierName;
    }

    public String getInvoiceIsPurchase() {
        return invoiceIsPurchase;
    }

    public void setInvoiceIsPurchase(String invoiceIsPurchase) {
        this.invoiceIsPurchase = invoiceIsPurchase;
    }

    /**
     * Accessors for personName under the getInvoicePersonName and setInvoicePersonName names.
     * personName has no JSON key and is not set by the long constructor, and it is the last value
     * in the parcel.
     */
    public String getInvoicePersonName() {
        return personName;
    }

    public void setInvoicePersonName(String personName) {
        this.personName = personName;
    }

    public InvoiceItems getOldInvoiceItem() {
        return oldInvoiceItem;
    }

    public void setOldInvoiceItem(InvoiceItems oldInvoiceItem) {
        this.oldInvoiceItem = oldInvoiceItem;
    }

    @Override
    public String toString() {
        JSONObject result = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key instead of storing JSON null, so
            // any null field is simply absent from the output.
            result.put("Invoice_ID", invoiceId);
            // equals is called on the flag itself, so the test needs isPayment non-null; "0"
            // selects the invoice form and every other string the payment form.
            if (getIsPayment().equals("0")) {
                result.put("Invoice_Number", invoiceNumber);
                result.put("Customer_ID", invoiceCustomerId);
                result.put("Invoice_Date", invoiceDate);
                result.put("Invoice_Due_Date", invoiceDueDate);
                result.put("Invoice_Currency", invoiceCurrencyId);
                result.put("Invoice_Currency_Rate", invoiceCurrencyRate);
                // Invoice_Discount carries the percentage and discount_amount the absolute
                // discount value.
                result.put("Invoice_Discount", invoiceDiscountPercentage);
                result.put("discount_amount", invoiceDiscountValue);
                result.put("Invoice_Sub_Total", invoiceSubTotal);
                result.put("Invoice_Net_Total", invoiceNetTotal);
                result.put("Cash_Amount", invoiceCashPaidAmount);
                result.put("Check_Amount", invoiceChequePaidAmount);
                result.put("is_return", invoiceIsReturn);
                result.put("Invoice_Payment_Paid_Amount", invoicePaymentPaidAmount);
                result.put("invoice_vat_total", invoiceVatTotal);
                result.put("invoice_product_discount", invoiceProductDiscount);
                result.put("invoice_notes", notes);
                result.put("is_actual", isActual);
                // productResponse must be non-null here. Its toString text is stored as a JSON
                // string value, so products appears quoted and escaped rather than as a nested
                // object or array.
                result.put("products", productResponse.toString());
                result.put("invoice_currency_round", invoiceCurrencyRound);
                result.put("Supplier_ID", invoiceSupplierId);
                result.put("invoice_is_purchase", invoiceIsPurchase);
                result.put("person_id", personId);
            } else {
                result.put("Payment_ID", paymentId);
                // Paid_Amount takes invoicePaymentPaidAmount, not paymentAmount; neither branch
                // writes paymentAmount or paymentDetailId.
                result.put("Paid_Amount", invoicePaymentPaidAmount);
            }

        } catch (JSONException e) {
            // put throws only for a null key or a non-finite number, and these literal keys and
            // String values fit neither case. The handler just prints the trace, and the object
            // filled so far is still returned.
            e.printStackTrace();
        }
        // Returns compact JSON text, for a payment item something like
        // {"Invoice_ID":"7","Payment_ID":"3","Paid_Amount":"50"}.
        return result.toString();
    }

    /**
     * Writes the 38 string fields in the fixed order the Parcel constructor reads.
     * productResponse, the two double totals and oldInvoiceItem are not written, so on the
     * receiving side they are null or 0.0. The int flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int status) {
        parcel.writeString(invoiceId);
        parcel.writeString(invoiceNumber);
        parcel.writeString(invoiceDate);
        parcel.writeString(invoiceDueDate);
        parcel.writeString(invoiceCustomerId);
        parcel.writeString(invoiceCustomerName);
        parcel.writeString(invoiceCurrencyId);
        parcel.writeString(invoiceCurrencyName);
        parcel.writeString(invoiceCurrencySymbol);
        parcel.writeString(invoiceCurrencyRate);
        parcel.writeString(invoiceSubTotal);
        parcel.writeString(invoiceDiscountPercentage);
        parcel.writeString(invoiceDiscountValue);
        parcel.writeString(invoiceNetTotal);
        parcel.writeString(invoiceCashPaidAmount);
        parcel.writeString(invoiceChequePaidAmount);
        parcel.writeString(invoiceChequeDueDate);
        parcel.writeString(invoiceChequeNumber);
        parcel.writeString(invoiceIsNew);
        parcel.writeString(invoiceIsReturn);
        parcel.writeString(invoicePaymentPaidAmount);
        parcel.writeString(invoiceRemainAmount);
        parcel.writeString(paymentDetailId);
        parcel.writeString(paymentId);
        parcel.writeString(paymentAmount);
        parcel.writeString(isPayment);
        parcel.writeString(invoiceVatTotal);
        parcel.writeString(invoiceProductDiscount);
        parcel.writeString(successInvIds);
        parcel.writeString(customerBalance);
        parcel.writeString(notes);
        parcel.writeString(isActual);
        parcel.writeString(invoiceCurrencyRound);
        parcel.writeString(invoiceSupplierId);
        parcel.writeString(invoiceSupplierName);
        parcel.writeString(invoiceIsPurchase);
        parcel.writeString(personId);
        // personName is the final value; a new field appended here must also be read at the end of
        // the Parcel constructor.
        parcel.writeString(personName);
    }

    /**
     * 0 declares that the parcel holds no file descriptors, which fits since only strings are
     * written.
     */
    @Override
    public int describeContents() {
        return 0;
    }


}
