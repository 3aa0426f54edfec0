/*
 * Mutable assignee record with a setter on every field, adapted to BaseCategoryModel so that a
 * picker can list it. groupId links the user to a group but is not used as the parent id, because
 * getParentId always returns 0.
 */
package com.zalvorix.models.pendingTicket;

import com.zalvorix.models.BaseCategoryModel;

import java.util.ArrayList;

/**
 * A user of a user group who can be assigned a ticket (assignee, user). The user id is the
 * child id and the name the title.
 */
public class AssigneeFormat extends BaseCategoryModel {
    private int groupId;
    private int userId;
    private String user;
    private int status;
    private int dataMode;
    /**
     * Stored and returned exactly as given.
     */
    private int defaultAssignee;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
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

    public int getDefaultAssignee() {
        return defaultAssignee;
    }

    public void setDefaultAssignee(int defaultAssignee) {
        this.defaultAssignee = defaultAssignee;
    }

    @Override
    public int getChildId() {
        // Keyed by userId, so the same user in two groups gives two entries with equal child ids,
        // and only groupId tells them apart.
        return userId;
    }

    @Override
    public String getTitle() {
        return user;
    }

    @Override
    public int getParentId() {
        return 0;
    }

    @Override
    public ArrayList<BaseCategoryModel> getChildList() {
        return null;
    }

    /**
     * Ignores the list, so getChildList stays null.
     */
    @Override
    public void setList(ArrayList list) {

    }
}
