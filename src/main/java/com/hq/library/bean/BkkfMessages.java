/*
 * An account id and its unread count, set only in the constructor and then only read.
 */
package com.hq.library.bean;

/**
 * Unread message count of one customer-service account.
 */
public class BkkfMessages {

    private String userId;
    private int messageNum;

    public BkkfMessages(String userId, int messageNum) {
        this.userId = userId;
        this.messageNum = messageNum;
    }

    public String getUserId() {
        return userId;
    }

    public int getMessageNum() {
        return messageNum;
    }
}
