/*
 * Holds one allowed tab of a purchase request type and presents it as a BaseCategoryModel entry,
 * so a picker can list the tabs of the chosen type. getChildId returns the request id, not the
 * request type id. Tabs of one type therefore share requestTypeId but stay distinct in the picker.
 * The request name serves as the title.
 */
package com.zalvorix.activities.purchaseRequest.model;

import com.zalvorix.models.BaseCategoryModel;

import java.util.ArrayList;

/**
 * A request tab (item, asset, catalog, other) that a purchase request type allows (reqTypeMap).
 */
public class PurchaseRequestTypeTabModel extends BaseCategoryModel {
    private int requestTypeId;
    private int requestId;
    private int status;
    private String requestName;

    public int getRequestTypeId() {
        return requestTypeId;
    }

    public void setRequestTypeId(int requestTypeId) {
        this.requestTypeId = requestTypeId;
    }

    public int getRequestId() {
        return requestId;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRequestName() {
        return requestName;
    }

    public void setRequestName(String requestName) {
        this.requestName = requestName;
    }

    @Override
    public int getChildId() {
        return requestId;
    }

    @Override
    public String getTitle() {
        return requestName;
    }

    @Override
    public int getParentId() {
        // Always 0, and the child list is null, so the tabs are listed flat.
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
