/*
 * Holds one audited field value for an asset as a plain mutable bean: each private field has a
 * getter and setter that only read or store it, with no validation, defaults or derived values.
 * Primitive fields start at 0 or false and String fields at null until a setter runs.
 */
package com.zalvorix.models.auditAsset;

import java.io.Serializable;

/**
 * Every field is a primitive or a String, so a whole instance can go through standard Java
 * serialization without any custom handling.
 */
public class AuditDetail implements Serializable {
    /**
     * Three separate int identifiers (auditAssetDetailId, id and auditID) are kept; none is
     * computed from another, so each must be set on its own.
     */
    private int auditAssetDetailId;
    private int assetId;
    private String fileReferenceCode;
    private String keyValue;
    private String keyName;
    /**
     * showInList and isEditable are plain ints, not booleans, and no setter limits them to 0 or 1;
     * an unset value reads as 0.
     */
    private int showInList;
    private int isEditable;
    private String columnName;
    private int id;
    private String columnControlId;
    private String displayName;
    private String remark;
    private String dataType;
    /**
     * tempKeyValue is stored apart from keyValue; no method here copies one into the other, so
     * callers decide when they differ.
     */
    private String tempKeyValue;

    private int status;
    /**
     * Because the accessors are isSelect and setSelect, JavaBeans-style tools see this as a
     * property named "select", not "isSelect".
     */
    private boolean isSelect;
    private boolean showError;

    private String searchKey;
    private String barcodeSearch;
    /**
     * isSync is an int flag with no range check, and it defaults to 0 until set.
     */
    private int isSync;
    private int auditID;
    private String action;

    private String mainAudit;

    private String fileName;

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getBarcodeSearch() {
        return barcodeSearch;
    }

    public void setBarcodeSearch(String barcodeSearch) {
        this.barcodeSearch = barcodeSearch;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public int getIsEditable() {
        return isEditable;
    }

    public void setIsEditable(int isEditable) {
        this.isEditable = isEditable;
    }

    public int getAuditID() {
        return auditID;
    }

    public void setAuditID(int auditID) {
        this.auditID = auditID;
    }

    public int getIsSync() {
        return isSync;
    }

    public void setIsSync(int isSync) {
        this.isSync = isSync;
    }

    public String getMainAudit() {
        return mainAudit;
    }

    public void setMainAudit(String mainAudit) {
        this.mainAudit = mainAudit;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getColumnControlId() {
        return columnControlId;
    }

    public void setColumnControlId(String columnControlId) {
        this.columnControlId = columnControlId;
    }

    public boolean isShowError() {
        return showError;
    }

    public void setShowError(boolean showError) {
        this.showError = showError;
    }

    public String getTempKeyValue() {
        return tempKeyValue;
    }

    public void setTempKeyValue(String tempKeyValue) {
        this.tempKeyValue = tempKeyValue;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * The parameter is named select, so the field can be assigned without "this".
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAssetId() {
        return assetId;
    }

    public void setAssetId(int assetId) {
        this.assetId = assetId;
    }

    public int getShowInList() {
        return showInList;
    }

    public void setShowInList(int showInList) {
        this.showInList = showInList;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getKeyValue() {
        return keyValue;
    }

    public void setKeyValue(String keyValue) {
        this.keyValue = keyValue;
    }

    public int getAuditAssetDetailId() {
        return auditAssetDetailId;
    }

    public void setAuditAssetDetailId(int auditAssetDetailId) {
        this.auditAssetDetailId = auditAssetDetailId;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getFileReferenceCode() {
        return fileReferenceCode;
    }

    public void setFileReferenceCode(String fileReferenceCode) {
        this.fileReferenceCode = fileReferenceCode;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
