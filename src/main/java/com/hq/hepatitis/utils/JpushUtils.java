package com.hq.hepatitis.utils;

import com.hq.hepatitis.ui.HApplication;

import java.util.Set;

import cn.jpush.android.api.JPushInterface;

/** Push alias and tags of this device. */
public class JpushUtils {

    public static void setAliasAndTags(String alias, Set<String> tags) {
        JPushInterface.setAliasAndTags(HApplication.getInstance(), alias, tags);
    }
}
