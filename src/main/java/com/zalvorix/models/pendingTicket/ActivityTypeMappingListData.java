/*
 * Holds one serializable mapping row between a ticket type and an activity type, with the activity
 * type's display name and two integer flags. Each field has a plain getter and setter and starts
 * at its Java default (0 or null).
 */
package com.zalvorix.models.pendingTicket;

import java.io.Serializable;

public class ActivityTypeMappingListData implements Serializable {

    /**
     * Id of the mapping row itself, kept separate from the two ids it links.
     */
    private int ticketTypeActivityMappingId;
    private int activityTypeId;
    private int ticketTypeId;
    private String activityType;
    /**
     * status and dataMode are plain ints stored as given, with no range checks; an unset row reads
     * 0 for both.
     */
    private int status;
    private int dataMode;

    public int getTicketTypeActivityMappingId() {
        return ticketTypeActivityMappingId;
    }

    public void setTicketTypeActivityMappingId(int ticketTypeActivityMappingId) {
        this.ticketTypeActivityMappingId = ticketTypeActivityMappingId;
    }

    public int getActivityTypeId() {
        return activityTypeId;
    }

    public void setActivityTypeId(int activityTypeId) {
        this.activityTypeId = activityTypeId;
    }

    public int getTicketTypeId() {
        return ticketTypeId;
    }

    public void setTicketTypeId(int ticketTypeId) {
        this.ticketTypeId = ticketTypeId;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDataMode() {
        return dataMode;
    }

    public void setDataMode(int dataMode) {
        this.dataMode = dataMode;
    }
}
