/*
 * Carries a list of InventoryLocationData in a serializable BaseApiModel subclass. The setter
 * keeps the caller's list reference, so later changes to that list show through the getter.
 */
package com.zalvorix.models.pendingActivity;

import com.zalvorix.models.BaseApiModel;

import java.io.Serializable;
import java.util.List;

public class InventoryLocationResponse extends BaseApiModel implements Serializable {

    private List<InventoryLocationData> locationList;

    public List<InventoryLocationData> getLocationList() {
        return locationList;
    }

    public void setLocationList(List<InventoryLocationData> locationList) {
        this.locationList = locationList;
    }
}
