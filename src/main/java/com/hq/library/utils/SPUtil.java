/*
 * Stores and reads values in a single private preferences file. The runtime type of the value
 * picks the setter on write. The type of the default picks the getter on read, so both sides must
 * use the same type for a key. Types outside the five primitive-like ones round-trip as Base64
 * text of their Java serialization.
 */
package com.hq.library.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * SharedPreferences helper: the stored type follows the value; the default's type picks how it is read.
 * Other Serializable values are kept as Base64 of their Java serialization.
 */
public class SPUtil {

    public static final String FILE_NAME = "share_data";

    public static void putAndApply(Context context, String key, Object object) {
        // Both methods open the same file, so a key written here is read by get.
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object == null) {
            editor.remove(key);
        } else {
            // Any other type, e.g. a Double, is serialized; a non-Serializable value throws, is
            // logged and returns before apply, so nothing is written.
            try {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                ObjectOutputStream oos = new ObjectOutputStream(bos);
                oos.writeObject(object);
                oos.close();
                editor.putString(key, Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP));
            } catch (Exception e) {
                Logger.e("SPUtil", e.getMessage());
                return;
            }
        }
        // apply writes to disk asynchronously; the in-memory value is visible to get right away.
        editor.apply();
    }

    /**
     * The default's type chooses the getter, e.g. get(ctx, "age", 0) uses getInt. A key stored
     * with another primitive type makes SharedPreferences throw ClassCastException.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // Reached for a null default or any non-primitive default, e.g. a Double read with default
        // 0.0 is decoded back from its serialized form.
        String stored = sp.getString(key, null);
        if (stored == null) {
            return defaultObject;
        }
        try {
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(stored, Base64.NO_WRAP)));
            return ois.readObject();
        } catch (Exception e) {
            Logger.e("SPUtil", e.getMessage());
            // Text that is not valid Base64 of a serialized object, e.g. a plain string stored
            // with a String value, logs and falls back to the default.
            return defaultObject;
        }
    }
}
