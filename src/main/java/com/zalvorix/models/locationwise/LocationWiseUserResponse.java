/*
 * Adds a list of LocationWiseUser entries named userLocationList to BaseApiModel. The getter
 * returns whatever list reference was last set, or null before any set.
 */
package com.zalvorix.models.locationwise;

import com.zalvorix.models.BaseApiModel;

import java.util.List;

public class LocationWiseUserResponse extends BaseApiModel {
    private List<LocationWiseUser> userLocationList;

    public List<LocationWiseUser> getUserLocationList() {
        return userLocationList;
    }

    public void setUserLocationList(List<LocationWiseUser> userLocationList) {
        this.userLocationList = userLocationList;
    }
}
