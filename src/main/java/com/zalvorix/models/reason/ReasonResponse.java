/*
 * Response model that wraps a list of reason entries. The list stays null until setReasonList
 * assigns it.
 */
package com.zalvorix.models.reason;

import com.zalvorix.models.BaseApiModel;

import java.util.List;

public class ReasonResponse extends BaseApiModel {

    private List<ReasonData> reasonList;

    public List<ReasonData> getReasonList() {
        return reasonList;
    }

    public void setReasonList(List<ReasonData> reasonList) {
        this.reasonList = reasonList;
    }


}
