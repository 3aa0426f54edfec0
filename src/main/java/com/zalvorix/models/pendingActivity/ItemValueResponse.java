/*
 * Carries a list of ItemValueData in a serializable BaseApiModel subclass. The setter stores the
 * given list reference, so the caller and this object share one list.
 */
package com.zalvorix.models.pendingActivity;

import com.zalvorix.models.BaseApiModel;

import java.io.Serializable;
import java.util.List;

public class ItemValueResponse extends BaseApiModel implements Serializable {

    private List<ItemValueData> itemValueList;

    public List<ItemValueData> getItemValueList() {
        return itemValueList;
    }

    public void setItemValueList(List<ItemValueData> itemValueList) {
        this.itemValueList = itemValueList;
    }
}
