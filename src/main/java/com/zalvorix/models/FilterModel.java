/*
 * Serializable bundle of filter state: two asset lists, six category lists, a map of selected
 * search types keyed by string, and a selected flag. isFilterSelected reports whether any category
 * list or the map holds entries, which lets callers tell an active filter from an empty one.
 */
package com.zalvorix.models;

import com.zalvorix.models.assetview.Asset;
import com.zalvorix.models.searchType.SearchTypedata;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

import simplifii.framework.utility.CollectionUtils;

public class FilterModel implements Serializable {

    private ArrayList<Asset> listAlloted;
    private ArrayList<Asset> listUnAlloted;
    private ArrayList<BaseCategoryModel> listCondition;
    private ArrayList<BaseCategoryModel> listStatus;
    private ArrayList<BaseCategoryModel> listAllotedTo;
    private ArrayList<BaseCategoryModel> listDepartment;
    private ArrayList<BaseCategoryModel> listCategories;
    private ArrayList<BaseCategoryModel> listLocation;
    private Map<String, SearchTypedata> selectMap;
    /**
     * Set only through setSelected and not consulted by isFilterSelected.
     */
    private boolean IsSelected;


    public boolean isSelected() {
        return IsSelected;
    }

    public void setSelected(boolean selected) {
        IsSelected = selected;
    }

    public ArrayList<Asset> getListAlloted() {
        return listAlloted;
    }

    public void setListAlloted(ArrayList<Asset> listAlloted) {
        this.listAlloted = listAlloted;
    }

    public ArrayList<Asset> getListUnAlloted() {
        return listUnAlloted;
    }

    public void setListUnAlloted(ArrayList<Asset> listUnAlloted) {
        this.listUnAlloted = listUnAlloted;
    }

    public ArrayList<BaseCategoryModel> getListCondition() {
        return listCondition;
    }

    public void setListCondition(ArrayList<BaseCategoryModel> listCondition) {
        this.listCondition = listCondition;
    }

    public ArrayList<BaseCategoryModel> getListStatus() {
        return listStatus;
    }

    public void setListStatus(ArrayList<BaseCategoryModel> listStatus) {
        this.listStatus = listStatus;
    }

    public ArrayList<BaseCategoryModel> getListAllotedTo() {
        return listAllotedTo;
    }

    public void setListAllotedTo(ArrayList<BaseCategoryModel> listAllotedTo) {
        this.listAllotedTo = listAllotedTo;
    }

    public ArrayList<BaseCategoryModel> getListDepartment() {
        return listDepartment;
    }

    public void setListDepartment(ArrayList<BaseCategoryModel> listDepartment) {
        this.listDepartment = listDepartment;
    }

    public ArrayList<BaseCategoryModel> getListCategories() {
        return listCategories;
    }

    public void setListCategories(ArrayList<BaseCategoryModel> listCategories) {
        this.listCategories = listCategories;
    }

    public ArrayList<BaseCategoryModel> getListLocation() {
        return listLocation;
    }

    public void setListLocation(ArrayList<BaseCategoryModel> listLocation) {
        this.listLocation = listLocation;
    }

    public Map<String, SearchTypedata> getSelectMap() {
        return selectMap;
    }

    public void setSelectMap(Map<String, SearchTypedata> selectMap) {
        this.selectMap = selectMap;
    }

    /**
     * Checks the lists in a fixed order (allotted-to, categories, condition, department, location,
     * status) and returns true at the first one that passes CollectionUtils.isNotEmpty, then falls
     * back to the map. For example, with every list null and selectMap holding one entry the
     * result is true; with selectMap null or empty it is false. The allotted and unallotted asset
     * lists and the IsSelected flag take no part.
     */
    public boolean isFilterSelected() {
        if (CollectionUtils.isNotEmpty(this.listAllotedTo)) {
            return true;

        } else if (CollectionUtils.isNotEmpty(this.listCategories)) {
            return true;
        } else if (CollectionUtils.isNotEmpty(this.listCondition)) {
            return true;
        } else if (CollectionUtils.isNotEmpty(this.listDepartment)) {
            return true;
        } else if (CollectionUtils.isNotEmpty(this.listLocation)) {
            return true;
        } else if (CollectionUtils.isNotEmpty(this.listStatus)) {
            return true;
        } else return this.selectMap != null && this.selectMap.size() > 0;
    }
}
