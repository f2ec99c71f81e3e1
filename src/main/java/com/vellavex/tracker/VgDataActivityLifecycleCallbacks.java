/*
 * Detects when the app moves to the foreground or background from activity start and stop
 * callbacks. Started activities are held as weak references; the first start into an empty list
 * calls onForeground, and a stop that leaves the list empty calls onBackground.
 */
package com.vellavex.tracker;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class VgDataActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    private final VgTrackerDataAPI mVgTrackerDataAPI;
    private List<WeakReference<Activity>> refs = new ArrayList<>();

    public VgDataActivityLifecycleCallbacks(VgTrackerDataAPI api) {
        mVgTrackerDataAPI = api;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Checked before adding, so only a move from zero started activities to one reports
        // foreground.
        if (refs.isEmpty()) {
            mVgTrackerDataAPI.onForeground();
        }
        refs.add(new WeakReference<>(activity));
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (activity != null) {
            // 遍历，挨个检查和移除
            for (WeakReference<Activity> ref : refs) {
                if (ref.get() == activity) {
                    // The break right after the removal ends the loop, so iteration never
                    // continues over the modified list and cannot raise a
                    // ConcurrentModificationException.
                    refs.remove(ref);
                    break;
                }
            }
            // 全部在后台，activity栈为空，触发后台切换时间
            if (refs.isEmpty()) {
                mVgTrackerDataAPI.onBackground();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }


}
