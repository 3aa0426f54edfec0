/*
 * Extends BaseApiModel with allotedUserList of AllottedUser and roleLocationList of RoleLocation.
 * Each list is stored and returned by reference and is null until its setter runs.
 */
package com.zalvorix.models.allotedUser;

import com.zalvorix.models.BaseApiModel;

import java.util.List;

public class AllotedUserResponse extends BaseApiModel {
    private List<AllottedUser> allotedUserList;
    private List<RoleLocation> roleLocationList;

    public List<RoleLocation> getRoleLocationList() {
        return roleLocationList;
    }

    public void setRoleLocationList(List<RoleLocation> roleLocationList) {
        this.roleLocationList = roleLocationList;
    }

    public List<AllottedUser> getAllotedUserList() {
        return allotedUserList;
    }

    public void setAllotedUserList(List<AllottedUser> allotedUserList) {
        this.allotedUserList = allotedUserList;
    }
}
