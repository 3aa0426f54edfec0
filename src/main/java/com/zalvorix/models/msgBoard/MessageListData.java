/*
 * Holds one message-board entry for a recycler list. The id, title, content and timestamp are
 * read-only, and readStatus is the only field that can change.
 */
package com.zalvorix.models.msgBoard;

import com.zalvorix.models.BaseRecyclerModel;

/**
 * A message of the message board (messageList). readStatus 0 is unread.
 */
public class MessageListData extends BaseRecyclerModel {
    private int notificationId;
    private String title;
    private String content;
    /**
     * The timestamp is kept as received text and is not parsed here.
     */
    private String notificationDateTime;
    private int readStatus;

    public int getNotificationId() {
        return notificationId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getNotificationDateTime() {
        return notificationDateTime;
    }

    public int getReadStatus() {
        return readStatus;
    }

    /**
     * Changes only this in-memory object, so the screen can show the message as read.
     */
    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    /**
     * The message board row, bound by MessageBoxHolder.
     */
    @Override
    public int getViewType() {
        return 17;
    }
}
