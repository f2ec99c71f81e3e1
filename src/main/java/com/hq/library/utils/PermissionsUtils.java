/*
 * Asks for runtime permissions through RxPermissions and reports the outcome as allowed or
 * disallowed. When the user has refused, openSettingActivity can show a dialog whose OK button
 * opens this app's system settings page.
 */
package com.hq.library.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.tbruyelle.rxpermissions.RxPermissions;

/**
 * 权限工具类
 */
public class PermissionsUtils {

    private static final String TAG = "PermissionsUtils";

    /**
     * Storage and camera permissions; IM_PERMISSIONS repeats these three and adds audio recording,
     * audio settings and phone state.
     */
    public static final String[] SD_CAMERA_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};

    public static final String[] IM_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.MODIFY_AUDIO_SETTINGS,
            Manifest.permission.READ_PHONE_STATE};

    public interface PermissionsCallBack {
        void allowed();

        void disallowed();
    }

    /**
     * The subscription gets one combined boolean for the whole array. An error from the stream is
     * treated as a denial, and a null callBack is allowed, in which case the result is ignored.
     */
    public static void requestPermissions(Activity activity, String[] permissions, final PermissionsCallBack callBack) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions
                .request(permissions)
                .subscribe(granted -> {
                    if (callBack != null) {
                        if (granted) {
                            // All requested permissions are granted
                            callBack.allowed();
                        } else {
                            // At least one permission is denied
                            callBack.disallowed();
                        }
                    }
                }, throwable -> {
                    if (callBack != null) {
                        callBack.disallowed();
                    }
                });
    }

    /**
     * listener is passed on as the Cancel handler, and it may be null. OK builds an app details
     * settings intent for this app's package. Any exception from startActivity is caught and
     * logged, so it shows only when logging is enabled.
     */
    public static void openSettingActivity(final Activity activity, DialogInterface.OnClickListener listener) {
        showMessageOKCancel(activity, "您没有开启权限，无法使用部分功能，请开启权限",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Logger.d(TAG, "getPackageName(): " + activity.getPackageName());
                            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            Logger.e(TAG, e.getMessage());
                        }
                    }
                }, listener);
    }

    /**
     * The OK and Cancel listeners are attached as the positive and negative buttons; the dialog is
     * built and shown at once.
     */
    private static void showMessageOKCancel(Activity context,
                                            String message, DialogInterface.OnClickListener okListener,
                                            DialogInterface.OnClickListener cancelListener) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("确定", okListener)
                .setNegativeButton("取消", cancelListener)
                .create()
                .show();
    }


}
