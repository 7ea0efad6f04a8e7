/*
 * Holds one sale order as strings, with its product lines nested in a ProductResponse. The object
 * is moved three ways, and each way carries a different set of fields. Gson fills it from JSON
 * using the @SerializedName keys. Android Parcels carry it with a fixed sequence of twenty
 * strings. toString turns it into a JSON object with its own keys. Code that adds a field must
 * update each path it should travel.
 */
package com.dalvoto.app.hxadistribution.sale.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalvoto.app.hxadistribution.product.model.ProductResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class SaleItems implements Parcelable {
    
    /**
     * Android uses this creator to rebuild the object from a Parcel through the private Parcel
     * constructor, and to size arrays of it.
     */
    public static final Creator<SaleItems> CREATOR = new Creator<SaleItems>() {
        
        @Override
        public SaleItems createFromParcel(Parcel in) {
            return new SaleItems(in);
        }
        
        @Override
        public SaleItems[] newArray(int size) {
            return new SaleItems[size];
        }
    };
    @Expose
    @SerializedName("sale_id")
    private String saleId;
    @Expose
    @SerializedName("sale_number")
    private String saleNumber;
    @Expose
    @SerializedName("sale_date")
    private String saleDate;
    @Expose
    @SerializedName("sale_due_date")
    private String saleDueDate;
    @Expose
    @SerializedName("customer_id")
    private String saleCustomerId;
    private String saleCustomerName;
    @Expose
    @SerializedName("currency_id")
    private String saleCurrencyId;
    /**
     * Currency name and symbol travel only by Parcel or setter; toString does not include them.
     */
    private String saleCurrencyName;
    private String saleCurrencySymbol;
    @Expose
    @SerializedName("currency_rate")
    private String saleCurrencyRate;
    @Expose
    @SerializedName("sale_sub_total")
    private String saleSubTotal;
    @Expose
    @SerializedName("sale_discount_percentage")
    private String saleDiscountPercentage;
    @Expose
    @SerializedName("sale_discount_value")
    private String saleDiscountValue;
    @Expose
    @SerializedName("sale_net_total")
    private String saleNetTotal;
    @Expose
    @SerializedName("sale_is_new")
    private String saleIsNew;
    @Expose
    @SerializedName("sale_vat_total")
    private String saleVatTotal;
    @Expose
    @SerializedName("sale_product_total_discount")
    private String saleProductDiscount;
    @Expose
    @SerializedName("succ_sale_ids")
    private String successSaleIds;
    /**
     * These two doubles are neither parcelled nor written by toString, so they keep their value
     * only within the same object and read as 0 on a copy rebuilt from a Parcel.
     */
    private double saleTotalAmount;
    private double saleTotalNumber;
    @Expose
    @SerializedName("is_actual")
    private String isActual;
    @Expose
    @SerializedName("sale_notes")
    private String notes;
    private String customerBalance;
    @Expose
    @SerializedName("details")
    private ProductResponse productResponse;
    
    /**
     * Leaves every field null or 0; a plain Gson uses this constructor before it sets fields from
     * the JSON.
     */
    public SaleItems() {
    
    }
    
    /**
     * saleVatTotal, saleProductDiscount, isActual and both double totals are not parameters and
     * stay null or 0 until their setters run.
     */
    public SaleItems(String saleId, String saleNumber, String saleDate, String saleDueDate, String saleCustomerId,
                     String saleCustomerName, String saleCurrencyId, String saleCurrencyName, String saleCurrencySymbol,
                     String saleCurrencyRate, String saleSubTotal, String saleDiscountPercentage, String saleDiscountValue,
                     String saleNetTotal, String saleIsNew, String successSaleIds, ProductResponse productResponse,
                     String customerBalance, String notes) {
        this.saleId = saleId;
        this.saleNumber = saleNumber;
        this.saleDate = saleDate;
        this.saleDueDate = saleDueDate;
        this.saleCustomerId = saleCustomerId;
        this.saleCustomerName = saleCustomerName;
        this.saleCurrencyId = saleCurrencyId;
        this.saleCurrencyName = saleCurrencyName;
        this.saleCurrencySymbol = saleCurrencySymbol;
        this.saleCurrencyRate = saleCurrencyRate;
        this.saleSubTotal = saleSubTotal;
        this.saleDiscountPercentage = saleDiscountPercentage;
        this.saleDiscountValue = saleDiscountValue;
        this.saleNetTotal = saleNetTotal;
        this.saleIsNew = saleIsNew;
        this.successSaleIds = successSaleIds;
        this.productResponse = productResponse;
        this.customerBalance = customerBalance;
        this.notes = notes;
    }
    
    /**
     * Reads the twenty strings in exactly the order writeToParcel writes them; any change to one
     * list must be mirrored in the other, or every later field shifts. productResponse, isActual
     * and the two doubles are not in the Parcel and come back null or 0.
     */
    private SaleItems(Parcel in) {
        saleId = in.readString();
        saleNumber = in.readString();
        saleDate = in.readString();
        saleDueDate = in.readString();
        saleCustomerId = in.readString();
        saleCustomerName = in.readString();
        saleCurrencyId = in.readString();
        saleCurrencyName = in.readString();
        saleCurrencySymbol = in.readString();
        saleCurrencyRate = in.readString();
        saleSubTotal = in.readString();
        saleDiscountPercentage = in.readString();
        saleDiscountValue = in.readString();
        saleNetTotal = in.readString();
        saleIsNew = in.readString();
        saleVatTotal = in.readString();
        saleProductDiscount = in.readString();
        successSaleIds = in.readString();
        customerBalance = in.readString();
        notes = in.readString();
    }
    
    public String getSuccessSaleIds() {
        return successSaleIds;
    }
    
    public void setSuccessSaleIds(String successSaleIds) {
        this.successSaleIds = successSaleIds;
    }
    
    public String getSaleId() {
        return saleId;
    }
    
    public void setSaleId(String sSaleId) {
        this.saleId = sSaleId;
    }
    
    public String getSaleNumber() {
        return saleNumber;
    }
    
    public void setSaleNumber(String saleNumber) {
        this.saleNumber = saleNumber;
    }
    
    public String getSaleDate() {
        return saleDate;
    }
    
    public void setSaleDate(String saleDate) {
        this.saleDate = saleDate;
    }
    
    public String getSaleDueDate() {
        return saleDueDate;
    }
    
    public void setSaleDueDate(String saleDueDate) {
        this.saleDueDate = saleDueDate;
    }
    
    public String getSaleCustomerId() {
        return saleCustomerId;
    }
    
    public void setSaleCustomerId(String saleCustomerId) {
        this.saleCustomerId = saleCustomerId;
    }
    
    public String getSaleCustomerName() {
        return saleCustomerName;
    }
    
    public void setSaleCustomerName(String saleCustomerName) {
        this.saleCustomerName = saleCustomerName;
    }
    
    public String getSaleCurrencyId() {
        return saleCurrencyId;
    }
    
    public void setSaleCurrencyId(String saleCurrencyId) {
        this.saleCurrencyId = saleCurrencyId;
    }
    
    public String getSaleCurrencyName() {
        return saleCurrencyName;
    }
    
    public void setSaleCurrencyName(String saleCurrencyName) {
        this.saleCurrencyName = saleCurrencyName;
    }
    
    public String getSaleCurrencySymbol() {
        return saleCurrencySymbol;
    }
    
    public void setSaleCurrencySymbol(String saleCurrencySymbol) {
        this.saleCurrencySymbol = saleCurrencySymbol;
    }
    
    public String getSaleCurrencyRate() {
        return saleCurrencyRate;
    }
    
    public void setSaleCurrencyRate(String saleCurrencyRate) {
        this.saleCurrencyRate = saleCurrencyRate;
    }
    
    public String getSaleSubTotal() {
        return saleSubTotal;
    }
    
    public void setSaleSubTotal(String saleSubTotal) {
        this.saleSubTotal = saleSubTotal;
    }
    
    /**
     * Kept as a string; the details screen compares it to "0" literally to decide whether a
     * discount is shown.
     */
    public String getSaleDiscountPercentage() {
        return saleDiscountPercentage;
    }
    
    public void setSaleDiscountPercentage(String saleDiscountPercentage) {
        this.saleDiscountPercentage = saleDiscountPercentage;
    }
    
    public String getSaleDiscountValue() {
        return saleDiscountValue;
    }
    
    public void setSaleDiscountValue(String saleDiscountValue) {
        this.saleDiscountValue = saleDiscountValue;
    }
    
    public String getSaleNetTotal() {
        return saleNetTotal;
    }
    
    public void setSaleNetTotal(String saleNetTotal) {
        this.saleNetTotal = saleNetTotal;
    }
    
    public String getSaleIsNew() {
        return saleIsNew;
    }
    
    public void setSaleIsNew(String saleIsNew) {
        this.saleIsNew = saleIsNew;
    }
    
    /**
     * May be null after the no-arg constructor, a Parcel round trip, or JSON with no "details"
     * key.
     */
    public ProductResponse getProductResponse() {
        return productResponse;
    }
    
    public void setProductResponse(ProductResponse productResponse) {
        this.productResponse = productResponse;
    }
    
    public double getSaleTotalAmount() {
        return saleTotalAmount;
    }
    
    public void setSaleTotalAmount(double saleTotalAmount) {
        this.saleTotalAmount = saleTotalAmount;
    }
    
    public double getSaleTotalNumber() {
        return saleTotalNumber;
    }
    
    public void setSaleTotalNumber(double saleTotalNumber) {
        this.saleTotalNumber = saleTotalNumber;
    }
    
    public String getSaleVatTotal() {
        return saleVatTotal;
    }
    
    public void setSaleVatTotal(String saleVatTotal) {
        this.saleVatTotal = saleVatTotal;
    }
    
    public String getSaleProductDiscount() {
        return saleProductDiscount;
    }
    
    public void setSaleProductDiscount(String saleProductDiscount) {
        this.saleProductDiscount = saleProductDiscount;
    }
    
    public String getCustomerBalance() {
        return customerBalance;
    }
    
    public void setCustomerBalance(String customerBalance) {
        this.customerBalance = customerBalance;
    }
    
    public String getIsActual() {
        return isActual;
    }
    
    public void setIsActual(String isActual) {
        this.isActual = isActual;
    }
    
    public String getNotes() {
        return notes;
    }
    
    public void setNotes(String notes) {
        this.notes = notes;
    }
    
    /**
     * Builds the JSON sent for a sale, with keys that differ from the Gson names, for example
     * "Sale_ID" here against "sale_id" when reading. Customer name, currency name and symbol, the
     * new flag, success ids and customer balance are not written.
     */
    @Override
    public String toString() {
        JSONObject jsonObject = new JSONObject();
        try {
            // With org.json, putting a null value removes the key instead of storing JSON null, so
            // null fields are simply absent from the output.
            jsonObject.put("Sale_ID", saleId);
            jsonObject.put("Sale_Number", saleNumber);
            jsonObject.put("Customer_ID", saleCustomerId);
            jsonObject.put("Sale_Date", saleDate);
            jsonObject.put("Sale_Due_Date", saleDueDate);
            jsonObject.put("Sale_Currency", saleCurrencyId);
            jsonObject.put("Sale_Currency_Rate", saleCurrencyRate);
            jsonObject.put("Sale_Discount", saleDiscountPercentage);
            jsonObject.put("discount_amount", saleDiscountValue);
            jsonObject.put("Sale_Sub_Total", saleSubTotal);
            jsonObject.put("Sale_Net_Total", saleNetTotal);
            jsonObject.put("Sale_Vat_Total", saleVatTotal);
            jsonObject.put("Sale_Product_Discount", saleProductDiscount);
            // The products go in as the string form of ProductResponse, so they appear as one JSON
            // string value, not as a nested object or array.
            jsonObject.put("products", productResponse.toString());
            jsonObject.put("is_actual", isActual);
            jsonObject.put("sale_notes", notes);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
    
    @Override
    public int describeContents() {
        // No file descriptors are written into the Parcel, so no content flags are reported.
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the contract with the Parcel constructor above, twenty strings from
        // saleId to notes.
        dest.writeString(saleId);
        dest.writeString(saleNumber);
        dest.writeString(saleDate);
        dest.writeString(saleDueDate);
        dest.writeString(saleCustomerId);
        dest.writeString(saleCustomerName);
        dest.writeString(saleCurrencyId);
        dest.writeString(saleCurrencyName);
        dest.writeString(saleCurrencySymbol);
        dest.writeString(saleCurrencyRate);
        dest.writeString(saleSubTotal);
        dest.writeString(saleDiscountPercentage);
        dest.writeString(saleDiscountValue);
        dest.writeString(saleNetTotal);
        dest.writeString(saleIsNew);
        dest.writeString(saleVatTotal);
        dest.writeString(saleProductDiscount);
        dest.writeString(successSaleIds);
        dest.writeString(customerBalance);
        dest.writeString(notes);
    }
}
