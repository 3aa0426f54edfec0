/*
 * Read-only link row between a user group id and a ticket type id, with a status kept as the int
 * received; getters only, no setters.
 */
package com.zalvorix.models.pendingTicket;

/**
 * Links a user group to a ticket type (ticketTypeMapping).
 */
public class UserGroupMappingTicketTypeData {
    private int userGroupId;
    private int ticketTypeId;
    private int status;

    public int getUserGroupId() {
        return userGroupId;
    }

    public int getTicketTypeId() {
        return ticketTypeId;
    }

    public int getStatus() {
        return status;
    }

}
