/*
 * Read-only link row between a user group id and a location id, with a status kept as the int
 * received; getters only, no setters.
 */
package com.zalvorix.models.pendingTicket;

/**
 * Links a user group to a location (locationMapping).
 */
public class UserGroupMappingLocationData {
    private int userGroupId;
    private int locationId;
    private int status;

    public int getUserGroupId() {
        return userGroupId;
    }

    public int getLocationId() {
        return locationId;
    }

    public int getStatus() {
        return status;
    }

}
