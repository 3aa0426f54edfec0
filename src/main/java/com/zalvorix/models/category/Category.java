/*
 * Holds one category row in plain mutable fields that are filled through setters. Only the name
 * and the parent id can be read back, which is all that walking upward from a category to its
 * ancestors needs.
 */
package com.zalvorix.models.category;

/**
 * A category row read from the local category table, used to build an asset's category path.
 */
public class Category {
    private int categoryId;
    private String categoryName;
    /**
     * Id of the category one level up; following it from row to row gives the chain of ancestors.
     */
    private int parentCategoryId;
    private int status;

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getParentCategoryId() {
        return parentCategoryId;
    }

    public void setParentCategoryId(int parentCategoryId) {
        this.parentCategoryId = parentCategoryId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
