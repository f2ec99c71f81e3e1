/*
 * Wraps message text in a SpannableString so callers can add spans, and turns null text into an
 * empty spannable.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

/**
 * 消息文字转成可加样式的文本 (本应用没有表情图, 文字原样保留)
 */
public class EaseSmileUtils {

    public static Spannable getSmiledText(Context context, CharSequence text) {
        return new SpannableString(text == null ? "" : text);
    }
}
