/*
 * Describes one field of a section: its name and current value, String type and control fields,
 * ids tying it to an owner section, module, category, status, location and menu, and int flags
 * such as required, isView and isAddUpdate. Instances are either built empty and filled through
 * setters, or built with just a name and a value. SORT_COMPARATOR orders them by sortOrder in the
 * same way Section orders sections.
 */
package com.zalvorix.models.assetfields;

import java.io.Serializable;
import java.util.Comparator;

public class SectionFields implements Serializable {

    /**
     * Sorts fields by ascending sortOrder: values 4 and 1 give 4 - 1 = 3, so the field with 1
     * comes first. Being static, it is not part of a serialized instance.
     */
    public static Comparator<SectionFields> SORT_COMPARATOR = new Comparator<SectionFields>() {
        @Override
        public int compare(SectionFields o1, SectionFields o2) {
            return o1.getSortOrder() - o2.getSortOrder();
        }
    };
    /**
     * Only these two fields are set by the two-argument constructor; every other field starts at
     * 0, false or null.
     */
    private String sectionFieldName;
    /**
     * Kept as a String regardless of dataType or fieldDataType; the class does no conversion
     * between the value and those type fields.
     */
    private String sectionFieldValue;

    public int getIsSelectedFields() {
        return isSelectedFields;
    }

    public void setIsSelectedFields(int isSelectedFields) {
        this.isSelectedFields = isSelectedFields;
    }

    /**
     * Held as an int rather than a boolean, like required, isView and isAddUpdate; the setters
     * accept any int with no range check.
     */
    private int isSelectedFields;

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    private int moduleId;

    public int getDataMode() {
        return dataMode;
    }

    public void setDataMode(int dataMode) {
        this.dataMode = dataMode;
    }

    private int dataMode;

    public int getWithCategory() {
        return withCategory;
    }

    public void setWithCategory(int withCategory) {
        this.withCategory = withCategory;
    }

    private int withCategory;

    public int getWithStatus() {
        return withStatus;
    }

    public void setWithStatus(int withStatus) {
        this.withStatus = withStatus;
    }

    private int withStatus;

    public String getSectionFieldValue() {
        return sectionFieldValue;
    }

    public void setSectionFieldValue(String sectionFieldValue) {
        this.sectionFieldValue = sectionFieldValue;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    private int categoryId;

    public String getCustomPickList() {
        return customPickList;
    }

    public void setCustomPickList(String customPickList) {
        this.customPickList = customPickList;
    }

    private String customPickList;

    public int getFieldStatus() {
        return fieldStatus;
    }

    public void setFieldStatus(int fieldStatus) {
        this.fieldStatus = fieldStatus;
    }

    private int fieldStatus;

    public int getModuleMetaDataId() {
        return moduleMetaDataId;
    }

    public void setModuleMetaDataId(int moduleMetaDataId) {
        this.moduleMetaDataId = moduleMetaDataId;
    }

    private int moduleMetaDataId;

    public String getSectionFieldName() {
        return sectionFieldName;
    }

    public void setSectionFieldName(String sectionFieldName) {
        this.sectionFieldName = sectionFieldName;
    }

    public int getStatusType() {
        return statusType;
    }

    public void setStatusType(int statusType) {
        this.statusType = statusType;
    }

    private int statusType;

    /**
     * A String, unlike the int columnControlId below; the class sets the two independently and
     * never relates them.
     */
    public String getSectionControlId() {
        return sectionControlId;
    }

    public void setSectionControlId(String sectionControlId) {
        this.sectionControlId = sectionControlId;
    }

    private String sectionControlId;

    /**
     * One of two String type fields, alongside fieldDataType; they are stored separately and never
     * compared here.
     */
    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    private String dataType;

    public String getAlignment() {
        return alignment;
    }

    public void setAlignment(String alignment) {
        this.alignment = alignment;
    }

    private String alignment;

    public String getToolTip() {
        return toolTip;
    }

    public void setToolTip(String toolTip) {
        this.toolTip = toolTip;
    }

    private String toolTip;

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    private String modelName;

    public String getFieldDataType() {
        return fieldDataType;
    }

    public void setFieldDataType(String fieldDataType) {
        this.fieldDataType = fieldDataType;
    }

    private String fieldDataType;

    public int getOwnerSectionId() {
        return ownerSectionId;
    }

    public void setOwnerSectionId(int ownerSectionId) {
        this.ownerSectionId = ownerSectionId;
    }

    /**
     * Same name and int type as Section.ownerSectionId; this class itself does not check the two
     * against each other.
     */
    private int ownerSectionId;

    public int getColumnControlId() {
        return columnControlId;
    }

    public void setColumnControlId(int columnControlId) {
        this.columnControlId = columnControlId;
    }

    private int columnControlId;

    public int getColumnType() {
        return columnType;
    }

    public void setColumnType(int columnType) {
        this.columnType = columnType;
    }

    private int columnType;

    public int getRequired() {
        return required;
    }

    public void setRequired(int required) {
        this.required = required;
    }

    private int required;

    public int getControlInLine() {
        return controlInLine;
    }

    public void setControlInLine(int controlInLine) {
        this.controlInLine = controlInLine;
    }

    private int controlInLine;

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * Read within this class only by SORT_COMPARATOR; fields left at the default 0 sort before any
     * with a positive order.
     */
    private int sortOrder;

    public int getMenuId() {
        return menuId;
    }

    public void setMenuId(int menuId) {
        this.menuId = menuId;
    }

    private int menuId;

    public int getIsView() {
        return isView;
    }

    public void setIsView(int isView) {
        this.isView = isView;
    }

    private int isView;

    public int getIsAddUpdate() {
        return isAddUpdate;
    }

    public void setIsAddUpdate(int isAddUpdate) {
        this.isAddUpdate = isAddUpdate;
    }

    private int isAddUpdate;

    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    /**
     * Stored as given; the class does not enforce it against the length of sectionFieldValue.
     */
    private int maxLength;

    public boolean isDisableOrNot() {
        return isDisableOrNot;
    }

    public void setDisableOrNot(boolean disableOrNot) {
        isDisableOrNot = disableOrNot;
    }

    /**
     * Read through isDisableOrNot and written through setDisableOrNot, so the bean property name
     * is disableOrNot while the field keeps the is prefix.
     */
    private boolean isDisableOrNot;

    public int getStatusId() {
        return statusId;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    private int statusId;

    public int getLocationId() {
        return locationId;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    private int locationId;

    /**
     * Sets just the name and the value; sortOrder stays 0, so such entries sort ahead of any with
     * a positive order.
     */
    public SectionFields(String sectionFieldName, String sectionFieldValue) {
        this.sectionFieldName = sectionFieldName;
        this.sectionFieldValue = sectionFieldValue;

    }

    /**
     * Leaves every field at its default so an instance can be filled entirely through setters.
     */
    public SectionFields() {
    }
}
