/*
 * Holds one message code string behind a plain getter and setter. It stays null until set.
 */
package com.zalvorix.models.changepassword;

public class CommonPasswordModel {

    private String MessageCode;

    public String getMessageCode() {
        return MessageCode;
    }

    public void setMessageCode(String messageCode) {
        MessageCode = messageCode;
    }
}
