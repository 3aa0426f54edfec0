package com.zalvorix.activities.purchaseRequest.model;

/**
 * A request tab (item, asset, catalog, other) that a purchase request type allows (reqTypeMap).
 */
public class PurchaseRequestTypeTabModel {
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

}
