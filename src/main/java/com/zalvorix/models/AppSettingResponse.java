/*
 * Response model that adds a list of AppSettingData to the shared BaseApiModel fields; the list is
 * null until setAppSettingList runs.
 */
package com.zalvorix.models;

import java.util.List;

/**
 *
 * Model class for app setting response
 */

public class AppSettingResponse extends BaseApiModel {

    private List<AppSettingData> appSettingList;

    public List<AppSettingData> getAppSettingList() {
        return appSettingList;
    }

    public void setAppSettingList(List<AppSettingData> appSettingList) {
        this.appSettingList = appSettingList;
    }
}
