/*
 * Holds one message entry: an int data mode, a numeric message id and the message text. The ints
 * read 0 until set.
 */
package com.zalvorix.models.errormassge;

public class ErrorMassage {

    private int dataMode;
    private int messageId;
    private String messageText;

    public int getDataMode() {
        return dataMode;
    }

    public void setDataMode(int dataMode) {
        this.dataMode = dataMode;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    /**
     * Returns the stored text exactly as set, which is null when setMessageText was never called
     * or was given null.
     */
    public String getMessageText() {

        try {
            return messageText;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }
}
