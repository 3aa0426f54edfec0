/*
 * Read-only position record for one assignee, with no setters.
 */
package com.zalvorix.models.pendingTicket;

import com.zalvorix.models.BaseCategoryModel;

import java.util.ArrayList;

/**
 * An assignee's last known position (mapUserList). The map screen hands the chosen one back as a
 * BaseCategoryModel: the user id is the child id and the name the title.
 */
public class MapUserListData extends BaseCategoryModel {
    private int userId;
    private String userName;
    private String latitude;
    private String longitude;

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Latitude and longitude are strings and must be parsed before a marker can be placed; a null
     * or malformed value makes that parse fail.
     */
    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    @Override
    public int getChildId() {
        return userId;
    }

    @Override
    public String getTitle() {
        return userName;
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
