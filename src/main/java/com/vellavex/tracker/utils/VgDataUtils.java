/*
 * Helpers that identify the running process and the device. Each one catches its own exceptions
 * and falls back to a default value instead of throwing. getMainProcessName and isMainProcess
 * together decide whether code is running in the app's main process. getAndroidID and getIMEI
 * return an empty string rather than null when no value is available.
 */
package com.vellavex.tracker.utils;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.vellavex.tracker.VgLog;

import java.util.List;

/**
 * 进程与设备标识
 */
public class VgDataUtils {

    /**
     * 主进程名：清单中 application 的 process，未设置时即包名
     */
    public static String getMainProcessName(Context context) {
        try {
            String name = context.getApplicationInfo().processName;
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
        } catch (Exception e) {
            VgLog.printStackTrace(e);
        }
        // Reached both when processName is empty and after an exception.
        return context.getPackageName();
    }

    public static boolean isMainProcess(Context context, String mainProcessName) {
        // An empty expected name makes every process count as the main one.
        if (TextUtils.isEmpty(mainProcessName)) {
            return true;
        }
        String current = currentProcessName(context);
        // If the current name cannot be found the answer is also true, so a failed lookup treats
        // the process as main.
        return TextUtils.isEmpty(current) || mainProcessName.equals(current);
    }

    private static String currentProcessName(Context context) {
        // From API 28 (P), Application.getProcessName gives the name directly; older releases scan
        // the running processes for this pid.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // A null service or a null process list falls through to the final null.
            List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
            if (list != null) {
                int pid = Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : list) {
                    if (info.pid == pid) {
                        return info.processName;
                    }
                }
            }
        } catch (Exception e) {
            VgLog.printStackTrace(e);
        }
        return null;
    }

    public static String getAndroidID(Context context) {
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // Null becomes an empty string, matching the exception path.
            return id == null ? "" : id;
        } catch (Exception e) {
            VgLog.printStackTrace(e);
            return "";
        }
    }

    /**
     * 无权限或系统不再提供时为空串
     */
    public static String getIMEI(Context context) {
        try {
            // Checking READ_PHONE_STATE first avoids the SecurityException that getDeviceId throws
            // when the permission is missing.
            if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                return "";
            }
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            // Also catches the SecurityException that newer platform releases throw from
            // getDeviceId even when the permission is granted.
            VgLog.printStackTrace(e);
            return "";
        }
    }
}
