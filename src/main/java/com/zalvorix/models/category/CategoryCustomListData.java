/*
 * Describes one custom field definition for a category: its key, value, data type, pick list,
 * required flag, sort position and owning section or module. Apart from plain accessors, the only
 * logic is a shared comparator that orders definitions by sortOrder, so a list of them can be
 * sorted into display order.
 */
package com.zalvorix.models.category;

import java.io.Serializable;
import java.util.Comparator;

public class CategoryCustomListData implements Serializable {
    private int moduleMetaDataId;
    private int categoryId;
    private String keyName;
    private String keyValue;
    private String fieldDataType;
    /**
     * pickList is held as a single String; nothing here splits or parses it.
     */
    private String pickList;
    /**
     * isRequired, withStatus and withCategory are int flags with no range check, and an unset
     * value reads as 0.
     */
    private int isRequired;
    /**
     * sortOrder is the only field read by SORT_COMPARATOR, so changing it changes where an entry
     * lands after sorting.
     */
    private int sortOrder;
    private String columnName;
    private int ownerSectionId;
    private int moduleMetaDataValueId;
    private String moduleName;
    private int withStatus;
    private int withCategory;

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public int getOwnerSectionId() {
        return ownerSectionId;
    }

    public void setOwnerSectionId(int ownerSectionId) {
        this.ownerSectionId = ownerSectionId;
    }

    public int getModuleMetaDataValueId() {
        return moduleMetaDataValueId;
    }

    public void setModuleMetaDataValueId(int moduleMetaDataValueId) {
        this.moduleMetaDataValueId = moduleMetaDataValueId;
    }

    public int getModuleMetaDataId() {
        return moduleMetaDataId;
    }

    public void setModuleMetaDataId(int moduleMetaDataId) {
        this.moduleMetaDataId = moduleMetaDataId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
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

    public int getWithStatus() {
        return withStatus;
    }

    public void setWithStatus(int withStatus) {
        this.withStatus = withStatus;
    }

    public int getWithCategory() {
        return withCategory;
    }

    public void setWithCategory(int withCategory) {
        this.withCategory = withCategory;
    }

    /**
     * The comparator sorts in ascending order by returning the difference of the two sortOrder
     * values: for 3 and 5 it returns 3 - 5 = -2, so the entry with 3 comes first. Equal sortOrder
     * values return 0, so a stable sort such as List.sort keeps their input order. Since the field
     * is static, it is not part of a serialized instance.
     */
    public static Comparator<CategoryCustomListData> SORT_COMPARATOR = new Comparator<CategoryCustomListData>() {
        @Override
        public int compare(CategoryCustomListData placeData, CategoryCustomListData placeData1) {
            //ascending order
            return (placeData.getSortOrder() - placeData1.getSortOrder());
        }
    };
}
