/*
 * Plain holder for one app setting: a numeric id plus value, code and description strings, each
 * read and written through its own getter and setter.
 */
package com.zalvorix.models;

/**
 *
 * Model class for app settings
 */

public class AppSettingData {

    /**
     * Defaults to 0 until set; the string fields stay null until their setters run.
     */
    private int appSettingId;
    private String appSettingValue;
    private String appSettingCode;
    private String description;

    public int getAppSettingId() {
        return appSettingId;
    }

    public void setAppSettingId(int appSettingId) {
        this.appSettingId = appSettingId;
    }

    public String getAppSettingCode() {
        return appSettingCode;
    }

    public void setAppSettingCode(String appSettingCode) {
        this.appSettingCode = appSettingCode;
    }

    public String getAppSettingValue() {
        return appSettingValue;
    }

    public void setAppSettingValue(String appSettingValue) {
        this.appSettingValue = appSettingValue;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
