/*
 * Gives out persisted values by name from one private SharedPreferences file. initLoader must run
 * first. Until then, and for any name other than events_distinct_id, loadPersistent returns null.
 * Each call builds a new PersistentDistinctId over the same preferences.
 */
package com.vellavex.tracker.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.vellavex.tracker.data.persistent.PersistentDistinctId;

/**
 * 按名字取持久化的值，保存在 SharedPreferences "com.vellavex.tracker.data"
 */
public class PersistentLoader {
    private static final String PREFERENCE_NAME = "com.vellavex.tracker.data";
    private static SharedPreferences sPreferences;

    public static synchronized void initLoader(Context context) {
        sPreferences = context.getApplicationContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized Object loadPersistent(String name) {
        if (sPreferences == null) {
            return null;
        }
        if ("events_distinct_id".equals(name)) {
            return new PersistentDistinctId(sPreferences, name);
        }
        return null;
    }
}
