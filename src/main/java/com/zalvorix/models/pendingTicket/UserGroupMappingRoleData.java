/*
 * Read-only link row between a user group id and a role id, with a status kept as the int
 * received; getters only.
 */
package com.zalvorix.models.pendingTicket;

/**
 * Links a user group to a role (roleMapping).
 */
public class UserGroupMappingRoleData {
    private int userGroupId;
    private int roleId;
    private int status;

    public int getUserGroupId() {
        return userGroupId;
    }

    public int getRoleId() {
        return roleId;
    }

    public int getStatus() {
        return status;
    }

}
