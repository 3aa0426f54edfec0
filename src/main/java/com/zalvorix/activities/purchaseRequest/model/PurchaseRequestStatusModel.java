/*
 * Holds one purchase request status and also exposes it through BaseCategoryModel, so the same
 * object can fill a filter list. getChildId returns the same value as getId, and getTitle the same
 * text as getStatusName.
 */
package com.zalvorix.activities.purchaseRequest.model;

import com.zalvorix.models.BaseCategoryModel;

import java.util.ArrayList;

/**
 * A purchase request status, kept in the purchaseRequestStatus table and offered in filters.
 */
public class PurchaseRequestStatusModel extends BaseCategoryModel {
    private int id;
    private String statusName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    @Override
    public int getChildId() {
        return id;
    }

    @Override
    public String getTitle() {
        return statusName;
    }

    @Override
    public int getParentId() {
        // With 0 here and a null child list, each status is a flat, top-level choice; setList
        // keeps nothing.
        return 0;
    }

    @Override
    public ArrayList<BaseCategoryModel> getChildList() {
        return null;
    }

    @Override
    public void setList(ArrayList list) {

    }
}
