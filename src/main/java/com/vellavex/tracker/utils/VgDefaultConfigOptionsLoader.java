/*
 * Builds a new OkHttpClient on every call, with a 15 s connect timeout and 30 s read and write
 * timeouts. Each returned client has its own connection pool.
 */
package com.vellavex.tracker.utils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * SDK 默认配置：上报用的 OkHttpClient
 */
public class VgDefaultConfigOptionsLoader {

    public static OkHttpClient getOkHttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }
}
