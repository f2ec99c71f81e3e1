/*
 * Lazily reads an ID string stored under the given key. The first time none exists it creates a
 * random UUID and saves it, then caches the result in this instance.
 */
package com.vellavex.tracker.data.persistent;

import android.content.SharedPreferences;

import java.util.UUID;

/**
 * 匿名 ID：首次读取时生成 UUID 并保存
 */
public class PersistentDistinctId {
    private final SharedPreferences preferences;
    private final String key;
    private String value;

    public PersistentDistinctId(SharedPreferences preferences, String key) {
        this.preferences = preferences;
        this.key = key;
    }

    public String get() {
        if (value == null) {
            value = preferences.getString(key, null);
            if (value == null) {
                value = UUID.randomUUID().toString();
                // apply writes to disk asynchronously, and the cached value is returned at once,
                // so later get calls on this instance never reread preferences.
                preferences.edit().putString(key, value).apply();
            }
        }
        return value;
    }
}
