/*
 * Links a ticket type id to a category id under a mapping id, together with a status and a data
 * mode. It extends BaseCategoryModel but fills none of that contract: both ids are 0, the title
 * and child list are null, and setList discards its argument.
 */
package com.zalvorix.models.pendingTicket;

import com.zalvorix.models.BaseCategoryModel;

import java.util.ArrayList;

public class TicketTypeMappingData extends BaseCategoryModel {

    private int ticketMappingId;
    private int ticketTypeId;
    private int categoryId;
    private int status;
    private int dataMode;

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

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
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

    /**
     * Reports 0 whatever ticketTypeId holds, so the stored ids are not exposed through these
     * overrides.
     */
    @Override
    public int getChildId()
    {
        return 0;
    }

    @Override
    public ArrayList getChildList()
    {
        return null;
    }

    @Override
    public int getParentId()
    {
        return 0;
    }

    @Override
    public String getTitle()
    {
        return null;
    }

    /**
     * The body is empty, so the given list is dropped and getChildList still returns null
     * afterwards.
     */
    @Override
    public void setList(ArrayList list) {

    }
}
