/*
 * Extends BaseApiModel with a vendor list and three counters, each paired with a color string:
 * pending, deployed and reason. A separate custom list holds rows as string-to-string maps. All
 * members are plain accessors, and both lists are stored by reference and stay null until a setter
 * or deserializer fills them.
 */
package com.zalvorix.models.vendor;

import com.zalvorix.models.BaseApiModel;

import java.util.List;
import java.util.Map;

public class VendorResponse extends BaseApiModel {
/**
 * Each count pairs with the color field of the same prefix, such as reasonCount with reasonColor;
 * the class links them only by name and never checks them against each other.
 */
private  int reasonCount;
private int pendingCount;
private String pendingColor;
private String deployedColor;
private String reasonColor;
private int deployedCount;


public List<Map<String, String>> getCustom() {
return custom;
}

public void setCustom(List<Map<String, String>> custom) {
this.custom = custom;
}

/**
 * Unlike Vendor's custom field, which is a typed list of VendorListCustom, these rows are untyped
 * maps from string keys to string values.
 */
private  List<Map<String,String>> custom;

    public String getDeployedColor() {
        return deployedColor;
    }

    public void setDeployedColor(String deployedColor) {
        this.deployedColor = deployedColor;
    }

    public String getPendingColor() {
        return pendingColor;
    }

    public void setPendingColor(String pendingColor) {
        this.pendingColor = pendingColor;
    }
    public String getReasonColor() {
        return reasonColor;
    }

    public void setReasonColor(String reasonColor) {
        this.reasonColor = reasonColor;
    }

    public int getPendingCount() {
        return pendingCount;
    }

    public void setPendingCount(int pendingCount) {
        this.pendingCount = pendingCount;
    }

    public int getDeployedCount() {
        return deployedCount;
    }

    public void setDeployedCount(int deployedCount) {
        this.deployedCount = deployedCount;
    }

    public int getReasonCount() {
        return reasonCount;
    }

    public void setReasonCount(int reasonCount) {
        this.reasonCount = reasonCount;
    }

    public List<Vendor> getVendorList() {
        return vendorList;
    }

    public void setVendorList(List<Vendor> vendorList) {
        this.vendorList = vendorList;
    }

    /**
     * Each element is a full Vendor, so getTitle and the category hooks work directly on the
     * returned entries.
     */
    private List<Vendor> vendorList;
}
