/*
 * Reports whether the device has a connected active network and sorts that network into the
 * VgTrackerDataAPI.NetworkType constants. Both public methods go through activeNetwork, which
 * turns any lookup failure into null. A null or disconnected network counts as unavailable, or as
 * TYPE_NONE.
 */
package com.vellavex.tracker.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.vellavex.tracker.VgLog;
import com.vellavex.tracker.VgTrackerDataAPI;

/**
 * 网络状态
 */
public class NetworkUtils {

    private static NetworkInfo activeNetwork(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when no network is active, and both callers read
            // that as offline.
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Exception e) {
            VgLog.printStackTrace(e);
            return null;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * 当前网络类型，取值见 VgTrackerDataAPI.NetworkType
     */
    public static int networkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return VgTrackerDataAPI.NetworkType.TYPE_NONE;
        }
        // Wi-Fi is classified by type alone, with no subtype check.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return VgTrackerDataAPI.NetworkType.TYPE_WIFI;
        }
        // Any connected type other than Wi-Fi or mobile, such as Ethernet, reports TYPE_NONE.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return VgTrackerDataAPI.NetworkType.TYPE_NONE;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return VgTrackerDataAPI.NetworkType.TYPE_2G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            // IWLAN is grouped with LTE as TYPE_4G.
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return VgTrackerDataAPI.NetworkType.TYPE_4G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return VgTrackerDataAPI.NetworkType.TYPE_5G;
            // UNKNOWN is listed explicitly; otherwise it would fall to the default and report 3G.
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return VgTrackerDataAPI.NetworkType.TYPE_NONE;
            // The default covers every subtype not listed above. UMTS, HSPA and any code added in
            // later platform releases therefore report TYPE_3G.
            default:
                return VgTrackerDataAPI.NetworkType.TYPE_3G;
        }
    }
}
