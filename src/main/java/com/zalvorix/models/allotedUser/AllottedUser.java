/*
 * Holds one user an asset can be allotted to, with email, status, user type and role, and presents
 * it as a flat category-model entry so it can be listed wherever a BaseCategoryModel is accepted.
 * The user id serves as the child id and the user name as the title. The parent id is always 0 and
 * there are no children, so the entry never nests.
 */
package com.zalvorix.models.allotedUser;

import com.zalvorix.models.BaseCategoryModel;

import java.util.ArrayList;

/**
 * A user that an asset can be allotted to, kept in the allotedUser table (allotedUserList).
 */
public class AllottedUser extends BaseCategoryModel {
    private int allotedUserId;
    private String allotedUserName;
    private String email;
    private int status;
    private int userTypeId;
    /**
     * Same name as roleId in RoleLocation and StatusRoleData, so a user's role can be matched
     * against the locations and statuses tied to that role.
     */
    private int roleId;

    public int getAllotedUserId() {
        return allotedUserId;
    }

    public void setAllotedUserId(int allotedUserId) {
        this.allotedUserId = allotedUserId;
    }

    public String getAllotedUserName() {
        return allotedUserName;
    }

    public void setAllotedUserName(String allotedUserName) {
        this.allotedUserName = allotedUserName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUserTypeId() {
        return userTypeId;
    }

    public void setUserTypeId(int userTypeId) {
        this.userTypeId = userTypeId;
    }

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    @Override
    public int getChildId() {
        return allotedUserId;
    }

    @Override
    public String getTitle() {
        return allotedUserName;
    }

    @Override
    public int getParentId() {
        return 0;
    }

    @Override
    public ArrayList<BaseCategoryModel> getChildList() {
        // Returns null, not an empty list; check before iterating.
        return null;
    }

    /**
     * Ignores the list it is given, so a user never gains children.
     */
    @Override
    public void setList(ArrayList list) {

    }
}
