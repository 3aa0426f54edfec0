/*
 * Pairs a list of ActivityDataObject entries with a record total, on top of BaseApiModel.
 */
package com.zalvorix.models.pendingActivity;

import com.zalvorix.models.BaseApiModel;

import java.util.ArrayList;

public class PendingActivityResponse extends BaseApiModel {

    /**
     * Public String read and written directly, with no accessor; nothing here ties it to the size
     * of activity.
     */
    public String totalRecords;
    private ArrayList<ActivityDataObject> activity;

    public ArrayList<ActivityDataObject> getActivity() {
        return activity;
    }

    public void setActivity(ArrayList<ActivityDataObject> activity) {
        this.activity = activity;
    }
}
