/*
 * Represents one node of a ticket type tree and maps it onto the BaseCategoryModel contract. The
 * overrides return the parent ticket type id as the parent, the ticket type id as the child, the
 * ticket type name as the title and the nested list as the child list. Children are held in a list
 * of this same type, so a tree is built by handing each node its children through setList. Other
 * fields are plain values read and written by their own accessors.
 */
package com.zalvorix.models.pendingTicket;

import com.zalvorix.models.BaseCategoryModel;

import java.util.ArrayList;

public class TicketTypeData extends BaseCategoryModel {
    public int getSetValueTagId() {
        return setValueTagId;
    }

    public void setSetValueTagId(int setValueTagId) {
        this.setValueTagId = setValueTagId;
    }

    private int level;
    private int childCount;
    private int parentTicketTypeId;
    /**
     * Field initialisers run in declaration order while parentTicketTypeId is still 0, so this
     * always starts at 0. It is a separate copy: later calls to setParentTicketTypeId do not
     * change it.
     */
    private int parentTicketTypeId2=parentTicketTypeId;
    private int ticketTypeId;
    private String ticketType;
    private int status;
    private int dataMode;
    private ArrayList<TicketTypeData> list;
    private int isOTPRequired;
    private String ticketReopenTime;
    private int setValueTagId;

    public int getParentTicketTypeId2() {
        return parentTicketTypeId2;
    }

    public void setParentTicketTypeId2(int parentTicketTypeId2) {
        this.parentTicketTypeId2 = parentTicketTypeId2;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getChildCount() {
        return childCount;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public int getParentTicketTypeId() {
        return parentTicketTypeId;
    }

    public void setParentTicketTypeId(int parentTicketTypeId) {
        this.parentTicketTypeId = parentTicketTypeId;
    }

    public int getTicketTypeId() {
        return ticketTypeId;
    }

    public void setTicketTypeId(int ticketTypeId) {
        this.ticketTypeId = ticketTypeId;
    }

    public String getTicketType() {
        return ticketType;
    }

    public void setTicketType(String ticketType) {
        this.ticketType = ticketType;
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
     * For example, a node with ticketTypeId 7 and parentTicketTypeId 3 reports child id 7 under
     * parent id 3.
     */
    @Override
    public int getParentId() {
        return parentTicketTypeId;
    }

    @Override
    public int getChildId() {
        return ticketTypeId;
    }

    @Override
    public String getTitle() {
        return ticketType;
    }

    @Override
    public ArrayList getChildList() {
        return list;
    }

    /**
     * The raw ArrayList is stored as given, with no check on its element type.
     */
    @Override
    public void setList(ArrayList list) {
        this.list = list;
    }

    /**
     * Returns the fixed value 10 for every instance, whatever its level or data.
     */
    @Override
    public int getViewType()
    {
        return 10;
    }

    /**
     * These accessors read and write the isOTPRequired field despite their shorter names.
     */
    public int getOtpRequire() {
        return isOTPRequired;
    }

    public void setOtpRequire(int otpRequire) {
        isOTPRequired = otpRequire;
    }

    public String getTicketReopenTime() {
        return ticketReopenTime;
    }

    public void setTicketReopenTime(String ticketReopenTime) {
        this.ticketReopenTime = ticketReopenTime;
    }
}
