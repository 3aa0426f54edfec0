/*
 * Mutable unit row that doubles as a flat BaseCategoryModel entry: getChildId gives unitId and
 * getTitle gives unitName, so pickers built on that model can list units.
 */
package com.zalvorix.models.unit;

import com.zalvorix.models.BaseCategoryModel;

import java.util.ArrayList;

/**
 * A unit of measure, kept in the unit table and offered in purchase request lines.
 */
public class Unit extends BaseCategoryModel {
    private int unitId;
    private String unitName;
    private int status;
    private int dataMode;

    public int getUnitId() {
        return unitId;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Read-only here: dataMode has a getter but no setter.
     */
    public int getDataMode() {
        return dataMode;
    }

    @Override
    public int getChildId() {
        return unitId;
    }

    @Override
    public String getTitle() {
        return unitName;
    }

    /**
     * Flat entry: parent 0 and no child list, and setList ignores whatever it is given.
     */
    @Override
    public int getParentId() {
        return 0;
    }

    @Override
    public ArrayList<BaseCategoryModel> getChildList() {
        return null;
    }

    @Override
    public void setList(ArrayList list) {

    }
}
