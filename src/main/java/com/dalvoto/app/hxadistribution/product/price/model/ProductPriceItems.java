/*
 * Holds one product price row as Gson maps it from JSON keys such as Product_ID and Product_Price,
 * with every value kept as a String, including the price itself. Equality and hashing cover all
 * six fields, so two rows match only when each field is equal or null in both.
 */
package com.dalvoto.app.hxadistribution.product.price.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductPriceItems {

    @SerializedName("Entry_ID")
    @Expose
    private String entryId;
    @SerializedName("Product_ID")
    @Expose
    private String productId;
    @SerializedName("Class_ID")
    @Expose
    private String classId;
    /**
     * The price arrives as text, so any arithmetic on it needs parsing by the caller.
     */
    @SerializedName("Product_Price")
    @Expose
    private String productPrice;
    @SerializedName("Currency_ID")
    @Expose
    private String currencyId;
    @SerializedName("uom_id")
    @Expose
    private String uomId;

    public String getEntryId() {
        return entryId;
    }

    public void setEntryId(String entryId) {
        this.entryId = entryId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(String currencyId) {
        this.currencyId = currencyId;
    }

    public String getUomId() {
        return uomId;
    }

    public void setUomId(String uomId) {
        this.uomId = uomId;
    }

    /**
     * Compares the fields in declaration order and treats two nulls as equal. Because getClass is
     * compared rather than instanceof, a subclass instance never equals a plain ProductPriceItems.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ProductPriceItems that = (ProductPriceItems) o;

        if (entryId != null ? !entryId.equals(that.entryId) : that.entryId != null) return false;
        if (productId != null ? !productId.equals(that.productId) : that.productId != null)
            return false;
        if (classId != null ? !classId.equals(that.classId) : that.classId != null) return false;
        if (productPrice != null ? !productPrice.equals(that.productPrice) : that.productPrice != null)
            return false;
        if (currencyId != null ? !currencyId.equals(that.currencyId) : that.currencyId != null)
            return false;
        return uomId != null ? uomId.equals(that.uomId) : that.uomId == null;
    }

    /**
     * Folds each field's hash in with the multiplier 31, using 0 for null, so rows that are equal
     * under equals get the same value. Intermediate products can overflow int and wrap around,
     * which is harmless for hashing.
     */
    @Override
    public int hashCode() {
        int result = entryId != null ? entryId.hashCode() : 0;
        result = 31 * result + (productId != null ? productId.hashCode() : 0);
        result = 31 * result + (classId != null ? classId.hashCode() : 0);
        result = 31 * result + (productPrice != null ? productPrice.hashCode() : 0);
        result = 31 * result + (currencyId != null ? currencyId.hashCode() : 0);
        result = 31 * result + (uomId != null ? uomId.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // A null field prints as the text null between the quotes.
        return "ProductPriceItems{" +
                "entryId='" + entryId + '\'' +
                ", productId='" + productId + '\'' +
                ", classId='" + classId + '\'' +
                ", productPrice='" + productPrice + '\'' +
                ", currencyId='" + currencyId + '\'' +
                '}';
    }
}
