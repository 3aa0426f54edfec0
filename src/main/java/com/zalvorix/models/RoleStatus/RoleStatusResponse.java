/*
 * Extends BaseApiModel with two independent lists, statusList of StatusRoleData and
 * statusMappingList of StatusMappingData. Nothing here links the two lists or checks them against
 * each other. Each is null until its setter runs and is returned without copying.
 */
package com.zalvorix.models.RoleStatus;

import com.zalvorix.models.BaseApiModel;

import java.io.Serializable;
import java.util.List;

public class RoleStatusResponse extends BaseApiModel implements Serializable {

    private List<StatusRoleData> statusList;
    private List<StatusMappingData> statusMappingList;

    public List<StatusMappingData> getStatusMappingList() {
        return statusMappingList;
    }

    public void setStatusMappingList(List<StatusMappingData> statusMappingList) {
        this.statusMappingList = statusMappingList;
    }

    public List<StatusRoleData> getStatusList() {
        return statusList;
    }

    public void setStatusList(List<StatusRoleData> statusList) {
        this.statusList = statusList;
    }
}
