/*
 * Serializable, mutable description of a single field within a section, mixing numeric ids and
 * modes with text values and three display flags. It holds no logic: each accessor reads or writes
 * one field directly, and only the three flags start with non-default values. Its sectionControlId
 * and attribute are the same two text properties that FieldPermissionList carries.
 */
package com.zalvorix.activities.addticket.createticket;

import java.io.Serializable;

public class SectionFields implements Serializable {
    private int columnControlId;
    private int ownerSectionId;


    private String sectionFieldName;
    private String sectionControlId;

    /**
     * Sort order is held as text, so ordering fields numerically means parsing it first; compared
     * as strings, "10" sorts before "9".
     */
    private String sortOrder;
    private int columnType;

        private String attribute;

        /**
         * These defaults make a newly built field optional, visible and enabled until a setter
         * says otherwise.
         */
        private boolean isRequired=false;

       private boolean  isVisible=true;

        private boolean isEnable=true;

        private String dataType;
        private int filterId;


        private int executeMode;
        /**
         * The spelling selecttionmode is part of the getter and setter names, so any code or
         * mapping that uses these accessors must spell it exactly the same way.
         */
        private int selecttionmode;


    public int getColumnControlId() {
        return columnControlId;
    }

    public void setColumnControlId(int columnControlId) {
        this.columnControlId = columnControlId;
    }

    public int getOwnerSectionId() {
        return ownerSectionId;
    }

    public void setOwnerSectionId(int ownerSectionId) {
        this.ownerSectionId = ownerSectionId;
    }

    public String getSectionFieldName() {
        return sectionFieldName;
    }

    public void setSectionFieldName(String sectionFieldName) {
        this.sectionFieldName = sectionFieldName;
    }

    public String getSectionControlId() {
        return sectionControlId;
    }

    public void setSectionControlId(String sectionControlId) {
        this.sectionControlId = sectionControlId;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public int getColumnType() {
        return columnType;
    }

    public void setColumnType(int columnType) {
        this.columnType = columnType;
    }

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }


    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public int getFilterId() {
        return filterId;
    }

    public void setFilterId(int filterId) {
        this.filterId = filterId;
    }

    public int getExecuteMode() {
        return executeMode;
    }

    public void setExecuteMode(int executeMode) {
        this.executeMode = executeMode;
    }

    public int getSelecttionmode() {
        return selecttionmode;
    }

    public void setSelecttionmode(int selecttionmode) {
        this.selecttionmode = selecttionmode;
    }

    /**
     * The flag accessors follow the isX/setX pattern even though the fields themselves carry the
     * is prefix, so setRequired writes isRequired.
     */
    public boolean isRequired() {
        return isRequired;
    }

    public void setRequired(boolean required) {
        isRequired = required;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }
}
