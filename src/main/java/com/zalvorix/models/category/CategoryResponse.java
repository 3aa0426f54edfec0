/*
 * Carries a category response on top of the BaseApiModel fields: the category tree nodes, the
 * custom field definitions and the custom field data as three separate lists.
 */
package com.zalvorix.models.category;

import com.zalvorix.models.BaseApiModel;

import java.util.List;

public class CategoryResponse extends BaseApiModel {
    /**
     * Each list stays null until it is set, and the getters return the stored lists directly, with
     * no copying or sorting, so custom definitions must be sorted by the caller, for example with
     * CategoryCustomListData.SORT_COMPARATOR.
     */
    private List<CategoryData> categoryList;
    private List<CategoryCustomListData> categoryCustomList;
    private List<CategoryCustomData> categoryCustomData;

    public List<CategoryData> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<CategoryData> categoryList) {
        this.categoryList = categoryList;
    }

    public List<CategoryCustomListData> getCategoryCustomList() {
        return categoryCustomList;
    }

    public void setCategoryCustomList(List<CategoryCustomListData> categoryCustomList) {
        this.categoryCustomList = categoryCustomList;
    }

    public List<CategoryCustomData> getCategoryCustomData() {
        return categoryCustomData;
    }

    public void setCategoryCustomData(List<CategoryCustomData> categoryCustomData) {
        this.categoryCustomData = categoryCustomData;
    }
}
