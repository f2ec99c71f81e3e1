package com.hyphenate.chat;

import java.util.UUID;

/**
 * Stand-in for the chat SDK's text message (see EMClient for why). A message belongs to the
 * conversation of its peer: the other user for a one-to-one chat, the group for a group chat.
 */
public class EMMessage {
    public enum ChatType {Chat, GroupChat, ChatRoom}

    private final String msgId = UUID.randomUUID().toString();
    private final String from;
    private final String to;
    private final String text;
    private ChatType chatType = ChatType.Chat;
    private long msgTime;
    boolean unread;

    private EMMessage(String from, String to, String text) {
        this.from = from;
        this.to = to;
        this.text = text;
        this.msgTime = System.currentTimeMillis();
    }

    /** A text message from the logged-in user to a user or group; it gets its time when sent. */
    public static EMMessage createTxtSendMessage(String content, String to) {
        return new EMMessage(EMClient.getInstance().getCurrentUser(), to, content);
    }

    /** A text message that another user sent, as the server would deliver it. */
    public static EMMessage createTxtReceiveMessage(String content, String from, String to) {
        return new EMMessage(from, to, content);
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getText() {
        return text;
    }

    public long getMsgTime() {
        return msgTime;
    }

    void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    /** The id of the conversation the message belongs to, seen from the logged-in user. */
    public String conversationId() {
        if (chatType != ChatType.Chat) return to;
        String me = EMClient.getInstance().getCurrentUser();
        return from != null && from.equals(me) ? to : from;
    }
}
