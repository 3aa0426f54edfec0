/*
 * Carries one custom field's metadata and value: key name and value, field type, pick list, module
 * name, file reference code, and several ids and int flags. It adapts that data to
 * BaseCategoryModel by overriding its methods. The title comes from keyName, the child and parent
 * ids are fixed at 0, getChildList returns null, and getViewType returns the constant 23. Apart
 * from these overrides, the members are plain getters and setters with no validation, and unset
 * int fields read as 0.
 */
package com.zalvorix.models.assetcustomviewcreate;

import com.zalvorix.models.BaseCategoryModel;

import java.io.Serializable;
import java.util.ArrayList;

public class ViewAssetCustomCreate extends BaseCategoryModel implements Serializable {

    private int moduleMetaDataId;
    private String keyName;
    /**
     * isRequired, isShownOnTransfer, isFilter and isSync are ints, not booleans, and nothing here
     * restricts them to 0 or 1.
     */
    private int isRequired;
    private String fieldType;
    /**
     * Held as a single String; nothing here splits it into options or checks it against keyValue.
     */
    private String pickList;
    private int dataMode;
    private String moduleName;
    private int columnControlId;
    private String keyValue;
    private int isShownOnTransfer;
    private String fileReferenceCode;
    /**
     * Read and written only through getSectionControlId and setSectionControlId; no accessor uses
     * the field's own name.
     */
    private String sectionFieldId;
    private int auditId;
    private int isFilter;
    private int status;
    private int isSync;

    private int purchaseRequisitionType;

    /**
     * Kept separately from moduleMetaDataId and moduleMetaDataValueId; nothing here keeps the
     * three consistent.
     */
    private String moduleMetaData;
    private int moduleMetaDataValueId;

    private int activityHistoryId;
    private int auditAssetDetailId;

    public String getFileReferenceCode() {
        return fileReferenceCode;
    }

    public void setFileReferenceCode(String fileReferenceCode) {
        this.fileReferenceCode = fileReferenceCode;
    }

    public String getSectionControlId() {
        return sectionFieldId;
    }

    public void setSectionControlId(String sectionFieldId) {
        this.sectionFieldId = sectionFieldId;
    }

    public int getIsFilter() {
        return isFilter;
    }

    public void setIsFilter(int isFilter) {
        this.isFilter = isFilter;
    }

    public int getAuditId() {
        return auditId;
    }

    public void setAuditId(int auditId) {
        this.auditId = auditId;
    }

    public int getIsSync() {
        return isSync;
    }

    public void setIsSync(int isSync) {
        this.isSync = isSync;
    }

    public int getAuditAssetDetailId() {
        return auditAssetDetailId;
    }

    public void setAuditAssetDetailId(int auditAssetDetailId) {
        this.auditAssetDetailId = auditAssetDetailId;
    }

    public int getModuleMetaDataValueId() {
        return moduleMetaDataValueId;
    }

    public void setModuleMetaDataValueId(int moduleMetaDataValueId) {
        this.moduleMetaDataValueId = moduleMetaDataValueId;
    }

    public int getActivityHistoryId() {
        return activityHistoryId;
    }

    public void setActivityHistoryId(int activityHistoryId) {
        this.activityHistoryId = activityHistoryId;
    }

    public int getModuleMetaDataId() {
        return moduleMetaDataId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setModuleMetaDataId(int moduleMetaDataId) {
        this.moduleMetaDataId = moduleMetaDataId;
    }

    public String getKeyValue() {
        return keyValue;
    }

    public void setKeyValue(String keyValue) {
        this.keyValue = keyValue;
    }

    public int getColumnControlId() {
        return columnControlId;
    }

    public void setColumnControlId(int columnControlId) {
        this.columnControlId = columnControlId;
    }

    public int getDataMode() {
        return dataMode;
    }

    public void setDataMode(int dataMode) {
        this.dataMode = dataMode;
    }

    public String getModuleMetaData() {
        return moduleMetaData;
    }

    public void setModuleMetaData(String moduleMetaData) {
        this.moduleMetaData = moduleMetaData;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public int getIsRequired() {
        return isRequired;
    }

    public void setIsRequired(int isRequired) {
        this.isRequired = isRequired;
    }

    public String getFieldType() {
        return fieldType;
    }

    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
    }

    public String getPickList() {
        return pickList;
    }

    public void setPickList(String pickList) {
        this.pickList = pickList;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    @Override
    public String getTitle() {
        // The title exposed through BaseCategoryModel is keyName, so a null keyName gives a null
        // title.
        return keyName;
    }

    @Override
    public void setList(ArrayList list) {

    }

    @Override
    public int getChildId() {
        // Returns 0 for every instance, whatever ids the object holds.
        return 0;
    }

    @Override
    public ArrayList<BaseCategoryModel> getChildList() {
        // Returns null rather than an empty list, so code iterating the child list must check for
        // null first.
        return null;
    }

    @Override
    public int getParentId() {
        // Fixed at 0, so every instance reports the same parent id.
        return 0;
    }

    @Override
    public int getViewType() {
        // Returns the constant 23 for every instance; no field affects it.
        return 23;
    }

    public int getIsShownOnTransfer() {
        return isShownOnTransfer;
    }

    public void setIsShownOnTransfer(int isShownOnTransfer) {
        this.isShownOnTransfer = isShownOnTransfer;
    }

    public int getPurchaseRequisitionType() {
        return purchaseRequisitionType;
    }

    public void setPurchaseRequisitionType(int purchaseRequisitionType) {
        this.purchaseRequisitionType = purchaseRequisitionType;
    }
}
