/*
 * Makes the back key need a second press within two seconds to finish the activity. The first back
 * press sets isOnKeyBacking, shows a reused toast and schedules onBackTimeRunnable. That runnable
 * clears the flag and hides the toast when the window ends. A second press inside the window
 * cancels the pending reset and the toast, then finishes the activity.
 */
package com.hq.hepatitis.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Toast;

/** Back pressed twice within two seconds finishes the activity; the first press shows a hint. */
public class DoubleClickExitHelper {

    private final Activity mActivity;
    /**
     * True only between a first back press and the end of its two-second window.
     */
    private boolean isOnKeyBacking;
    /**
     * Bound to the main looper so the reset runs on the UI thread, the same thread that reads the
     * flag in onKeyDown.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Toast mBackToast;

    public DoubleClickExitHelper(Activity activity) {
        mActivity = activity;
    }

    /**
     * Returns true when the key was handled here (every back press) and false for other keys, so
     * the caller can pass those on.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (isOnKeyBacking) {
            // Drops the pending reset so it cannot run after finish.
            mHandler.removeCallbacks(onBackTimeRunnable);
            if (mBackToast != null) {
                mBackToast.cancel();
            }
            mActivity.finish();
            return true;
        }
        isOnKeyBacking = true;
        // Created once and reused, so repeated first presses show the same toast instead of
        // stacking new ones.
        if (mBackToast == null) {
            mBackToast = Toast.makeText(mActivity, "再按一次退出", Toast.LENGTH_SHORT);
        }
        mBackToast.show();
        // 2000 ms is the window in which a second press finishes the activity.
        mHandler.postDelayed(onBackTimeRunnable, 2000);
        return true;
    }

    private final Runnable onBackTimeRunnable = new Runnable() {
        @Override
        public void run() {
            // Ends the window: the next back press counts as a first press again.
            isOnKeyBacking = false;
            if (mBackToast != null) {
                mBackToast.cancel();
            }
        }
    };
}
