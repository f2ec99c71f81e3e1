/*
 * Runs tracking tasks on one background thread in submission order. getInstance creates the shared
 * instance on first call, and addTrackEventTask hands each task to its pool, logging rather than
 * throwing if the submission fails.
 */
package com.vellavex.tracker;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TrackTaskManager {
    private static TrackTaskManager trackTaskManager;
    private static final int POOL_SIZE = 1;// 单个CPU线程池大小
    private static final int SLEEP_TIME = 300;
    private ExecutorService mPool;

    private TrackTaskManager() {
        try {
            mPool = Executors.newFixedThreadPool(POOL_SIZE);
        } catch (Exception e) {
            VgLog.printStackTrace(e);
        }
    }

    public synchronized static TrackTaskManager getInstance() {
        try {
            if (trackTaskManager == null) {
                trackTaskManager = new TrackTaskManager();
            }
        } catch (Exception e) {
            VgLog.printStackTrace(e);
        }
        return trackTaskManager;
    }

    /**
     * 添加事件
     *
     * @param task
     */
    public void addTrackEventTask(final Runnable task) {
        try {
            // Locks the class, the same monitor as the static synchronized getInstance, so
            // submission cannot overlap creation of the instance.
            synchronized (TrackTaskManager.class) {
                mPool.execute(task);
            }
        } catch (Exception e) {
            VgLog.printStackTrace(e);
        }
    }


}
