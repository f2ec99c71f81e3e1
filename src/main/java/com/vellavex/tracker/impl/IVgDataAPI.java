/*
 * Public contract of the tracking SDK. It covers configuration getters, distinct and login
 * identity, event recording with optional JSON properties, and timed events started and ended by
 * event name. Through flush and deleteAll it also controls stored events, and it takes
 * onForeground and onBackground notifications.
 */
package com.vellavex.tracker.impl;

import com.vellavex.tracker.TrackerMode;

import java.util.Map;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

/**
 * 埋点 SDK 对外接口
 */
public interface IVgDataAPI {

    String getServerUrl();

    String getAnonymousId();

    int getReportThreshold();

    Map<String, String> headers();

    OkHttpClient getOkHttpClient();

    String getDistinctId();

    String getLoginId();

    TrackerMode getTrackerMode();

    void setTrackerMode(TrackerMode trackerMode);

    boolean isDebug();

    void enableLog(boolean enableLog);

    void track(String event);

    void track(String event, JSONObject properties);

    void login(String loginId);

    void logout();

    void trackTimerStart(String event);

    void trackTimerEnd(String event);

    void trackTimerEnd(String event, JSONObject properties);

    void flush();

    void deleteAll();

    void onForeground();

    void onBackground();

    String getAppId();
}
