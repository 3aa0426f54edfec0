/*
 * Holds one canned response text for a ticket type and adapts it to BaseCategoryModel. The
 * overrides map cannedResponseId to the child id and the text to the title, and report no parent
 * and no children.
 */
package com.zalvorix.models.pendingTicket;

import com.zalvorix.models.BaseCategoryModel;

import java.io.Serializable;
import java.util.ArrayList;

public class CannedResponseModel extends BaseCategoryModel implements Serializable {
    private int cannedResponseId;
    private int ticketTypeId;
    private String cannedResponse;

    public int getCannedResponseId() {
        return cannedResponseId;
    }

    public void setCannedResponseId(int cannedResponseId) {
        this.cannedResponseId = cannedResponseId;
    }

    public int getTicketTypeId() {
        return ticketTypeId;
    }

    public void setTicketTypeId(int ticketTypeId) {
        this.ticketTypeId = ticketTypeId;
    }

    public String getCannedResponse() {
        return cannedResponse;
    }

    public void setCannedResponse(String cannedResponse) {
        this.cannedResponse = cannedResponse;
    }

    /**
     * Ignores its argument, so a canned response never holds a child list.
     */
    @Override
    public void setList(ArrayList list) {

    }

    /**
     * Returns 0 for every instance, whatever ticketTypeId holds.
     */
    @Override
    public int getParentId() {
        return 0;
    }

    @Override
    public int getChildId() {
        return cannedResponseId;
    }

    /**
     * The title is the response text itself, so it is null until setCannedResponse is called.
     */
    @Override
    public String getTitle() {
        return cannedResponse;
    }

    /**
     * Returns null, not an empty list, so callers must check for null before iterating.
     */
    @Override
    public ArrayList<BaseCategoryModel> getChildList() {
        return null;
    }
}
