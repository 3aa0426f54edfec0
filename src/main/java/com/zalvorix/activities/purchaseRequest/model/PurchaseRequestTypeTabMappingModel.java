/*
 * Read-only mapping row: it has getters but no setters or constructor, so the four ints keep their
 * default 0 unless something outside these methods fills them.
 */
package com.zalvorix.activities.purchaseRequest.model;

/**
 * Links a request tab of a purchase request type to a category (reqTypeCategory).
 */
public class PurchaseRequestTypeTabMappingModel {
    private int requestTypeId;
    private int requestId;
    private int categoryId;
    private int status;

    public int getRequestTypeId() {
        return requestTypeId;
    }

    public int getRequestId() {
        return requestId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getStatus() {
        return status;
    }

}
