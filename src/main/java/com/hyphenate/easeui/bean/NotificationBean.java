/*
 * Serializable holder of a group's latest notice: its id, content text and photo URL, exposing
 * only getters.
 */
package com.hyphenate.easeui.bean;

import java.io.Serializable;

/**
 * 群组最新的一条提醒
 */
public class NotificationBean implements Serializable {
    private String id;
    private String noticeContent;
    private String photoUrl;

    public String getId() {
        return id;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }
}
