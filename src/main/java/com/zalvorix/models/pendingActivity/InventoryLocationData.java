/*
 * Wraps a store location and adapts it to BaseCategoryModel so that a picker can list it. The
 * location id is the child id and the name is the title. Unlike Locaton, it is always flat: the
 * parent id is 0 and there are no children.
 */
package com.zalvorix.models.pendingActivity;

import com.zalvorix.models.BaseCategoryModel;

import java.util.ArrayList;

/**
 * A store location that parts are drawn from (locationList of InventoryLocationResponse).
 */
public class InventoryLocationData extends BaseCategoryModel {
    private int locationId;
    private String locationName;
    private int status;
    private int dataMode;

    public int getLocationId() {
        return locationId;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public int getStatus() {
        return status;
    }

    public int getDataMode() {
        return dataMode;
    }

    @Override
    public int getChildId() {
        return locationId;
    }

    @Override
    public String getTitle() {
        return locationName;
    }

    /**
     * Always 0, since store locations are not nested here.
     */
    @Override
    public int getParentId() {
        return 0;
    }

    @Override
    public ArrayList<BaseCategoryModel> getChildList() {
        return null;
    }

    /**
     * Ignores the list, so getChildList stays null.
     */
    @Override
    public void setList(ArrayList list) {

    }
}
