/*
 * Carries three lists, Locaton entries, AssigneeFormat users and UserGroupFormat groups, beside
 * the BaseApiModel fields; each is null until set and kept by reference.
 */
package com.zalvorix.models.pendingActivity;

import com.zalvorix.models.BaseApiModel;
import com.zalvorix.models.location.Locaton;
import com.zalvorix.models.pendingTicket.AssigneeFormat;
import com.zalvorix.models.pendingTicket.UserGroupFormat;

import java.util.List;

public class ActivityFilterResponse extends BaseApiModel {
    private List<Locaton> location;
    /**
     * The user list holds AssigneeFormat elements, so the field name and element type differ.
     */
    private List<AssigneeFormat> user;
    private List<UserGroupFormat> userGroup;

    public List<Locaton> getLocation() {
        return location;
    }

    public void setLocation(List<Locaton> location) {
        this.location = location;
    }

    public List<AssigneeFormat> getUser() {
        return user;
    }

    public void setUser(List<AssigneeFormat> user) {
        this.user = user;
    }

    public List<UserGroupFormat> getUserGroup() {
        return userGroup;
    }

    public void setUserGroup(List<UserGroupFormat> userGroup) {
        this.userGroup = userGroup;
    }
}
