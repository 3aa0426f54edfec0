/*
 * Gathers one audit's reply into a single bean extending BaseApiModel. No list field is
 * initialised, so each starts null and must be checked before use. auditDetails and
 * auditCustomList have getters only, so through this class they can be read but not replaced,
 * while the filter lists, column names and counts can all be set.
 */
package com.zalvorix.models.auditAsset;

import com.zalvorix.models.BaseApiModel;
import com.zalvorix.models.assetcustomviewcreate.ViewAssetCustomCreate;

import java.util.List;

/**
 * The details of one audit: its assets, custom fields, the filters it was set up with and the
 * counts. Message 140 means the details are not to be stored.
 */
public class AuditDetailsData extends BaseApiModel {
    private int auditId;
    private List<AuditDetail> auditDetails;
    private List<ViewAssetCustomCreate> auditCustomList;
    /**
     * The category, department and location filters are held as strings, not int ids.
     */
    private List<String> category;
    private List<String> department;
    private List<String> location;
    /**
     * auditFields and assetColumnName are separate lists; nothing ties their sizes or order
     * together.
     */
    private List<String> auditFields;
    private List<String> assetColumnName;
    /**
     * The three counts are independent fields; nothing here checks that verified plus unVerified
     * equals total, such as 7 and 3 against a total of 10.
     */
    private int verified;
    private int unVerified;
    private int total;

    public int getAuditId() {
        return auditId;
    }

    public void setAuditId(int auditId) {
        this.auditId = auditId;
    }

    public List<AuditDetail> getAuditDetails() {
        return auditDetails;
    }

    public List<ViewAssetCustomCreate> getAuditCustomList() {
        return auditCustomList;
    }

    public List<String> getCategory() {
        return category;
    }

    public void setCategory(List<String> category) {
        this.category = category;
    }

    public List<String> getDepartment() {
        return department;
    }

    public void setDepartment(List<String> department) {
        this.department = department;
    }

    public List<String> getLocation() {
        return location;
    }

    public void setLocation(List<String> location) {
        this.location = location;
    }

    public List<String> getAuditFields() {
        return auditFields;
    }

    public void setAuditFields(List<String> auditFields) {
        this.auditFields = auditFields;
    }

    public List<String> getAssetColumnName() {
        return assetColumnName;
    }

    public void setAssetColumnName(List<String> assetColumnName) {
        this.assetColumnName = assetColumnName;
    }

    public int getVerified() {
        return verified;
    }

    public void setVerified(int verified) {
        this.verified = verified;
    }

    public int getUnVerified() {
        return unVerified;
    }

    public void setUnVerified(int unVerified) {
        this.unVerified = unVerified;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

}
