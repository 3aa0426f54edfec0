/*
 * Serializable container for two lists that travel together: purchase request statuses and
 * purchase request types. Each is a plain field with a getter and setter, returned as the same
 * reference and null until set.
 */
package com.zalvorix.activities.purchaseRequest.response;

import com.zalvorix.activities.purchaseRequest.model.PurchaseRequestStatusModel;
import com.zalvorix.activities.purchaseRequest.model.PurchaseRequestTypeModel;

import java.io.Serializable;
import java.util.List;

public class PurchaseRequestFilterResponse implements Serializable{
    private List<PurchaseRequestStatusModel> purchaseRequestStatusLists;
    /**
     * Entries are BaseCategoryModel rows with view type 10, titled by their requestType text.
     */
    private  List<PurchaseRequestTypeModel> purchaseRequestTypeList;

    public List<PurchaseRequestStatusModel> getPurchaseRequestStatusLists() {
        return purchaseRequestStatusLists;
    }

    public void setPurchaseRequestStatusLists(List<PurchaseRequestStatusModel> purchaseRequestStatusLists) {
        this.purchaseRequestStatusLists = purchaseRequestStatusLists;
    }

    public List<PurchaseRequestTypeModel> getPurchaseRequestTypeList() {
        return purchaseRequestTypeList;
    }

    public void setPurchaseRequestTypeList(List<PurchaseRequestTypeModel> purchaseRequestTypeList) {
        this.purchaseRequestTypeList = purchaseRequestTypeList;
    }



}
