/*
 * Read-only triple that ties one user, with the user type given by userTypeId, to one location; it
 * has getters only.
 */
package com.zalvorix.models.locationwise;

/**
 * Links a user to a location (userLocationList).
 */
public class LocationWiseUser {
    private int userTypeId;
    private int userId;
    private int locationId;

    public int getUserTypeId() {
        return userTypeId;
    }

    public int getUserId() {
        return userId;
    }

    public int getLocationId() {
        return locationId;
    }

}
