/*
 * Read-only summary of one ticket as the list shows it: every field has a getter and none has a
 * setter. Names such as the status, priority, reporter, assignee and location are ready-to-show
 * strings. Only the ticket id, detail id and status id are kept as numbers.
 */
package com.zalvorix.models.pendingTicket;

import java.io.Serializable;

/**
 * One ticket of the pending ticket list (ticketDetailsList).
 */
public class PendingTicketDetailData implements Serializable {
    private int ticketId;
    /**
     * ticketId identifies the ticket and ticketDetailId a separate detail record of it; both are
     * returned as received.
     */
    private int ticketDetailId;
    private String ticketNo;
    private String ticketType;
    /**
     * ticketStatus is the text to show, while ticketStatusId is the number to compare when
     * branching on status.
     */
    private String ticketStatus;
    private int ticketStatusId;
    private String priorityType;
    private String reportedBy;
    private String assignee;
    private String location;
    private String description;
    /**
     * Both dates are plain strings, and this class never parses them.
     */
    private String createdDate;
    private String date;

    public int getTicketId() {
        return ticketId;
    }

    public int getTicketDetailId() {
        return ticketDetailId;
    }

    public String getTicketNo() {
        return ticketNo;
    }

    public String getTicketType() {
        return ticketType;
    }

    public String getTicketStatus() {
        return ticketStatus;
    }

    public int getTicketStatusId() {
        return ticketStatusId;
    }

    public String getPriorityType() {
        return priorityType;
    }

    public String getReportedBy() {
        return reportedBy;
    }

    public String getAssignee() {
        return assignee;
    }

    public String getLocation() {
        return location;
    }

    public String getDescription() {
        return description;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getDate() {
        return date;
    }

}
