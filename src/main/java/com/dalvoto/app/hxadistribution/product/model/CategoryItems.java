/*
 * Gson model for one product category: id, name and parent id, read under the category_* keys. The
 * parent id links a category to another category.
 */
package com.dalvoto.app.hxadistribution.product.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One product category. The keys are the column names of the category table (CategoryLite).
 */
public class CategoryItems {

    /**
     * Ids stay strings, as received, so they must be compared with equals.
     */
    @SerializedName("category_id")
    @Expose
    private String categoryID;

    @SerializedName("category_name")
    @Expose
    private String categoryName;

    /**
     * "0" for a top-level category.
     */
    @SerializedName("category_parent_id")
    @Expose
    private String categoryParentID;

    /**
     * Gson creates instances through this no-argument constructor and fills the fields by
     * reflection.
     */
    public CategoryItems() {
    }

    public String getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(String categoryID) {
        this.categoryID = categoryID;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryParentID() {
        return categoryParentID;
    }

    public void setCategoryParentID(String categoryParentID) {
        this.categoryParentID = categoryParentID;
    }
}
