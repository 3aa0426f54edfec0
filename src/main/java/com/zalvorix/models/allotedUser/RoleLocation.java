/*
 * Read-only pairing of one role id with one location id; several rows make up a role's locations.
 */
package com.zalvorix.models.allotedUser;

/**
 * A location that a role may see (roleLocationList).
 */
public class RoleLocation {
    private int locationId;
    private int roleId;

    public int getLocationId() {
        return locationId;
    }

    public int getRoleId() {
        return roleId;
    }

}
