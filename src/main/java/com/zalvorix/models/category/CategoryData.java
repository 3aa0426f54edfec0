/*
 * Models one node in a category tree and adapts it to BaseCategoryModel's generic view. The
 * overridden methods report parentCategoryId as the parent id, categoryId as the child id,
 * categoryName as the title and the list as the children. The selection and multi-select flags
 * come from the base class, and getName or setName are a second name for categoryName.
 */
package com.zalvorix.models.category;

import com.zalvorix.models.BaseCategoryModel;

import java.util.ArrayList;

public class CategoryData extends BaseCategoryModel {
    private int categoryId;
    /**
     * allottedUpto, scrapValue, endOfLife and depreciationPct are stored as Strings, and nothing
     * here parses or checks them as numbers.
     */
    private String categoryName, allottedUpto, scrapValue, endOfLife, depreciationPct;
    private int parentCategoryId, dataMode, status;
    /**
     * The list holds child categories of the same type, which is how the tree nests; it stays null
     * until setList is called.
     */
    private ArrayList<CategoryData> list;

    public String getAllottedUpto() {
        return allottedUpto;
    }

    public void setAllottedUpto(String allottedUpto) {
        this.allottedUpto = allottedUpto;
    }

    public String getEndOfLife() {
        return endOfLife;
    }

    public void setEndOfLife(String endOfLife) {
        this.endOfLife = endOfLife;
    }

    public String getScrapValue() {
        return scrapValue;
    }

    public void setScrapValue(String scrapValue) {
        this.scrapValue = scrapValue;
    }

    public String getDepreciationPct() {
        return depreciationPct;
    }

    public void setDepreciationPct(String depreciationPct) {
        this.depreciationPct = depreciationPct;
    }

    public int getDataMode() {
        return dataMode;
    }

    public void setDataMode(int dataMode) {
        this.dataMode = dataMode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * getName, getCategoryName and getTitle all read categoryName, and setName writes it, so any
     * of them sees the same value.
     */
    public String getName() {
        return categoryName;
    }

    public void setName(String name) {
        this.categoryName = name;
    }

    public ArrayList<CategoryData> getList() {
        return list;
    }


    /**
     * isMultiSelect and isSelect read fields declared in the base class, so their state is shared
     * with any base-class code that uses them.
     */
    @Override
    public boolean isMultiSelect() {
        return isMultiSelect;
    }

    @Override
    public void setMultiSelect(boolean multiSelect) {
        this.isMultiSelect = multiSelect;
    }

    /**
     * No setter for isSelect is declared here, so the selection state changes only through
     * base-class code.
     */
    @Override
    public boolean isSelect() {
        return isSelect;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getParentCategoryId() {
        return parentCategoryId;
    }

    public void setParentCategoryId(int parentCategoryId) {
        this.parentCategoryId = parentCategoryId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The base model uses parent and child ids to place nodes, so a node whose parentCategoryId
     * matches another node's categoryId is its child.
     */
    @Override
    public int getParentId() {
        return parentCategoryId;
    }

    @Override
    public int getChildId() {
        return categoryId;
    }

    @Override
    public String getTitle() {
        return categoryName;
    }

    /**
     * The raw ArrayList return exposes the same typed list that getList returns.
     */
    @Override
    public ArrayList getChildList() {
        return list;
    }

    /**
     * Because the parameter is a raw ArrayList, any list is accepted without element checks; an
     * element that is not a CategoryData only fails later, with a ClassCastException, when it is
     * read through getList's typed elements.
     */
    @Override
    public void setList(ArrayList list) {
        this.list = list;
    }
}
