/*
 * Wraps event tracking in one eagerly created singleton. init configures the tracker SDK with the
 * server URL, app id and mode, and keeps the application context. Later calls fetch the SDK
 * instance with that context. Timed events pair startTrack with endTrack by event name, while
 * setEventDurTime sends a duration measured elsewhere.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.vellavex.tracker.TrackerMode;
import com.vellavex.tracker.VgConfigOptions;
import com.vellavex.tracker.VgTrackerDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 埋点统计：把应用的事件交给 VgTrackerDataAPI。init 之前的调用不做任何事。
 */
public class ZhugeUtils {
    private static final ZhugeUtils INSTANCE = new ZhugeUtils();
    private Context mContext;

    private ZhugeUtils() {
    }

    public static ZhugeUtils getInstance() {
        return INSTANCE;
    }

    /**
     * @param debug     true 时为调试模式（每条事件立即上传）
     * @param appName   上报的 app_id
     * @param serverUrl 上报地址
     */
    public void init(Context context, boolean debug, String appName, String serverUrl) {
        // debug selects DEBUG_ONLY; false selects RELEASE.
        VgTrackerDataAPI.sharedInstance(context, new VgConfigOptions(serverUrl)
                .setAppId(appName)
                .setTrackerMode(debug ? TrackerMode.DEBUG_ONLY : TrackerMode.RELEASE));
        // Keeps the application context, so later calls hold no activity.
        mContext = context.getApplicationContext();
    }

    private VgTrackerDataAPI api() {
        return VgTrackerDataAPI.sharedInstance(mContext);
    }

    public void setTrack(String event) {
        api().track(event);
    }

    public void setTrack(String event, JSONObject properties) {
        api().track(event, properties);
    }

    /**
     * Sends the same plain event as setTrack(String).
     */
    public void setEvent(String event) {
        api().track(event);
    }

    /**
     * 已计好时长（毫秒）的事件，时长放在属性 duration 中
     */
    public void setEventDurTime(String event, long duration) {
        // The duration goes in as a long, so 1500 ms becomes {"duration":1500}.
        api().track(event, new JSONObjectBuilder().put("duration", duration).getJsonObject());
    }

    public void startTrack(String event) {
        api().trackTimerStart(event);
    }

    public void endTrack(String event) {
        api().trackTimerEnd(event);
    }

    /**
     * 之后的事件带上此用户 ID；SDK 不保存用户属性，properties 不上报
     */
    public void setUser(String userId, JSONObject properties) {
        // A null id leaves the tracked user as it was.
        if (userId != null) {
            api().login(userId);
        }
    }

    public void logOut() {
        api().logout();
    }

    /**
     * 医生群的标题取自群头像的文件名（去掉路径和扩展名）
     */
    public static String getGroupTitle(String groupPhoto) {
        if (TextUtils.isEmpty(groupPhoto)) {
            return "";
        }
        String name = groupPhoto;
        int q = name.indexOf('?');
        if (q >= 0) {
            name = name.substring(0, q);
        }
        // Example: "/a/b/doctor%20group.jpg?x=1" loses its query and keeps "doctor%20group.jpg".
        // That decodes to "doctor group.jpg", and the method returns "doctor group".
        name = Uri.decode(name.substring(name.lastIndexOf('/') + 1));
        int dot = name.lastIndexOf('.');
        // The check dot > 0 keeps a name that starts with its only dot, such as ".png", whole.
        return dot > 0 ? name.substring(0, dot) : name;
    }

    public static class JSONObjectBuilder {
        private final JSONObject jsonObject = new JSONObject();

        public JSONObjectBuilder setKeyVaule(String key, String value) {
            // A null value is stored as JSONObject.NULL, so the key still appears, with a JSON
            // null.
            return put(key, value == null ? JSONObject.NULL : value);
        }

        private JSONObjectBuilder put(String key, Object value) {
            try {
                jsonObject.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        public JSONObject getJsonObject() {
            return jsonObject;
        }
    }
}
