/*
 * Wraps a list of MapUserListData in a serializable holder; unlike most responses here, it does
 * not extend BaseApiModel.
 */
package com.zalvorix.models.pendingTicket;

import java.io.Serializable;
import java.util.List;

public class AssigneeLocationResponse implements Serializable {

    private List<MapUserListData> mapUserList;

    public List<MapUserListData> getMapUserList() {
        return mapUserList;
    }

    public void setMapUserList(List<MapUserListData> mapUserList) {
        this.mapUserList = mapUserList;
    }
}
