package com.vellavex.tracker;

/**
 * SDK 采集模式
 */
public enum TrackerMode {

    /**
     * 调试模式，上传数据（debug数据），出现错误提示错误信息，tracker信息的校验结果将以 log 的形式输出
     */
    DEBUG_ONLY,

    /**
     * 上传数据
     */
    RELEASE,

    /**
     * 阻止事件上传
     */
    DISABLE
}
