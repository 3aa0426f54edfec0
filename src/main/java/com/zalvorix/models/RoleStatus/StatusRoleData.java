/*
 * Read-only link from one status to one role by id, with the status name and type carried along; a
 * set of these for a role tells which statuses that role may use.
 */
package com.zalvorix.models.RoleStatus;

import java.io.Serializable;

/**
 * A status that a role may use (statusList).
 */
public class StatusRoleData implements Serializable {
    private int statusId;
    private String statusName;
    private int roleId;
    private int statusTypeId;

    public int getStatusId() {
        return statusId;
    }

    public String getStatusName() {
        return statusName;
    }

    public int getRoleId() {
        return roleId;
    }

    public int getStatusTypeId() {
        return statusTypeId;
    }

}
