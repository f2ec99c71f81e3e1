/*
 * One lazily created instance shares chat-layer state across screens. init stores the context and
 * loads the notification-off list from SharedPreferences; until it runs, that list starts empty
 * and changes to it stay in memory only. setForbidID and exitAccount rewrite the list and save it.
 * Groups, group ids, included chat ids and the doctor id live only in memory and are cleared by
 * exitAccount.
 */
package com.hyphenate.easeui.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.hyphenate.easeui.api.HXApi;
import com.hyphenate.easeui.api.HXFactory;
import com.hyphenate.easeui.bean.GroupBean;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 聊天界面层的全局状态: app context, 聊天接口, 群组, 会话列表所含的聊天 id, 关闭通知的聊天 id
 * (保存在 SharedPreferences), 主治医生 id 和设置
 */
public class EaseUI {
    private static final String PREFS = "easeui_settings";
    private static final String KEY_FORBID_IDS = "forbid_ids";
    private static EaseUI instance;

    public Context appContext;
    public HXApi mHXApi = HXFactory.getHXApi();
    public List<GroupBean> groups = new ArrayList<>();
    private String groupIds = "";
    private final Set<String> includeChatIDs = new LinkedHashSet<>();
    private String forbidIds = "";
    private String majorDoctorID;
    /**
     * The default settings provider always reports the speaker as open, and this class offers no
     * setter to replace it.
     */
    private EaseSettingsProvider settingsProvider = new EaseSettingsProvider() {
        @Override
        public boolean isSpeakerOpened() {
            return true;
        }
    };
    private EaseUserProfileProvider userProfileProvider;

    public interface EaseSettingsProvider {
        boolean isSpeakerOpened();
    }

    public interface EaseUserProfileProvider {
        EaseUser getUser(String username);
    }

    public static synchronized EaseUI getInstance() {
        if (instance == null) {
            instance = new EaseUI();
        }
        return instance;
    }

    /**
     * init can run again with another context; it reloads the list from storage, replacing any
     * value held in memory.
     */
    public synchronized void init(Context context) {
        appContext = context;
        forbidIds = prefs().getString(KEY_FORBID_IDS, "");
    }

    private SharedPreferences prefs() {
        return appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public EaseSettingsProvider getSettingsProvider() {
        return settingsProvider;
    }

    public EaseUserProfileProvider getUserProfileProvider() {
        return userProfileProvider;
    }

    public void setUserProfileProvider(EaseUserProfileProvider provider) {
        this.userProfileProvider = provider;
    }

    public synchronized String getGroupIds() {
        return groupIds;
    }

    public synchronized void setGroupIds(String groupIds) {
        this.groupIds = groupIds == null ? "" : groupIds;
    }

    /** ids separated by commas, e.g. "13800000000,zxys" */
    public synchronized void addIncludeChatIDs(String ids) {
        if (TextUtils.isEmpty(ids)) return;
        // Each comma-separated piece is trimmed and blank pieces are skipped. The LinkedHashSet
        // drops duplicates and keeps first-insertion order, so " a, ,b,a" adds a, then b.
        for (String id : ids.split(",")) {
            if (!TextUtils.isEmpty(id.trim())) includeChatIDs.add(id.trim());
        }
    }

    public synchronized String getIncludeChatIDs() {
        // Joins the ids back with commas in insertion order, giving "" when the set is empty.
        return TextUtils.join(",", includeChatIDs);
    }

    /** 关闭通知的聊天 id, 每个后跟一个逗号 */
    public synchronized String getForbidIds() {
        return forbidIds;
    }

    /** enabled: 该聊天的新消息通知开启 (从关闭列表里移除), 否则加入关闭列表 */
    public synchronized void setForbidID(String id, boolean enabled) {
        if (TextUtils.isEmpty(id)) return;
        StringBuilder ids = new StringBuilder();
        // Rebuilds the list without id and without the empty pieces left by the trailing comma.
        // For example, "x,y," with id "x" and enabled false gives "y,x,".
        for (String old : forbidIds.split(",")) {
            if (!old.isEmpty() && !old.equals(id)) ids.append(old).append(',');
        }
        if (!enabled) ids.append(id).append(',');
        setForbidIDs(ids.toString());
    }

    public synchronized String getMajorDoctorID() {
        return majorDoctorID;
    }

    public synchronized void setMajorDoctorUserName(String majorDoctorID) {
        this.majorDoctorID = majorDoctorID;
    }

    /** 退出账号: 清掉与该账号相关的群组、聊天 id、通知设置和主治医生 */
    public synchronized void exitAccount() {
        groups.clear();
        groupIds = "";
        includeChatIDs.clear();
        majorDoctorID = null;
        setForbidIDs("");
    }

    /**
     * Keeps the in-memory list and the stored list in step; apply() writes to storage
     * asynchronously.
     */
    private void setForbidIDs(String ids) {
        forbidIds = ids;
        if (appContext != null) prefs().edit().putString(KEY_FORBID_IDS, forbidIds).apply();
    }
}
