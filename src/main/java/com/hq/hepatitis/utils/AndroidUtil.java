/*
 * Static helpers for device state and system actions: checking the lock screen and the foreground
 * app, opening the dialer, turning a keyword in a TextView into a link to the service chat,
 * starting an APK install, holding a wake lock, and reading manifest meta-data, permissions and
 * device ids. Each method works alone, with two exceptions: the wake lock methods share the static
 * wakeLock, and getDeviceInfo calls checkPermission before it reads the phone's device id.
 */
package com.hq.hepatitis.utils;

import android.Manifest;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.hq.hepatitis.ui.HApplication;
import com.hq.library.utils.Logger;
import com.hq.library.utils.ToastUtils;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.hyphenate.easeui.utils.ZhugeUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;

public class AndroidUtil {
    /**
     * Shared by acquireWakeLock and releaseWakeLock. Null means no lock has been created yet, or
     * the last one was released.
     */
    private static PowerManager.WakeLock wakeLock = null;

    public static boolean isLockScreenOn(Context context) {
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        //锁屏状态是true
        boolean flag = km.inKeyguardRestrictedInputMode();
        if (flag) {
            return true;
        }
        return false;
    }

    public static boolean isRunningForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top activity of the most recent task is read; the app counts as in front when
        // that activity belongs to its own package.
        ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
        String currentPackageName = cn.getPackageName();
        if (!android.text.TextUtils.isEmpty(currentPackageName) && currentPackageName.equals(context.getPackageName())) {
            return true;
        }
        return false;
    }

    /**
     * 拨打电话
     */
    public static void callPhone(Context c, String phone) {
        try {
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
            // If no app can handle it, or any exception is thrown, the number is shown in a toast
            // instead.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            if (intent.resolveActivity(c.getPackageManager()) != null) {
                c.startActivity(intent);
            } else {
                ToastUtils.showShort(c, "请联系客服" + phone);
            }
        } catch (Exception e) {
            ToastUtils.showShort(c, "请联系客服" + phone);
        } finally {
            // Runs in finally, so the event is logged whether or not a dialer opened.
            ZhugeUtils.getInstance().setEvent("客服电话");
        }

    }

    /**
     * 百科客服聊天链接
     */
    public static void addLinkBKKF(TextView text_tv, final String keyword, final String evenName) {
        String text_tv_content = text_tv.getText().toString();
        // The span covers only the last occurrence of keyword, so keyword must appear in the text.
        // For "call us or call us" with keyword "call us", only the second one becomes the link.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(text_tv_content);
        //处理监听
        spannableString.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                if (!android.text.TextUtils.isEmpty(evenName)) {
                    // The tracking event is sent only when an event name is given.
                    ZhugeUtils.getInstance().setTrack(evenName);
                }
                ChatActivity.startActivityBkkf(widget.getContext());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //去除连接下划线
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);

            }
        }, text_tv_content.lastIndexOf(keyword), text_tv_content.lastIndexOf(keyword) + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Replaces the plain text with the spanned copy built from it.
        text_tv.setText(spannableString);
        //重点：使TextView可点击
        text_tv.setMovementMethod(LinkMovementMethod.getInstance());
    }


    public static void installAPK(Context context, File apkFile) {
        // A null or missing file does nothing.
        if (apkFile != null && apkFile.exists()) {
            Intent i;
            i = new Intent();
            // NEW_TASK is needed because the context passed in may not be an Activity.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setAction(Intent.ACTION_VIEW);
            i.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            context.startActivity(i);
        }
    }

    public static void acquireWakeLock(Context context) {
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(
                    PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "");
            // Made not reference counted, so any number of acquire calls is undone by a single
            // release.
            wakeLock.setReferenceCounted(false);
        }

        // Acquired with no timeout, so the lock stays held until releaseWakeLock.
        wakeLock.acquire();
    }


    public void releaseWakeLock() {
        if (wakeLock != null) {
            wakeLock.release();
            // Cleared so the next acquireWakeLock creates a fresh lock.
            wakeLock = null;
        }
    }

    public static String getMetaData(Context context, final String key) {
        // Stays at this initial value if the package lookup fails or anything else is thrown, such
        // as when the manifest has no meta-data block. A missing key gives null.
        String value = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo ai = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            value = ai.metaData.getString(key);
            Logger.d(key, "value=" + value);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }

        return value;

    }

    /**
     * 检查权限
     */
    public static boolean checkPermission(Context context, String permission) {
        boolean result = false;
        // From Android M on, Context.checkSelfPermission is called through reflection, and any
        // failure in the lookup or the call counts as not granted. Older versions ask the
        // PackageManager about this package instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                @SuppressWarnings("rawtypes")
                Class clazz = Class.forName("android.content.Context");
                @SuppressWarnings("unchecked")
                Method method = clazz.getMethod("checkSelfPermission", String.class);
                @SuppressWarnings("unchecked")
                int rest = (Integer) method.invoke(context, permission);
                if (rest == PackageManager.PERMISSION_GRANTED) {
                    result = true;
                } else {
                    result = false;
                }
            } catch (Exception e) {
                result = false;
            }
        } else {
            PackageManager pm = context.getPackageManager();
            if (pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                result = true;
            }
        }
        return result;
    }

    public static String getDeviceInfo(Context context) {
        try {
            org.json.JSONObject json = new org.json.JSONObject();
            android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // The id falls back in order: the phone's device id if READ_PHONE_STATE is granted,
            // then the first line of the MAC address file, then the Android ID.
            String device_id = null;
            if (checkPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                device_id = tm.getDeviceId();
            }

            String mac = null;
            FileReader fstream;
            try {
                fstream = new FileReader("/sys/class/net/wlan0/address");
            } catch (FileNotFoundException e) {
                // If the eth0 file is missing too, that exception reaches the outer catch and the
                // method returns null.
                fstream = new FileReader("/sys/class/net/eth0/address");
            }

            BufferedReader in = null;
            try {
                in = new BufferedReader(fstream, 1024);
                mac = in.readLine();
            } catch (IOException e) {
            } finally {
                try {
                    fstream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            json.put("mac", mac);
            if (android.text.TextUtils.isEmpty(device_id)) {
                device_id = mac;
            }

            if (android.text.TextUtils.isEmpty(device_id)) {
                device_id = android.provider.Settings.Secure.getString(context.getContentResolver(),
                        android.provider.Settings.Secure.ANDROID_ID);
            }

            json.put("device_id", device_id);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }



    public static void setEnable(View view, int enable) {
        // An EditText is enabled or disabled, while other views only change whether they accept
        // clicks. Only 1 turns them on; any other value turns them off.
        if (view instanceof android.widget.EditText) {
            view.setEnabled(enable == 1 ? true : false);
        } else {
            view.setClickable(enable == 1 ? true : false);
        }
    }

    /*
        得到deviceid
     */
    public static String getDeviceId() {
        try {
            android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager)HApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
            return tm.getDeviceId();
        } catch (Exception e) {
            // Any exception is swallowed and an empty string is returned.
            return "";
        }
    }

}
