/*
 * Holds a category's name and numeric id plus an isUsed flag; the accessors only store and return
 * these values, and toString prints all three quoted.
 */
package com.landalia.mobile.fdm.network.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CategoryItem {

    @Expose
    @SerializedName("categoryName")
    private String categoryName;

    @Expose
    @SerializedName("categoryId")
    private int categoryId;

    @SerializedName("isUsed")
    private boolean isUsed;

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setIsUsed(boolean isUsed) {
        this.isUsed = isUsed;
    }

    public boolean isIsUsed() {
        return isUsed;
    }

    @Override
    public String toString() {
        return
                "CategoryItem{" +
                        "categoryName = '" + categoryName + '\'' +
                        ",categoryId = '" + categoryId + '\'' +
                        ",isUsed = '" + isUsed + '\'' +
                        "}";
    }

}
