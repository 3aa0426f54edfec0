/*
 * Adds a list of ErrorMassage entries to BaseApiModel. The getter returns the same list reference
 * the setter stored, or null.
 */
package com.zalvorix.models.errormassge;

import com.zalvorix.models.BaseApiModel;

import java.util.List;

public class ErrorMassageResponse extends BaseApiModel {
    private List<ErrorMassage> messageList;

    public List<ErrorMassage> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<ErrorMassage> messageList) {
        this.messageList = messageList;
    }
}
