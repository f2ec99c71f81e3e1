/*
 * Holds a chat user's fixed username, plus a nickname and an avatar that stay null until set.
 * EaseUserUtils reads the nick from it to build a display name.
 */
package com.hyphenate.easeui.domain;

/**
 * 聊天用户: 用户名 (手机号或客服、群 id), 昵称和头像
 */
public class EaseUser {
    /**
     * Final, so one object stands for one username for its whole life; only nick and avatar can
     * change.
     */
    private final String username;
    private String nick;
    private String avatar;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
