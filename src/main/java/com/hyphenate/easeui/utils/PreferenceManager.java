/*
 * Stores chat-module settings and the request token in one private SharedPreferences file, through
 * a process-wide instance. init must run before getInstance, which returns null until then. Each
 * setter writes one key, and each getter supplies its own default when the key is absent.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 聊天模块的本地设置 (SharedPreferences), 也保存请求头里的 token
 */
public class PreferenceManager {
    private static final String PREFERENCE_NAME = "saveInfo";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_IS_SHOW = "isShow";
    private static final String KEY_SEND_SHOW = "sendShow";
    private static final String KEY_GUIDE_SHOW = "guideShow";
    private static final String KEY_CURRENT_BKKF_NAME = "currentBkkfName";
    private static final String KEY_CURRENT_USER_NAME = "currentUserName";
    private static final String KEY_CURRENT_USER_NICK = "currentUserNick";
    private static final String KEY_CURRENT_USER_AVATAR = "currentUserAvatar";
    private static final String KEY_MAJOR_DOCTOR = "majorDoctor";
    private static final String KEY_RANK_GROUP_IDS = "rankGroupIDs";
    private static final String KEY_KNOWLEDGE_HISTORY = "knowledgeHistory";

    private static PreferenceManager instance;
    private final SharedPreferences preferences;

    private PreferenceManager(Context context) {
        preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            // Keeps the application context, so the instance, which lives as long as the process,
            // holds no activity.
            instance = new PreferenceManager(context.getApplicationContext());
        }
    }

    public static synchronized PreferenceManager getInstance() {
        return instance;
    }

    /**
     * apply() updates the in-memory values at once and writes the file in the background, so a
     * getter called right after a setter sees the new value.
     */
    private void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    private void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public String getToken() {
        // Returns null until a token has been saved.
        return preferences.getString(KEY_TOKEN, null);
    }

    public void setToken(String token) {
        put(KEY_TOKEN, token);
    }

    public boolean getIsShow() {
        return preferences.getBoolean(KEY_IS_SHOW, false);
    }

    public void setIsShow(boolean isShow) {
        put(KEY_IS_SHOW, isShow);
    }

    public boolean getSendShow() {
        return preferences.getBoolean(KEY_SEND_SHOW, false);
    }

    public void setSendShow(boolean sendShow) {
        put(KEY_SEND_SHOW, sendShow);
    }

    public boolean getGuideShow() {
        // Defaults to true, so the guide counts as showing until setGuideShow(false) is stored.
        // isShow and sendShow default to false instead.
        return preferences.getBoolean(KEY_GUIDE_SHOW, true);
    }

    public void setGuideShow(boolean guideShow) {
        put(KEY_GUIDE_SHOW, guideShow);
    }

    public String getCurrentBkkfName() {
        return preferences.getString(KEY_CURRENT_BKKF_NAME, null);
    }

    public void setCurrentBkkfName(String name) {
        put(KEY_CURRENT_BKKF_NAME, name);
    }

    public String getCurrentUsername() {
        return preferences.getString(KEY_CURRENT_USER_NAME, null);
    }

    public void setCurrentUserName(String username) {
        put(KEY_CURRENT_USER_NAME, username);
    }

    public void setCurrentUserNick(String nick) {
        put(KEY_CURRENT_USER_NICK, nick);
    }

    public void setCurrentUserAvatar(String avatar) {
        put(KEY_CURRENT_USER_AVATAR, avatar);
    }

    public String getMajorDoctor() {
        // An absent value reads as an empty string here, unlike the token, the name and the
        // current user name, which read as null.
        return preferences.getString(KEY_MAJOR_DOCTOR, "");
    }

    public void setMajorDoctor(String phone) {
        put(KEY_MAJOR_DOCTOR, phone);
    }

    public String getRankGroupIDs() {
        return preferences.getString(KEY_RANK_GROUP_IDS, "");
    }

    public void setRankGroupIDs(String ids) {
        put(KEY_RANK_GROUP_IDS, ids);
    }

    public String getKnowledgeHistory() {
        return preferences.getString(KEY_KNOWLEDGE_HISTORY, "");
    }

    public void setKnowledgeHistory(String history) {
        put(KEY_KNOWLEDGE_HISTORY, history);
    }
}
