/*
 * Runs a callback only the first time a given key is seen. A true flag per key is stored in the
 * private SharedPreferences file "once", so the record survives restarts. Keys are strings, or
 * string resource ids resolved to their text.
 */
package com.hq.library.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Description：使用SharedPreference去判断是否是第一次，可以根据id也可以使用key
 */

public class Once {

    SharedPreferences mSharedPreferences;
    Context mContext;

    public Once(Context context) {

        mSharedPreferences = context.getSharedPreferences("once", Context.MODE_PRIVATE);
        mContext = context;
    }

    public interface OnceCallback{
        void onOnce();
    }

    public interface NotOnceCallback{
        void notOnOnce();
    }

    public  void show(String key, OnceCallback callback){
        // The flag is written only after onOnce returns. If the callback throws, nothing is stored
        // and it runs again next time. apply writes asynchronously.
        if(!mSharedPreferences.getBoolean(key, false)){
            callback.onOnce();
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putBoolean(key, true);
            editor.apply();
        }
    }

    public void show(String key, OnceCallback callback, NotOnceCallback notOnceCallback){
        if(!mSharedPreferences.getBoolean(key, false)){
            callback.onOnce();
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putBoolean(key, true);
            editor.apply();
        }else{
            // Runs on every call after the first for this key.
            notOnceCallback.notOnOnce();
        }
    }

    /**
     * Keys by the resource's text, so two ids that resolve to the same text share one flag.
     */
    public void show(int id, OnceCallback callback){
        show(mContext.getString(id), callback);
    }
}
