package com.vellavex.tracker;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.vellavex.tracker.data.DbAdapter;
import com.vellavex.tracker.data.PersistentLoader;
import com.vellavex.tracker.data.persistent.PersistentDistinctId;
import com.vellavex.tracker.impl.IVgDataAPI;
import com.vellavex.tracker.utils.NetworkUtils;
import com.vellavex.tracker.utils.VgDataUtils;
import com.vellavex.tracker.utils.VgDefaultConfigOptionsLoader;

import java.security.SecureRandom;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

/**
 * 埋点数据 API
 *
 */
public class VgTrackerDataAPI implements IVgDataAPI {

    private static final String TAG = "Vg.VgTrackerDataAPI";

    /**
     * Initializes the SDK with the given configuration and creates the instance
     * bound to the application context.
     *
     */
    public static void sharedInstance(Context context, VgConfigOptions vgConfigOptions) {
        if (null == context || null == vgConfigOptions) {
            throw new NullPointerException("Context、VgConfigOptions 不可以为 null");
        }
        // This must be assigned before the instance is built: the constructor's setTrackerMode
        // does nothing while the static options are null, and isSDKDisabled reads them too.
        mVgConfigOptions = vgConfigOptions;
        // If an instance already exists for this application context it is reused, and the tracker
        // mode passed here is not applied to it.
        VgTrackerDataAPI.getInstance(context, vgConfigOptions.mTrackerMode);
    }

    /**
     * Returns the instance bound to the application context, creating it if needed.
     *
     * @return an instance of VgTrackerDataAPI, or an empty implementation if context is null
     */
    private static VgTrackerDataAPI getInstance(Context context, TrackerMode trackerMode) {
        // A null context gets a new empty implementation each time, and it is never stored in the
        // map.
        if (null == context) {
            return new VgDataAPIEmptyImplementation();
        }
        // Locking on the map ensures that concurrent first calls create only one instance per
        // application context.
        synchronized (sInstanceMap) {
            // Keyed by the application context, so activities and services of one app share a
            // single instance and no activity is held by the map.
            Context appContext = context.getApplicationContext();
            VgTrackerDataAPI instance = sInstanceMap.get(appContext);
            if (null == instance) {
                instance = new VgTrackerDataAPI(appContext, trackerMode);
                sInstanceMap.put(appContext, instance);
            }
            return instance;
        }
    }

    /**
     * Call sharedInstance(context, vgConfigOptions) first, and then call sharedInstance() later
     * to get your already constructed instance.
     *
     * If an instance has already been constructed, this method returns that instance.
     * If there is no instance, an empty implementation instance is returned.
     *
     * If the SDK has disabled, it will return a empty implementation instance.
     *
     * @return an instance of VgTrackerDataAPI
     */
    public static VgTrackerDataAPI sharedInstance() {
        if (isSDKDisabled()) {
            return new VgDataAPIEmptyImplementation();
        }
        synchronized (sInstanceMap) {
            // If the map holds more than one context, the instance returned depends on HashMap
            // iteration order.
            if (sInstanceMap.size() > 0) {
                Iterator<VgTrackerDataAPI> iterator = sInstanceMap.values().iterator();
                if (iterator.hasNext()) {
                    return iterator.next();
                }
            }
            return new VgDataAPIEmptyImplementation();
        }
    }

    /**
     * Call sharedInstance(context, vgConfigOptions) first, and then call sharedInstance(context)
     * later to get your already constructed instance.
     *
     * If an instance has already been constructed with a context, this method returns that instance.
     * If not, an empty implementation instance is returned.
     *
     * @return an instance of VgTrackerDataAPI
     */
    public static VgTrackerDataAPI sharedInstance(Context context) {
        if (isSDKDisabled()) {
            return new VgDataAPIEmptyImplementation();
        }
        if (null == context) {
            return new VgDataAPIEmptyImplementation();
        }
        synchronized (sInstanceMap) {
            Context appContext = context.getApplicationContext();
            VgTrackerDataAPI instance = sInstanceMap.get(appContext);
            if (null == instance) {
                VgLog.i(TAG, "The static method sharedInstance(context, trackerMode) should be called before calling sharedInstance()");
                return new VgDataAPIEmptyImplementation();
            }
            return instance;
        }
    }

    /**
     * If the SDK has disabled, it will return true.
     *
     * @return if the SDK has disabled, it return true.
     */
    public static boolean isSDKDisabled() {
        // Before options are set, the SDK counts as enabled.
        if (null == mVgConfigOptions) {
            return false;
        }
        return mVgConfigOptions.mTrackerMode == TrackerMode.DISABLE;
    }

    /**
     * The server url.
     *
     * @return The server url.
     */
    @Override
    public String getServerUrl() {
        return mVgConfigOptions.mServerUrl;
    }

    /**
     * get anonymous id
     *
     * @return String anonymous id
     */
    @Override
    public String getAnonymousId() {
        synchronized (mDistinctId) {
            return mDistinctId.get();
        }
    }

    @Override
    public int getReportThreshold() {
        // A threshold of 0 is treated as unset and becomes 10. Other values are returned
        // unchanged.
        return mVgConfigOptions.mReportThreshold == 0 ? 10 : mVgConfigOptions.mReportThreshold;
    }

    @Override
    public Map<String, String> headers() {
        return mVgConfigOptions.mHeaders;
    }

    /**
     * Get the OkHttpClient, lazily created by VgDefaultConfigOptionsLoader.
     *
     * @return The instance of OkHttpClient.
     */
    @Override
    public OkHttpClient getOkHttpClient() {
        // The client is created at most once and shared by all instances; the lock is on the
        // class.
        if (null == mOkHttpClient) {
            synchronized (VgTrackerDataAPI.class) {
                if (null == mOkHttpClient) {
                    mOkHttpClient = VgDefaultConfigOptionsLoader.getOkHttpClient();
                }
            }
        }
        return mOkHttpClient;
    }

    /**
     * If the current user has logged in, it return the login id,or return the anonymous id.
     *
     * @return The distinct id.
     */
    @Override
    public String getDistinctId() {
        String loginId = getLoginId();
        // An empty login id counts as not logged in, so the anonymous id is used instead.
        if (!TextUtils.isEmpty(loginId)) {
            return loginId;
        }
        return getAnonymousId();
    }

    /**
     * Returns the stored login id.
     *
     * @return The login id.
     */
    @Override
    public String getLoginId() {
        return DbAdapter.getInstance().getLoginId();
    }

    /**
     * Get the currently used TrackerMode.
     *
     * @return TrackerMode
     */
    @Override
    public TrackerMode getTrackerMode() {
        return mVgConfigOptions.mTrackerMode;
    }

    /**
     * 设置 TrackerMode
     *
     * @param trackerMode 设定 TrackerMode
     */
    @Override
    public void setTrackerMode(TrackerMode trackerMode) {
        if (mVgConfigOptions != null) {
            mVgConfigOptions.setTrackerMode(trackerMode);

            // Only DEBUG_ONLY turns logging on. Switching to any other mode turns it off, even if
            // enableLog(true) was called earlier.
            VgLog.setDebug(isDebug());
            VgLog.setEnableLog(isDebug());
        }
    }

    /**
     * 当前开发模式是否为调试模式
     *
     * @return 当前是调试模式时是 true，其他时候是 false
     */
    @Override
    public boolean isDebug() {
        return mVgConfigOptions != null && mVgConfigOptions.mTrackerMode == TrackerMode.DEBUG_ONLY;
    }

    /**
     * 是否输出日志
     *
     * @param enableLog 设定是否输出日志
     */
    @Override
    public void enableLog(boolean enableLog) {
        VgLog.setEnableLog(enableLog);
    }

    /**
     * 追踪一个带有属性的Event。
     *
     * @param event
     * @param properties Event 的属性
     */
    @Override
    public void track(final String event, final JSONObject properties) {
        mTrackTaskManager.addTrackEventTask(new Runnable() {
            @Override
            public void run() {
                // The login id is read when the task runs, not when track was called, so it is
                // whatever id is stored at that moment.
                trackEvent(EventType.TRACK, event, properties, getLoginId());
            }
        });
    }

    /**
     * 追踪普通事件。
     *
     * @param event
     */
    @Override
    public void track(final String event) {
        mTrackTaskManager.addTrackEventTask(new Runnable() {
            @Override
            public void run() {
                trackEvent(EventType.TRACK, event, null, getLoginId());
            }
        });
    }

    /**
     * 保存登录 ID。
     *
     * @param loginId 用户 ID
     */
    @Override
    public void login(final String loginId) {
        mTrackTaskManager.addTrackEventTask(new Runnable() {
            @Override
            public void run() {
                try {
                    synchronized (mLoginIdLock) {
                        final String oldLoginId = DbAdapter.getInstance().getLoginId();
                        // The database is written only when the id changes. A null loginId throws
                        // here and is only logged.
                        if (!loginId.equals(oldLoginId)) {
                            DbAdapter.getInstance().commitLoginId(loginId);
                        }
                    }
                } catch (Exception e) {
                    VgLog.printStackTrace(e);
                }
            }
        });
    }

    /**
     * 清除登录 ID。
     *
     */
    @Override
    public void logout() {
        mTrackTaskManager.addTrackEventTask(new Runnable() {
            @Override
            public void run() {
                try {
                    synchronized (mLoginIdLock) {
                        // Storing null clears the login id, so getDistinctId falls back to the
                        // anonymous id.
                        DbAdapter.getInstance().commitLoginId(null);
                    }
                } catch (Exception e) {
                    VgLog.printStackTrace(e);
                }
            }
        });
    }


    /**
     * 用于统计一个 Event 的持续时间
     *
     * @param event Event 的名称
     */
    @Override
    public void trackTimerStart(final String event) {
        // The start time is taken on the calling thread, before the task is queued. Starting the
        // same event again replaces the earlier timer.
        final long startTime = System.currentTimeMillis();
        mTrackTaskManager.addTrackEventTask(new Runnable() {
            @Override
            public void run() {
                try {
                    synchronized (mTrackTimer) {
                        mTrackTimer.put(event, new EventTimer(TimeUnit.MILLISECONDS, startTime));
                    }
                } catch (Exception e) {
                    VgLog.printStackTrace(e);
                }
            }
        });
    }

    /**
     * 追踪一个带有属性的Event。这种事件有一个持续时间属性，记录此Event 的持续时间。
     *
     * @param event 事件的名称
     * @param properties Event 的属性
     */
    @Override
    public void trackTimerEnd(final String event, final JSONObject properties) {
        // The end time is taken on the calling thread and stored when the queued task runs, so
        // time spent waiting in the task queue is not counted in the duration. If no timer was
        // started, the event is still sent as TRACK_TIME but without a duration.
        final long endTime = System.currentTimeMillis();
        mTrackTaskManager.addTrackEventTask(new Runnable() {
            @Override
            public void run() {
                try {
                    if (event != null) {
                        synchronized (mTrackTimer) {
                            EventTimer eventTimerBuilder = mTrackTimer.get(event);
                            if (eventTimerBuilder != null) {
                                eventTimerBuilder.setEndTime(endTime);
                            }
                        }
                    }
                    trackEvent(EventType.TRACK_TIME, event, properties, getLoginId());
                } catch (Exception e) {
                    VgLog.printStackTrace(e);
                }
            }
        });
    }

    /**
     * 追踪一个带有属性的Event。这种事件有一个持续时间属性，记录此Event 的持续时间。
     *
     * @param event 事件的名称
     */
    @Override
    public void trackTimerEnd(final String event) {
        trackTimerEnd(event, null);
    }

    /**
     * 立即发送缓存的数据
     */
    @Override
    public void flush() {
        mAnalyticsMessages.flush();
    }

    @Override
    public void deleteAll() {
        mAnalyticsMessages.deleteAll();
    }

    @Override
    public void onForeground() {
        // Unlike track, this runs on the calling thread instead of going through the task manager.
        isBackground = false;
        trackEvent(EventType.APP_START, EventType.APP_START.name(), null, getLoginId());
    }

    @Override
    public void onBackground() {
        isBackground = true;
        trackEvent(EventType.APP_END, EventType.APP_END.name(), null, getLoginId());
    }

    @Override
    public String getAppId() {
        return mVgConfigOptions.mAppId;
    }

    private static final Map<Context, VgTrackerDataAPI> sInstanceMap = new HashMap<>();

    private OkHttpClient mOkHttpClient;

    private Context mContext;
    private final PersistentDistinctId mDistinctId;
    private AnalyticsMessages mAnalyticsMessages;
    private TrackTaskManager mTrackTaskManager;
    private final Map<String, EventTimer> mTrackTimer;
    private final Map<String, Object> mDeviceInfo;
    private final Object mLoginIdLock = new Object();
    /**
     * Static, so the options from the latest sharedInstance(context, options) call apply to every
     * instance.
     */
    private static VgConfigOptions mVgConfigOptions;
    private String mMainProcessName;
    /**
     * Static, so it is overwritten by whichever instance was constructed last.
     */
    static boolean mIsMainProcess = false;
    private boolean isBackground = false;


    /**
     * Leaves all per-instance state null. It is meant for subclasses such as
     * VgDataAPIEmptyImplementation, which is returned when no real instance is available.
     */
    VgTrackerDataAPI() {
        this.mContext = null;
        this.mDistinctId = null;
        mTrackTimer = null;
        mDeviceInfo = null;
        mMainProcessName = null;
    }

    public VgTrackerDataAPI(final Context context, final TrackerMode trackerMode) {
        this.mContext = context;
        setTrackerMode(trackerMode);
        final String packageName = context.getApplicationContext().getPackageName();
        // The loader must be initialised before the distinct id can be loaded.
        PersistentLoader.initLoader(context);
        mDistinctId = (PersistentDistinctId) PersistentLoader.loadPersistent("events_distinct_id");
        // This creates the DbAdapter used by the no-argument getInstance calls in getLoginId,
        // login and logout.
        DbAdapter.getInstance(context, packageName);

        mTrackTaskManager = TrackTaskManager.getInstance();
        mTrackTimer = new HashMap<>();
        // Collected once per instance. network_type is a snapshot taken here and is not refreshed
        // for later events.
        mDeviceInfo = setupDeviceInfo();  // 初始化默认需要上传的实体
        mMainProcessName = VgDataUtils.getMainProcessName(this.mContext);
        mIsMainProcess = VgDataUtils.isMainProcess(this.mContext, mMainProcessName);

        mAnalyticsMessages = AnalyticsMessages.getInstance(context);

        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new VgDataActivityLifecycleCallbacks(this));
    }

    /**
     * Each type is its own bit so types can be combined with OR. For example, TYPE_WIFI | TYPE_4G
     * = 8 | 4 = 12. TYPE_ALL (0xFF) covers every bit, and TYPE_NONE is 0.
     */
    public final class NetworkType
    {
        /**
         * 未知
         */
        public static final int     TYPE_NONE = 0;
        /**
         *  2g
         */
        public static final int     TYPE_2G = 1;
        /**
         * 3g
         */
        public static final int     TYPE_3G = 1 << 1;
        /**
         * 4g
         */
        public static final int     TYPE_4G = 1 << 2;
        /**
         * wifi
         */
        public static final int     TYPE_WIFI = 1 << 3;
        /**
         * 5g
         */
        public static final int     TYPE_5G = 1 << 4;
        /**
         * 所有
         */
        public static final int     TYPE_ALL = 0xFF;
    }

    /**
     * 初始化默认需要上传的属性
     *
     * @return 设备默认属性
     */
    private Map<String, Object> setupDeviceInfo() {
        // If a call below throws, only the keys already put stay in the map. For example, a
        // failing getPackageInfo leaves it empty, and every event then goes out without
        // app_version or any device fields.
        final Map<String, Object> deviceInfo = new HashMap<>();
        try {
            final PackageManager manager = mContext.getPackageManager();
            final PackageInfo packageInfo = manager.getPackageInfo(mContext.getPackageName(), 0);
            deviceInfo.put("app_version", packageInfo.versionName); // app 版本名
            deviceInfo.put("device_id", VgDataUtils.getAndroidID(mContext));
            deviceInfo.put("os_version", Build.VERSION.RELEASE == null ? "UNKNOWN" : Build.VERSION.RELEASE);
            deviceInfo.put("model", TextUtils.isEmpty(Build.MODEL) ? "UNKNOWN" : Build.MODEL.trim());
            deviceInfo.put("network_type", NetworkUtils.networkType(mContext)); // 当前网络状态。
            deviceInfo.put("imeicode", VgDataUtils.getIMEI(mContext));
        } catch (final Exception e) {
            VgLog.i(TAG, "Exception getting app version name", e);
        }
        return Collections.unmodifiableMap(deviceInfo);
    }

    /**
     * 数据入队列
     *
     * @param eventType track类型
     * @param eventName track名称
     * @param properties track属性
     * @param loginId 用户ID
     */
    private void trackEvent(EventType eventType, String eventName, JSONObject properties, String loginId) {
        // The pending timer is taken out only for TRACK_TIME events with this name.
        EventTimer eventTimer = null;
        if (eventName != null && eventType == EventType.TRACK_TIME) {
            synchronized (mTrackTimer) {
                eventTimer = mTrackTimer.get(eventName);
                mTrackTimer.remove(eventName);
            }
        }
        try {
            JSONObject dataObj = new JSONObject();
            // If generating the random id fails, the event is still sent without a track_id.
            try {
                // 使用随机数标识每条数据
                dataObj.put("track_id", new SecureRandom().nextInt());
            } catch (Exception ex) {
            }

            // ==========  event 属性 ========== //
            JSONObject eventObj = new JSONObject();
            eventObj.put("name",eventName);

            if (null != eventTimer) {
                long duration = eventTimer.duration();
                // A duration of 0 or less is left out.
                if (duration > 0) {
                    eventObj.put("duration",duration);
                }
            }
            eventObj.put("type",eventType.name());
            // Timed events use the timer's start time; all other events use the current time.
            eventObj.put("time",null != eventTimer ? eventTimer.getStartTime() : System.currentTimeMillis());
            dataObj.put("event",eventObj);

            JSONObject libObj = new JSONObject();
            libObj.put("lib","Android");
            libObj.put("lib_version","0.0.1");

            libObj.put("app_version", this.mDeviceInfo.get("app_version"));

            dataObj.put("lib",libObj);

            // distinct_id is added only for logged-in users. The anonymous id is never added here.
            if (!TextUtils.isEmpty(loginId)) {
                dataObj.put("distinct_id",loginId);
            }

            JSONObject devicesObj = new JSONObject();
            devicesObj.put("device_id",this.mDeviceInfo.get("device_id"));
            devicesObj.put("os_version",this.mDeviceInfo.get("os_version"));
            devicesObj.put("imeicode",this.mDeviceInfo.get("imeicode"));
            devicesObj.put("model",this.mDeviceInfo.get("model"));
            devicesObj.put("network_type",this.mDeviceInfo.get("network_type"));

            dataObj.put("devices",devicesObj);

            // Properties are nested under their own key, not merged into the top level.
            if (properties != null) {
                dataObj.put("properties",properties);
            }

            // Any failure while building the event is logged and the event is dropped.
            mAnalyticsMessages.enqueueEventMessage(eventType, dataObj);
        } catch (Exception e) {
            VgLog.printStackTrace(e);
        }
    }
}
