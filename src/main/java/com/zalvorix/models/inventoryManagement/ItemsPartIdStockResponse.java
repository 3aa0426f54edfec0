/*
 * Response model holding a list of ItemPartIdStockModel entries. It also implements Serializable.
 */
package com.zalvorix.models.inventoryManagement;

import com.zalvorix.models.BaseApiModel;

import java.io.Serializable;
import java.util.List;

public class ItemsPartIdStockResponse extends BaseApiModel implements Serializable {
    /**
     * The field is named partData, while its accessors speak of ItemPartIdStockModelList, so field
     * and property names differ.
     */
    private List<ItemPartIdStockModel> partData;

    public List<ItemPartIdStockModel> getItemPartIdStockModelList() {
        return partData;
    }

    public void setItemPartIdStockModelList(List<ItemPartIdStockModel> partData) {
        this.partData = partData;
    }
}
