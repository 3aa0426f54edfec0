/*
 * Response model adding a list of TaxGroupListData to the BaseApiModel fields; the list stays null
 * until setTaxGroupList is called.
 */
package com.zalvorix.models;

import java.io.Serializable;
import java.util.List;

/**
 *
 * Model class for tax group response
 */

public class TaxGroupResponse extends BaseApiModel implements Serializable{

    private List<TaxGroupListData> taxGroupList;

    public List<TaxGroupListData> getTaxGroupList() {
        return taxGroupList;
    }

    public void setTaxGroupList(List<TaxGroupListData> taxGroupList) {
        this.taxGroupList = taxGroupList;
    }
}
