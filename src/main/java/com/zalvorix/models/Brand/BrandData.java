/*
 * Holds one brand record and presents it through the category-model contract, so it can be used
 * anywhere a BaseCategoryModel is expected. It is always a flat, top-level entry: the parent id is
 * 0, there is no child list, and the brand id doubles as the child id.
 */
package com.zalvorix.models.Brand;

import com.zalvorix.models.BaseCategoryModel;

import java.util.ArrayList;

/**
 * A brand, kept in the brand table and offered in the brand filter.
 */
public class BrandData extends BaseCategoryModel {
    private int brandId;
    private String brandName;
    private int status;
    /**
     * No setter exists, so a BrandData built by hand keeps the int default 0 here.
     */
    private int dataMode;

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDataMode() {
        return dataMode;
    }

    @Override
    public int getChildId() {
        return brandId;
    }

    @Override
    public String getTitle() {
        return brandName;
    }

    @Override
    public int getParentId() {
        return 0;
    }

    @Override
    public ArrayList<BaseCategoryModel> getChildList() {
        // Returns null, not an empty list, so a caller must check for null before iterating.
        return null;
    }

    /**
     * Ignores its argument; a brand stores no children.
     */
    @Override
    public void setList(ArrayList list) {

    }
}
