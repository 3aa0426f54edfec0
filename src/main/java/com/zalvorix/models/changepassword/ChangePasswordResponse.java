/*
 * Holds a single message code string from a password change reply. It stays null until
 * setMessageCode is called.
 */
package com.zalvorix.models.changepassword;

public class ChangePasswordResponse {

    String MessageCode;

    public String getMessageCode() {
        return  MessageCode;
    }

    public void setMessageCode(String messageCode) {
        this. MessageCode = messageCode;
    }

}
