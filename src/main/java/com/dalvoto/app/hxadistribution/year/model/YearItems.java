/*
 * Gson-mapped record of one year entry. Each field binds to a snake_case JSON key, for example
 * current_year_id to currentYearId. @Expose marks the fields for Gson setups that require that
 * annotation. Every value, including the dates and both closed flags, is kept as a raw String, so
 * callers parse or compare the text themselves.
 */
package com.dalvoto.app.hxadistribution.year.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class YearItems {

    /**
     * No-argument constructor that Gson can use to create an instance before it sets the fields.
     */
    public YearItems() {
    }

    /**
     * Arguments follow the field order below; all six are Strings, so swapped arguments still
     * compile.
     */
    public YearItems(String currentYearId, String currentYear, String startDate, String endDate, String isClosed, String isActClosed) {
        this.currentYearId = currentYearId;
        this.currentYear = currentYear;
        this.startDate = startDate;
        this.endDate = endDate;
        this.isClosed = isClosed;
        this.isActClosed = isActClosed;
    }

    @SerializedName("current_year_id")
    @Expose
    private String currentYearId;
    @SerializedName("current_year")
    @Expose
    private String currentYear;
    @SerializedName("start_date")
    @Expose
    private String startDate;
    @SerializedName("end_date")
    @Expose
    private String endDate;
    /**
     * Read as a String rather than a boolean, so checks must compare its text.
     */
    @SerializedName("is_closed")
    @Expose
    private String isClosed;
    @SerializedName("is_act_closed")
    @Expose
    private String isActClosed;

    public String getCurrentYearId() {
        return currentYearId;
    }

    public void setCurrentYearId(String currentYearId) {
        this.currentYearId = currentYearId;
    }

    public String getCurrentYear() {
        return currentYear;
    }

    public void setCurrentYear(String currentYear) {
        this.currentYear = currentYear;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getIsClosed() {
        return isClosed;
    }

    public void setIsClosed(String isClosed) {
        this.isClosed = isClosed;
    }

    public String getIsActClosed() {
        return isActClosed;
    }

    public void setIsActClosed(String isActClosed) {
        this.isActClosed = isActClosed;
    }

    @Override
    public String toString() {
        // Wraps each value in single quotes; a null field prints as 'null'.
        return "YearItems{" +
                "currentYearId='" + currentYearId + '\'' +
                ", currentYear='" + currentYear + '\'' +
                ", startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", isClosed='" + isClosed + '\'' +
                ", isActClosed='" + isActClosed + '\'' +
                '}';
    }
}
