/*
 * One allowed step in a role's status workflow: the source status with its id, name and type, and
 * the id of the status it may move to, all read-only.
 */
package com.zalvorix.models.RoleStatus;

import java.io.Serializable;

/**
 * A status change allowed for a role: from statusId to nextStatusId (statusMappingList).
 */
public class StatusMappingData implements Serializable {
    private int statusMppingId;
    private int statusId;
    private String statusName;
    private int statusTypeId;
    /**
     * Only the target's id is kept; no name for the target status is held here.
     */
    private int nextStatusId;

    public int getStatusMppingId() {
        return statusMppingId;
    }

    public int getStatusId() {
        return statusId;
    }

    public String getStatusName() {
        return statusName;
    }

    public int getStatusTypeId() {
        return statusTypeId;
    }

    public int getNextStatusId() {
        return nextStatusId;
    }

}
