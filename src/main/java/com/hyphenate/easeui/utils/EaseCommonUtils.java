/*
 * Gives the preview text for a conversation: the message text, or an empty string when the message
 * or its text is null.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;

import com.hyphenate.chat.EMMessage;

/**
 * 会话列表里一条消息的摘要
 */
public class EaseCommonUtils {

    public static String getMessageDigest(EMMessage message, Context context) {
        return message == null || message.getText() == null ? "" : message.getText();
    }
}
