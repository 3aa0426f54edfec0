/*
 * Carries a list of MessageListData plus two int counts, each read and written through plain
 * accessors with no copying or checks.
 */
package com.zalvorix.models.msgBoard;

import java.util.List;

public class MSGBoardResponse {

    private List<MessageListData> messageList;
    private int badgeCount;
    /**
     * The field name starts upper case, so setMessage assigns it without this; the list stays null
     * until setMessageList runs.
     */
    private int Message;

    public int getBadgeCount() {
        return badgeCount;
    }

    public void setBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
    }

    public int getMessage() {
        return Message;
    }

    public void setMessage(int message) {
        Message = message;
    }

    public List<MessageListData> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<MessageListData> messages) {
        this.messageList = messages;
    }
}
