/*
 * Fluent settings for the SDK: the constructor takes the server URL, and each setter writes one
 * inherited field and returns this, so calls chain, as in new
 * VgConfigOptions(url).setAppId(id).setReportThreshold(50).
 */
package com.vellavex.tracker;

import com.vellavex.tracker.impl.AbstractVgConfigOptions;

import java.util.Map;

/**
 * SDK 基本配置信息类
 */
public final class VgConfigOptions  extends AbstractVgConfigOptions{
    public VgConfigOptions(String serverUrl) {
        mServerUrl = serverUrl;
    }

    public VgConfigOptions setServerUrl(String serverUrl) {
        this.mServerUrl = serverUrl;
        return this;
    }

    public VgConfigOptions setAnonymousId(String anonymousId) {
        this.mAnonymousId = anonymousId;
        return this;
    }

    public VgConfigOptions setReportThreshold(int reportThreshold) {
        this.mReportThreshold = reportThreshold;
        return this;
    }

    public VgConfigOptions setTrackerMode(TrackerMode trackerMode) {
        this.mTrackerMode = trackerMode;
        return this;
    }

    public VgConfigOptions setHeaders(Map<String, String> headers) {
        // The caller's map reference is stored as given.
        this.mHeaders = headers;
        return this;
    }

    public VgConfigOptions setAppId(String appId) {
        this.mAppId = appId;
        return this;
    }

}
