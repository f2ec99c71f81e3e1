package com.hyphenate.chat;

import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;

/**
 * Stand-in for the chat SDK (Hyphenate / Easemob) client. The served SDK needs an Android-only
 * native library and its cloud server, so this stand-in keeps the logged-in user, the
 * conversations and the messages in memory in this process. Callbacks run on the calling thread.
 */
public class EMClient {
    private static EMClient instance;
    private final EMChatManager chatManager = new EMChatManager();
    private Context context;
    private String currentUser;
    private String currentUserNick;

    public static synchronized EMClient getInstance() {
        if (instance == null) {
            instance = new EMClient();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    /** Logs the user in with the token the app's server issued; both must be given. */
    public void loginWithToken(String username, String token, EMCallBack callback) {
        if (context == null) {
            if (callback != null) callback.onError(1, "not initialized");
            return;
        }
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(token)) {
            if (callback != null) callback.onError(101, "invalid user name or token");
            return;
        }
        synchronized (this) {
            if (!username.equals(currentUser)) {
                chatManager.clear();
                currentUserNick = null;
            }
            currentUser = username;
        }
        if (callback != null) callback.onSuccess();
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        synchronized (this) {
            currentUser = null;
            currentUserNick = null;
            chatManager.clear();
        }
        if (callback != null) callback.onSuccess();
    }

    public synchronized boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public synchronized String getCurrentUser() {
        return currentUser;
    }

    /** The nick others see for the logged-in user; false when nobody is logged in. */
    public synchronized boolean updateCurrentUserNick(String nick) {
        if (currentUser == null) return false;
        currentUserNick = nick;
        return true;
    }
}
