/*
 * Serializable record with twelve fields for one custom field entry tied to a status id. It covers
 * section and sort position, column and key names, data type, a required flag, pick list text, a
 * module name and two integer switches. It has only field accessors and no logic, so values are
 * stored exactly as given.
 */
package com.zalvorix.models.status;

import java.io.Serializable;

/**
 * Serializable is implemented with no explicit serialVersionUID, so the JVM derives one from the
 * class structure. Adding, removing or retyping a field changes that id, and instances serialized
 * before the change then fail to deserialize.
 */
public class StatusCustomListData implements Serializable {
    private int ownerSectionId;
    /**
     * The sort order is only stored; nothing in this class sorts entries by it.
     */
    private int sortOrder;
    private String columnName;
    private int moduleMetaDataId;
    private int statusId;
    private String keyName;
    private String fieldDataType;
    /**
     * isRequired, withCategory and withStatus are ints, not booleans. No method here limits them
     * to 0 or 1, and unset values read as 0.
     */
    private int isRequired;
    /**
     * The pick list is a single string, and this class does not split it into options.
     */
    private String pickList;
    private String moduleName;
    private int withCategory;
    private int withStatus;

    public int getOwnerSectionId() {
        return ownerSectionId;
    }

    public void setOwnerSectionId(int ownerSectionId) {
        this.ownerSectionId = ownerSectionId;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public int getModuleMetaDataId() {
        return moduleMetaDataId;
    }

    public void setModuleMetaDataId(int moduleMetaDataId) {
        this.moduleMetaDataId = moduleMetaDataId;
    }

    public int getStatusId() {
        return statusId;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getFieldDataType() {
        return fieldDataType;
    }

    public void setFieldDataType(String fieldDataType) {
        this.fieldDataType = fieldDataType;
    }

    public int getIsRequired() {
        return isRequired;
    }

    public void setIsRequired(int isRequired) {
        this.isRequired = isRequired;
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

    public int getWithCategory() {
        return withCategory;
    }

    public void setWithCategory(int withCategory) {
        this.withCategory = withCategory;
    }

    public int getWithStatus() {
        return withStatus;
    }

    public void setWithStatus(int withStatus) {
        this.withStatus = withStatus;
    }
}
