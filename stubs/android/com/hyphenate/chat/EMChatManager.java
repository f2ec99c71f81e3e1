/*
 * Keeps conversations only in this process's memory, keyed by peer or group id in insertion order.
 * EMClient empties them through clear() on logout or on a login as another user. Listeners hear
 * only of messages passed to receiveMessage.
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the chat SDK's chat manager (see EMClient for why). It keeps the logged-in user's
 * conversations in memory. sendMessage puts a message into its conversation with the send time;
 * receiveMessage is the inbound path (what the server would push): the message lands unread in its
 * conversation and the message listeners are told. downloadFile copies the file at a URL.
 */
public class EMChatManager {
    private final Map<String, EMConversation> conversations = Collections.synchronizedMap(new LinkedHashMap<String, EMConversation>());
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager() {
    }

    /** The live map of conversations by id; iterate it inside synchronized (map). */
    public Map<String, EMConversation> getAllConversations() {
        return conversations;
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        synchronized (conversations) {
            EMConversation conversation = conversations.get(id);
            if (conversation == null && createIfNotExists) {
                conversation = new EMConversation(id, type);
                conversations.put(id, conversation);
            }
            return conversation;
        }
    }

    private static EMConversation.EMConversationType typeOf(EMMessage message) {
        switch (message.getChatType()) {
            case GroupChat:
                return EMConversation.EMConversationType.GroupChat;
            case ChatRoom:
                return EMConversation.EMConversationType.ChatRoom;
            default:
                return EMConversation.EMConversationType.Chat;
        }
    }

    /**
     * Nothing is transmitted here, unlike the SDK, whose send goes through its server to the
     * recipient. The message only joins the conversation named by its recipient, stamped with the
     * current time and counted as read.
     */
    public void sendMessage(EMMessage message) {
        if (!EMClient.getInstance().isLoggedInBefore()) {
            throw new IllegalStateException("not logged in");
        }
        message.setMsgTime(System.currentTimeMillis());
        message.unread = false;
        getConversation(message.getTo(), typeOf(message), true).addMessage(message);
    }

    /** A message from another user arrives for the logged-in user. */
    public void receiveMessage(EMMessage message) {
        if (!EMClient.getInstance().isLoggedInBefore()) {
            throw new IllegalStateException("not logged in");
        }
        message.unread = true;
        getConversation(message.conversationId(), typeOf(message), true).addMessage(message);
        List<EMMessage> received = Collections.singletonList(message);
        for (EMMessageListener listener : listeners) {
            listener.onMessageReceived(received);
        }
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    void clear() {
        conversations.clear();
    }

    /** Copies the file at remoteUrl to localPath on a worker thread, sending the headers given. */
    public void downloadFile(final String remoteUrl, final String localPath, final Map<String, String> headers, final EMCallBack callback) {
        new Thread("EMChatManager-download") {
            @Override
            public void run() {
                File target = new File(localPath);
                try {
                    URLConnection connection = new URL(remoteUrl).openConnection();
                    if (headers != null) {
                        for (Map.Entry<String, String> header : headers.entrySet()) {
                            connection.setRequestProperty(header.getKey(), header.getValue());
                        }
                    }
                    if (connection instanceof HttpURLConnection) {
                        int code = ((HttpURLConnection) connection).getResponseCode();
                        if (code / 100 != 2) {
                            if (callback != null) callback.onError(code, "HTTP " + code);
                            return;
                        }
                    }
                    long total = connection.getContentLengthLong();
                    if (target.getParentFile() != null) target.getParentFile().mkdirs();
                    long done = 0;
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            if (callback != null && total > 0) callback.onProgress((int) (done * 100 / total), null);
                        }
                    }
                    if (callback != null) callback.onSuccess();
                } catch (Exception e) {
                    target.delete();
                    if (callback != null) callback.onError(-1, String.valueOf(e.getMessage()));
                }
            }
        }.start();
    }
}
