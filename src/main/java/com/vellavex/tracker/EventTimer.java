/*
 * Records one event's start time in milliseconds and, once it is set, its end time, then reports
 * the elapsed time in the chosen unit.
 */
package com.vellavex.tracker;

import java.util.concurrent.TimeUnit;

/**
 * 事件计时：开始与结束时间为毫秒，duration 以 timeUnit 为单位，未结束时为 0
 */
class EventTimer {
    private final TimeUnit timeUnit;
    private final long startTime;
    private long endTime;

    EventTimer(TimeUnit timeUnit, long startTime) {
        this.timeUnit = timeUnit;
        this.startTime = startTime;
    }

    void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    long getStartTime() {
        return startTime;
    }

    long duration() {
        if (endTime <= 0) {
            return 0;
        }
        // convert truncates: a start of 1000 and an end of 3500 in SECONDS give 2.
        return timeUnit.convert(endTime - startTime, TimeUnit.MILLISECONDS);
    }
}
