/*
 * Tells whether the current process is the app's main one by comparing its name with the package
 * name.
 */
package com.hq.library.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

public class ProcessUtils {

    /**
     * True in the process named after the package (not in ":remote"-style service processes).
     */
    public static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Returns true when the process list cannot be read, so callers proceed as in the main
        // process.
        if (am == null || am.getRunningAppProcesses() == null) {
            return true;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            // Only this process's own entry is checked; another process name, such as one with a
            // ":" suffix, gives false.
            if (info.pid == pid) {
                return context.getPackageName().equals(info.processName);
            }
        }
        // A pid missing from the list also counts as the main process.
        return true;
    }
}
