/*
 * Mutable user-group row that also serves as a flat BaseCategoryModel entry, so a group list can
 * be shown wherever category entries are: the group id doubles as the child id and the name as the
 * title.
 */
package com.zalvorix.models.pendingTicket;

import com.zalvorix.models.BaseCategoryModel;

import java.util.ArrayList;

/**
 * A user group that tickets are routed to (userGroup).
 */
public class UserGroupFormat extends BaseCategoryModel {
    private int groupId;
    private String groupName;
    private int status;
    private int dataMode;
    private int userGroupType;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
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

    public int getUserGroupType() {
        return userGroupType;
    }

    public void setUserGroupType(int userGroupType) {
        this.userGroupType = userGroupType;
    }

    @Override
    public int getChildId() {
        return groupId;
    }

    @Override
    public String getTitle() {
        return groupName;
    }

    /**
     * Always 0 as parent and null as child list, so a group never sits under or above another
     * entry.
     */
    @Override
    public int getParentId() {
        return 0;
    }

    @Override
    public ArrayList<BaseCategoryModel> getChildList() {
        return null;
    }

    /**
     * Ignores the list it is given, since a group keeps no children.
     */
    @Override
    public void setList(ArrayList list) {

    }
}
