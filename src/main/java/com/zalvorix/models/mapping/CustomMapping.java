/*
 * Holds four values of one mapping entry, three ints and a string control id, set and read through
 * plain accessors with no checks; being Serializable with no transient fields, all four go along
 * when an instance is serialized.
 */
package com.zalvorix.models.mapping;

import java.io.Serializable;

public class CustomMapping implements Serializable {
    /**
     * The int fields default to 0 until set, while columnControlId stays null.
     */
    private int moduleMetaDataId;
    private int moduleMetaDataPicklistId;
    private int displayMode;
    private String columnControlId;

    public int getModuleMetaDataId() {
        return moduleMetaDataId;
    }

    public void setModuleMetaDataId(int moduleMetaDataId) {
        this.moduleMetaDataId = moduleMetaDataId;
    }

    public int getModuleMetaDataPicklistId() {
        return moduleMetaDataPicklistId;
    }

    public void setModuleMetaDataPicklistId(int moduleMetaDataPicklistId) {
        this.moduleMetaDataPicklistId = moduleMetaDataPicklistId;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public String getColumnControlId() {
        return columnControlId;
    }

    public void setColumnControlId(String columnControlId) {
        this.columnControlId = columnControlId;
    }
}
