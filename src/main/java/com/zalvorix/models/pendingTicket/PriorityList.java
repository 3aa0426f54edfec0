/*
 * Holds one priority option and adapts it to BaseCategoryModel. priorityId becomes the child id
 * and the priority text becomes the title, with no parent and no children. The remaining int
 * fields are stored as given and default to 0.
 */
package com.zalvorix.models.pendingTicket;

import com.zalvorix.models.BaseCategoryModel;

import java.util.ArrayList;

public class PriorityList extends BaseCategoryModel {

    private int priorityId;
    private int defaultDisplay;
    private int status;
    private int dataMode;
    private String priority;

    public int getPriorityId() {
        return priorityId;
    }

    public void setPriorityId(int priorityId) {
        this.priorityId = priorityId;
    }

    public int getDefaultDisplay() {
        return defaultDisplay;
    }

    public void setDefaultDisplay(int defaultDisplay) {
        this.defaultDisplay = defaultDisplay;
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

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    /**
     * Ignores its argument, so a priority never holds a child list.
     */
    @Override
    public void setList(ArrayList list) {

    }

    /**
     * Returns 0 for every instance.
     */
    @Override
    public int getParentId() {
        return 0;
    }

    @Override
    public int getChildId() {
        return priorityId;
    }

    @Override
    public String getTitle() {
        return priority;
    }

    /**
     * Returns null, not an empty list, so callers must check for null before iterating.
     */
    @Override
    public ArrayList getChildList() {
        return null;
    }

    /**
     * Returns the fixed value 10 for every instance; CannedResponseModel, by contrast, does not
     * override getViewType.
     */
    @Override
    public int getViewType() {
        return 10;
    }
}
