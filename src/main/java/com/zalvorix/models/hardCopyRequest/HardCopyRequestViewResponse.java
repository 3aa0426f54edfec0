/*
 * Response model that pairs a list of HardCopyRequestListData rows with customDetails, a list of
 * String-to-String maps. The class does not link positions in the two lists. Each list is stored
 * and returned exactly as given.
 */
package com.zalvorix.models.hardCopyRequest;

import com.zalvorix.models.BaseApiModel;

import java.util.List;
import java.util.Map;

public class HardCopyRequestViewResponse extends BaseApiModel {

    private List<HardCopyRequestListData> hardCopyRequestList;
    private List<Map<String, String>> customDetails;

    public List<HardCopyRequestListData> getHardCopyRequestList() {
        return hardCopyRequestList;
    }

    public void setHardCopyRequestList(List<HardCopyRequestListData> hardCopyRequestList) {
        this.hardCopyRequestList = hardCopyRequestList;
    }

    public List<Map<String, String>> getCustomDetails() {
        return customDetails;
    }

    public void setCustomDetails(List<Map<String, String>> customDetails) {
        this.customDetails = customDetails;
    }
}
