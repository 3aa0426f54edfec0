/*
 * Adds a list of Locaton entries to BaseApiModel. The setter keeps the caller's list reference,
 * and the getter returns it, or null before any set.
 */
package com.zalvorix.models.location;

import com.zalvorix.models.BaseApiModel;

import java.util.List;

public class LocationResponse extends BaseApiModel {
    private List<Locaton> locationList;

    public List<Locaton> getLocationList() {
        return locationList;
    }

    public void setLocationList(List<Locaton> locationList) {
        this.locationList = locationList;
    }
}
