/*
 * Holds one serializable mapping row between a priority type and a ticket type, with the priority
 * type's display name and two integer flags. Each field has a plain getter and setter and starts
 * at 0 or null until set.
 */
package com.zalvorix.models.pendingTicket;

import java.io.Serializable;

public class PriorityTicketTypeMappingData implements Serializable {

    /**
     * Id of the mapping row itself, distinct from the two ids it links.
     */
    private int ticketPriorityTypeMappingId;
    private int priorityTypeId;
    private int ticketTypeId;
    private String priorityType;
    /**
     * dataMode and status are plain ints stored as given, with no range checks; both read 0 when
     * unset.
     */
    private int dataMode;
    private int status;

    public int getTicketPriorityTypeMappingId() {
        return ticketPriorityTypeMappingId;
    }

    public void setTicketPriorityTypeMappingId(int ticketPriorityTypeMappingId) {
        this.ticketPriorityTypeMappingId = ticketPriorityTypeMappingId;
    }

    public int getPriorityTypeId() {
        return priorityTypeId;
    }

    public void setPriorityTypeId(int priorityTypeId) {
        this.priorityTypeId = priorityTypeId;
    }

    public int getTicketTypeId() {
        return ticketTypeId;
    }

    public void setTicketTypeId(int ticketTypeId) {
        this.ticketTypeId = ticketTypeId;
    }

    public String getPriorityType() {
        return priorityType;
    }

    public void setPriorityType(String priorityType) {
        this.priorityType = priorityType;
    }

    public int getDataMode() {
        return dataMode;
    }

    public void setDataMode(int dataMode) {
        this.dataMode = dataMode;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
