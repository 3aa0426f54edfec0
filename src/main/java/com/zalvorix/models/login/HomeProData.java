/*
 * Serializable holder for a user's account values: ids, email, password, company, user type,
 * language code, status, device id and reference id. Every field is non-transient, so Java
 * serialization writes all of them, the password included. AppUserId is text, while UserTypeId is
 * an int that reads 0 until set.
 */
package com.zalvorix.models.login;

import java.io.Serializable;

public class HomeProData implements Serializable {

    /**
     * Field names start with a capital letter while the accessors use normal get and set casing,
     * so field spelling and property name differ only in case.
     */
    private String AppUserId;
    private String EmailId;
    private String Password;
    private String Company;
    private int UserTypeId;
    private String LanguageCode;
    private String Status;
    private String DeviceId;
    private String ReferenceId;

    public String getAppUserId() {
        return AppUserId;
    }

    public void setAppUserId(String appUserId) {
        AppUserId = appUserId;
    }

    public String getEmailId() {
        return EmailId;
    }

    public void setEmailId(String emailId) {
        EmailId = emailId;
    }

    public String getPassword() {
        return Password;
    }

    /**
     * Stores the password string exactly as passed, with no transformation or check.
     */
    public void setPassword(String password) {
        Password = password;
    }

    public String getCompany() {
        return Company;
    }

    public void setCompany(String company) {
        Company = company;
    }

    public int getUserTypeId() {
        return UserTypeId;
    }

    public void setUserTypeId(int userTypeId) {
        UserTypeId = userTypeId;
    }

    public String getLanguageCode() {
        return LanguageCode;
    }

    public void setLanguageCode(String languageCode) {
        LanguageCode = languageCode;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }

    public String getReferenceId() {
        return ReferenceId;
    }

    public void setReferenceId(String referenceId) {
        ReferenceId = referenceId;
    }
}
