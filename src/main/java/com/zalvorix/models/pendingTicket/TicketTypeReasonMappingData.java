/*
 * Links a reason, by id and name, to a ticket type under a mapping id, with a status and a data
 * mode. It exposes the reason through the BaseCategoryModel contract: getChildId gives reasonId
 * and getTitle gives reasonName. The parent id is always 0, and there is no child list.
 */
package com.zalvorix.models.pendingTicket;

import com.zalvorix.models.BaseCategoryModel;

import java.util.ArrayList;

public class TicketTypeReasonMappingData extends BaseCategoryModel {

    private int ticketMappingId;
    private int ticketTypeId;
    private int status;
    private int reasonId;
    private int dataMode;
    private String reasonName;

    public int getTicketMappingId() {
        return ticketMappingId;
    }

    public void setTicketMappingId(int ticketMappingId) {
        this.ticketMappingId = ticketMappingId;
    }

    public int getTicketTypeId() {
        return ticketTypeId;
    }

    public void setTicketTypeId(int ticketTypeId) {
        this.ticketTypeId = ticketTypeId;
    }

    public String getReasonName() {
        return reasonName;
    }

    public void setReasonName(String reasonName) {
        this.reasonName = reasonName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getReasonId() {
        return reasonId;
    }

    public void setReasonId(int reasonId) {
        this.reasonId = reasonId;
    }

    public int getDataMode() {
        return dataMode;
    }

    public void setDataMode(int dataMode) {
        this.dataMode = dataMode;
    }

    /**
     * The body is empty, so any list passed in is dropped and getChildList stays null.
     */
    @Override
    public void setList(ArrayList list)
    {

    }

    /**
     * Always returns 0 rather than ticketTypeId, so each reason appears with no parent through
     * this contract.
     */
    @Override
    public int getParentId()
    {
        return 0;
    }

    @Override
    public int getChildId()
    {
        return reasonId;
    }

    @Override
    public String getTitle()
    {
        return reasonName;
    }

    @Override
    public ArrayList getChildList()
    {
        return null;
    }
}
