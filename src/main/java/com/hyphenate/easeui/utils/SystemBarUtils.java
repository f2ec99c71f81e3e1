/*
 * Sets whether the activity's content root pads itself for the system bars.
 */
package com.hyphenate.easeui.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * 状态栏: 让页面内容给系统栏留出位置
 */
public class SystemBarUtils {

    public static void setSystemWindows(Activity activity, boolean fitSystemWindows) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // The root is the first child of the content frame, that is, the layout passed to
        // setContentView. With no layout set, nothing changes.
        View root = content == null ? null : content.getChildAt(0);
        if (root != null) {
            root.setFitsSystemWindows(fitSystemWindows);
        }
    }
}
