/*
 * A VgTrackerDataAPI whose tracking, login, flush, delete and mode-setting methods do nothing, and
 * whose getters return fixed defaults: empty strings, null, zero, isDebug false and
 * TrackerMode.DISABLE.
 */
package com.vellavex.tracker;

import java.util.Map;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

public class VgDataAPIEmptyImplementation  extends VgTrackerDataAPI {
    @Override
    public void trackTimerStart(String event) {

    }

    @Override
    public void trackTimerEnd(String event) {

    }

    @Override
    public void trackTimerEnd(String event, JSONObject properties) {

    }

    @Override
    public void track(String event) {

    }

    @Override
    public void track(String event, JSONObject properties) {

    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public void logout() {

    }

    @Override
    public String getAppId() {
        return "";
    }

    @Override
    public String getDistinctId() {
        return null;
    }

    @Override
    public OkHttpClient getOkHttpClient() {
        return null;
    }

    @Override
    public String getLoginId() {
        return null;
    }

    @Override
    public void login(String id) {

    }

    @Override
    public String getAnonymousId() {
        return "";
    }

    @Override
    public TrackerMode getTrackerMode() {
        return TrackerMode.DISABLE;
    }

    @Override
    public Map<String, String> headers() {
        // sendHttpRequest checks headers() for null, so this value adds no extra headers there.
        return null;
    }

    @Override
    public void onForeground() {

    }

    @Override
    public void onBackground() {

    }

    @Override
    public int getReportThreshold() {
        // AnalyticsMessages flushes when the stored count exceeds this value, so 0 would flush
        // after every stored event.
        return 0;
    }

    @Override
    public void enableLog(boolean enableLog) {

    }

    @Override
    public String getServerUrl() {
        // An empty server URL makes AnalyticsMessages.sendData return before reading any events.
        return "";
    }

    @Override
    public void flush() {

    }

    @Override
    public void deleteAll() {

    }

    @Override
    public void setTrackerMode(TrackerMode model) {

    }
}
