/*
 * Holds one escalation record of a ticket as read-only data: every field is private with a getter
 * and no setter, and Serializable lets it travel in a Bundle or Intent extra.
 */
package com.zalvorix.models.pendingTicket;

import java.io.Serializable;

/**
 * One escalation of a ticket (ticketEscalationHistory).
 */
public class TicketEscalationHistoryData implements Serializable {
    private String ticketNo;
    /**
     * The dates and tat stay as the text received; nothing here parses or checks them.
     */
    private String createdDate;
    private String closureDate;
    private String escalationLevel;
    private String escalatedTo;
    private String tat;

    public String getTicketNo() {
        return ticketNo;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getClosureDate() {
        return closureDate;
    }

    public String getEscalationLevel() {
        return escalationLevel;
    }

    public String getEscalatedTo() {
        return escalatedTo;
    }

    public String getTat() {
        return tat;
    }

}
