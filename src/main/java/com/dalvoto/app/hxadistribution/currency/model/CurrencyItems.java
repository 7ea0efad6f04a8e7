/*
 * Holds one currency record as Gson maps it from JSON keys such as "Currency_ID" and
 * "currency_rate", keeping every value, the rate included, as a string. Equality and hashing use
 * id, name, rate and symbol, while currencyRound appears only in its accessors and toString.
 */
package com.dalvoto.app.hxadistribution.currency.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CurrencyItems {

    @SerializedName("Currency_ID")
    @Expose
    private String currencyId;
    @SerializedName("Currency_Name")
    @Expose
    private String currencyName;
    @SerializedName("currency_rate")
    @Expose
    private String currencyRate;
    @SerializedName("Currency_Symbol")
    @Expose
    private String currencySymbol;
    @SerializedName("currency_round")
    @Expose
    private String currencyRound;

    /**
     * Gson uses this no-argument constructor when it is present, then sets the annotated fields
     * directly.
     */
    public CurrencyItems() {
    }

    public CurrencyItems(String currencyId, String currencyName, String currencyRate, String currencySymbol, String currencyRound) {
        this.currencyId = currencyId;
        this.currencyName = currencyName;
        this.currencyRate = currencyRate;
        this.currencySymbol = currencySymbol;
        this.currencyRound = currencyRound;
    }

    public String getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(String currencyId) {
        this.currencyId = currencyId;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public String getCurrencyRate() {
        return currencyRate;
    }

    public void setCurrencyRate(String currencyRate) {
        this.currencyRate = currencyRate;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public void setCurrencyRound(String currencyRound) {
        this.currencyRound = currencyRound;
    }

    public String getCurrencyRound() {
        return currencyRound;
    }

    /**
     * Two items are equal when id, name, rate and symbol each match, with null equal only to null.
     * currencyRound is not compared, so items that differ only there count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CurrencyItems that = (CurrencyItems) o;

        if (currencyId != null ? !currencyId.equals(that.currencyId) : that.currencyId != null)
            return false;
        if (currencyName != null ? !currencyName.equals(that.currencyName) : that.currencyName != null)
            return false;
        if (currencyRate != null ? !currencyRate.equals(that.currencyRate) : that.currencyRate != null)
            return false;
        return !(currencySymbol != null ? !currencySymbol.equals(that.currencySymbol) : that.currencySymbol != null);

    }

    /**
     * Combines the same four fields as equals with the multiply-by-31 scheme, counting null as 0,
     * so equal items hash alike. For example, an item whose fields are all null hashes to 0.
     */
    @Override
    public int hashCode() {
        int result = currencyId != null ? currencyId.hashCode() : 0;
        result = 31 * result + (currencyName != null ? currencyName.hashCode() : 0);
        result = 31 * result + (currencyRate != null ? currencyRate.hashCode() : 0);
        result = 31 * result + (currencySymbol != null ? currencySymbol.hashCode() : 0);
        return result;
    }

    /**
     * Prints currencyRound even though equals ignores it, so two equal items can print
     * differently.
     */
    @Override
    public String toString() {
        return "CurrencyItems{" +
                "currencyId='" + currencyId + '\'' +
                ", currencyName='" + currencyName + '\'' +
                ", currencyRate='" + currencyRate + '\'' +
                ", currencySymbol='" + currencySymbol + '\'' +
                ", currencyRound='" + currencyRound + '\'' +
                '}';
    }
}
