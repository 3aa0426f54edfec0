/*
 * Read-only link row between a user group id and a category id, with a status kept as the int
 * received; getters only, no setters.
 */
package com.zalvorix.models.pendingTicket;

/**
 * Links a user group to a category (categoryMapping).
 */
public class UserGroupMappingCategoryData {
    private int userGroupId;
    private int categoryId;
    private int status;

    public int getUserGroupId() {
        return userGroupId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getStatus() {
        return status;
    }

}
