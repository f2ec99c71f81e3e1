/*
 * Picks the name shown for a chat user: the nick from the profile provider when there is one,
 * otherwise the raw username.
 */
package com.hyphenate.easeui.utils;

import android.text.TextUtils;
import android.widget.TextView;

import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;

/**
 * 聊天用户的显示名
 */
public class EaseUserUtils {

    /** 有昵称用昵称, 否则用用户名 */
    public static String getNickName(String nick, String username) {
        return TextUtils.isEmpty(nick) ? username : nick;
    }

    public static void setUserNick(String username, TextView textView) {
        if (textView == null) return;
        // The provider, the user or the nick may each be missing, and in every such case the
        // username is shown. For example, a user whose nick is "" shows its username.
        EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
        EaseUser user = provider == null ? null : provider.getUser(username);
        textView.setText(getNickName(user == null ? null : user.getNick(), username));
    }
}
