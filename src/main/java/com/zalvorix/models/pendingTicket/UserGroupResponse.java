/*
 * Returns user groups and assignees as two separate lists in a BaseApiModel response. The getters
 * return the stored references, which stay null until set, and nothing here ties an assignee to a
 * group.
 */
package com.zalvorix.models.pendingTicket;

import com.zalvorix.models.BaseApiModel;

import java.util.List;

public class UserGroupResponse extends BaseApiModel {


    private List<UserGroupFormat> userGroup;
    private List<AssigneeFormat> assignee;

    public List<UserGroupFormat> getUserGroup() {
        return userGroup;
    }

    public void setUserGroup(List<UserGroupFormat> userGroup) {
        this.userGroup = userGroup;
    }

    public List<AssigneeFormat> getAssignee() {
        return assignee;
    }

    public void setAssignee(List<AssigneeFormat> assignee) {
        this.assignee = assignee;
    }
}
