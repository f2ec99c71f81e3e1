/*
 * Names the kinds of events the tracker handles.
 */
package com.vellavex.tracker;

/**
 * 事件类型的枚举
 *
 */
public enum EventType {

    APP_START,
    APP_END,
    TRACK,
    TRACK_TIME;
}
