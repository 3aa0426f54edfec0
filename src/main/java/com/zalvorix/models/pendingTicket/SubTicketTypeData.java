/*
 * Holds one serializable ticket-type node: its id, its parent's id, its display name and a level,
 * each with a plain getter and setter.
 */
package com.zalvorix.models.pendingTicket;

import java.io.Serializable;

public class SubTicketTypeData implements Serializable {

    private int TicketTypeId;
    /**
     * Stored as given; nothing here checks that it names an existing type or that it differs from
     * TicketTypeId.
     */
    private int ParentTicketTypeId;
    private String TicketType;
    /**
     * Not computed from the parent chain here; it holds whatever value was set, defaulting to 0.
     */
    private int level;

    public int getTicketTypeId() {
        return TicketTypeId;
    }

    public void setTicketTypeId(int ticketTypeId) {
        TicketTypeId = ticketTypeId;
    }

    public int getParentTicketTypeId() {
        return ParentTicketTypeId;
    }

    public void setParentTicketTypeId(int parentTicketTypeId) {
        ParentTicketTypeId = parentTicketTypeId;
    }

    public String getTicketType() {
        return TicketType;
    }

    public void setTicketType(String ticketType) {
        TicketType = ticketType;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
