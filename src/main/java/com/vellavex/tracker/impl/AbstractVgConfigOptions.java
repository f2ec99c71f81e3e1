package com.vellavex.tracker.impl;

import com.vellavex.tracker.TrackerMode;

import java.util.Map;

/**
 * SDK 配置项，VgConfigOptions 的字段
 */
public abstract class AbstractVgConfigOptions {
    /** 数据上报地址 */
    public String mServerUrl;
    /** 匿名 ID */
    public String mAnonymousId;
    /** 上报条数阈值，0 表示默认值 */
    public int mReportThreshold;
    /** 采集模式 */
    public TrackerMode mTrackerMode;
    /** 上报时附加的请求头 */
    public Map<String, String> mHeaders;
    /** 应用 ID */
    public String mAppId;
}
