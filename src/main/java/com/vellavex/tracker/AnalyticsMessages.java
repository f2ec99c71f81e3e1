/*
 * Stores tracking events in the local database and uploads them in batches from one background
 * thread. enqueueEventMessage writes each event under the mDbAdapter lock and posts a flush when
 * debug mode is on, when the add returns -2, or when the stored count passes the report threshold.
 * flush and deleteAll post their messages to the same worker. On the worker, sendData reads a
 * batch and its last id, posts it as JSON through sendHttpRequest, and removes the batch when the
 * upload succeeds or debug mode is on. One instance exists per application context.
 */
package com.vellavex.tracker;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.vellavex.tracker.data.DbAdapter;
import com.vellavex.tracker.exceptions.DebugModeException;
import com.vellavex.tracker.exceptions.ServerException;
import com.vellavex.tracker.utils.Base64Coder;
import com.vellavex.tracker.utils.NetworkUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Manage communication of events with the internal database and the servers.
 *
 * Calls to track are stored in the database and flushes are
 * queued onto a worker thread.
 * <p>
 * Messages to the servers are sent on the same worker thread,
 * to ensure sequential delivery.
 */
/* package */ class AnalyticsMessages {
    private static final String TAG = "SA.AnalyticsMessages";
    /**
     * Message codes handled by the worker; runMessageOnce also uses the code to tell whether a
     * matching message is already queued.
     */
    private static final int FLUSH_QUEUE = 3;
    private static final int DELETE_ALL = 4;
    // Worker will manage the (at most single) IO thread associated with
    // our Analytics.
    // Worker作为一个异步线程，提供整个SDK的数据处理

    private static final Map<Context, AnalyticsMessages> S_INSTANCES = new HashMap<>();

    private final Worker mWorker;
    private final Context mContext;
    private final DbAdapter mDbAdapter;
    private final Gson mGson;
    /**
     * 获取AnalyticsMessages实例
     *
     * @param messageContext
     * @return AnalyticsMessages
     */
    public static AnalyticsMessages getInstance(Context messageContext) {
        // Keyed by the application context, so calls from any activity of the app share one
        // instance and one worker thread; the lock keeps two threads from creating two instances.
        synchronized (S_INSTANCES) {
            Context appContext = messageContext.getApplicationContext();
            AnalyticsMessages ret;
            if (!S_INSTANCES.containsKey(appContext)) {
                ret = new AnalyticsMessages(appContext);
                S_INSTANCES.put(appContext, ret);
            } else {
                ret = S_INSTANCES.get(appContext);
            }
            return ret;
        }
    }
    private AnalyticsMessages(Context context) {
        mContext = context;
        mDbAdapter = DbAdapter.getInstance();
        mWorker = new Worker();
        mGson = new Gson();
    }
    /**
     * 分发事件的message。
     *
     * @param eventType         事件类型
     * @param eventJson
     */
    void enqueueEventMessage(final EventType eventType, JSONObject eventJson){

        try {
            synchronized (mDbAdapter) {
                // The result is logged as the current count; a negative value is a failure, and in
                // debug mode the exception below is thrown before any flush is posted.
                int ret = mDbAdapter.addJSON(eventJson);

                if (ret < 0) {
                    String message = "Failed to enqueue the event: " + eventJson;
                    if (VgTrackerDataAPI.sharedInstance(mContext).isDebug()) {
                        throw new DebugModeException(message);
                    } else {
                        VgLog.i(TAG,message);
                    }
                }

                final Message m = Message.obtain();
                m.what = FLUSH_QUEUE;
                VgLog.i(TAG,"当前个数" + ret);
                // In debug mode every event is flushed at once; otherwise a flush waits until the
                // count exceeds the threshold, so with a threshold of 50 the 51st stored event
                // triggers one.
                if (VgTrackerDataAPI.sharedInstance(mContext).isDebug() || ret == -2) {
                    VgLog.d(TAG,eventJson.toString());
                    mWorker.runMessage(m);
                } else if (ret > VgTrackerDataAPI.sharedInstance(mContext).getReportThreshold()) {
                    mWorker.runMessage(m);
                }
            }
        } catch (Exception e) {
            // Exceptions caught here, including one from the database add, are only logged and
            // never reach the caller.
            VgLog.i(TAG,"enqueueEventMessage error:" + e);
        }
    }
    /* package */ void flush() {
        Message m = Message.obtain();
        m.what = FLUSH_QUEUE;

        mWorker.runMessage(m);
    }

    /* package */ void flush(long delayMillis) {
        Message m = Message.obtain();
        m.what = FLUSH_QUEUE;

        mWorker.runMessageOnce(m, delayMillis);
    }

    /* package */ void deleteAll() {
        Message m = Message.obtain();
        m.what = DELETE_ALL;

        mWorker.runMessage(m);
    }


    /**
     * Owns one HandlerThread; messages run on it one at a time in posting order, so uploads and
     * deletions never overlap each other.
     */
    private class Worker {

        Worker() {
            final HandlerThread thread =
                    new HandlerThread("com.vellavex.tracker.AnalyticsMessages.Worker",
                            1);
            thread.start();
            mHandler = new AnalyticsMessageHandler(thread.getLooper());
        }

        void runMessage(Message msg){
            // mHandlerLock guards mHandler; while the handler is null, messages are logged and
            // dropped.
            synchronized (mHandlerLock) {
                // We died under suspicious circumstances. Don't try to send any more events.
                if (mHandler == null) {
                    VgLog.i(TAG, "Dead worker dropping a message: " + msg.what);
                } else {
                    mHandler.sendMessage(msg);
                }
            }
        }

        void runMessageOnce(Message msg, long delay){
            synchronized (mHandlerLock) {
                // We died under suspicious circumstances. Don't try to send any more events.
                if (mHandler == null) {
                    VgLog.i(TAG, "Dead worker dropping a message: " + msg.what);
                } else if (!mHandler.hasMessages(msg.what)) {
                    mHandler.sendMessageDelayed(msg, delay);
                }
            }
        }

        private class AnalyticsMessageHandler extends Handler {
            AnalyticsMessageHandler(Looper looper){
                super(looper);
            }
            @Override
            public void handleMessage(Message msg){

                // RuntimeExceptions are caught here, so one failing task does not end the worker
                // thread and later messages still run.
                try {
                    if (msg.what == FLUSH_QUEUE) {
                        sendData();
                    } else if (msg.what == DELETE_ALL) {
                        try {
                            mDbAdapter.deleteAllEvents();
                        } catch (Exception e) {
                            VgLog.printStackTrace(e);
                        }
                    } else {
                        VgLog.i(TAG, "Unexpected message received by SensorsData worker: " + msg);
                    }
                } catch (RuntimeException e) {
                    VgLog.i(TAG, "Worker threw an unhandled exception", e);
                }
            }
        }

        private Handler mHandler;
        private final Object mHandlerLock = new Object();
    }
    private void sendData() {
        try{
            // A missing server URL, a non-main process or no network ends the flush with the
            // events left in the database for a later one; an exception thrown by these checks is
            // only logged and sending continues.
            if (TextUtils.isEmpty(VgTrackerDataAPI.sharedInstance(mContext).getServerUrl())) {
                VgLog.i(TAG,"Server url is null or empty.");
                return;
            }

            if (!VgTrackerDataAPI.mIsMainProcess) {
                return;
            }
            //判断网络是否可用
            if(!NetworkUtils.isNetworkAvailable(mContext)){
                return;
            }
        }catch (Exception e){
            VgLog.printStackTrace(e);
        }
        String[] eventsData;
        // Uses the same lock as enqueueEventMessage, so a batch is never read while an add is in
        // progress. Debug mode sends one event per request; otherwise up to the report threshold.
        synchronized (mDbAdapter) {
            if (VgTrackerDataAPI.sharedInstance(mContext).isDebug()) {
                eventsData = mDbAdapter.generateDataString("events", 1);
            } else {
                eventsData = mDbAdapter.generateDataString("events", VgTrackerDataAPI.sharedInstance().getReportThreshold());
            }

        }
        // generateDataString yields the last row id and the batch string, or null when nothing can
        // be sent.
        if (eventsData == null) {
            return;
        }
        final String lastId = eventsData[0];
        final String eventsDataList = eventsData[1];
        // Stays true unless the send throws.
        boolean deleteEvents = true;
        String errorMessage = null;
        try {
            sendHttpRequest(VgTrackerDataAPI.sharedInstance(mContext).getServerUrl(),eventsDataList);
        } catch(Exception e) {
            // keep the events for a later retry, except in debug mode
            deleteEvents = false;
            errorMessage = "Exception: " + e.getMessage();
        } finally {
            boolean isDebugMode = VgTrackerDataAPI.sharedInstance(mContext).isDebug();
            if (!TextUtils.isEmpty(errorMessage)) {
                if (isDebugMode || VgLog.isLogEnabled()) {
                    VgLog.i(TAG, errorMessage);
                }
            }

            // In debug mode the batch is deleted even after a failure; in release mode a failed
            // batch stays stored and is sent again by the next flush.
            if (isDebugMode || deleteEvents) {
                mDbAdapter.cleanupEvents(lastId);
            }
        }
    }

    private void sendHttpRequest(String urlStr,String data) throws IOException, JSONException, ServerException {
        OkHttpClient client = VgTrackerDataAPI.sharedInstance().getOkHttpClient();
        JsonObject jsonObject = new JsonObject();

        // The body is a JSON object with app_id and data_list, where the whole batch string is
        // embedded as one string value.
        jsonObject.addProperty("app_id", VgTrackerDataAPI.sharedInstance().getAppId());
        jsonObject.addProperty("data_list", data);
        RequestBody formBody = FormBody.create(MediaType.parse("application/json"), jsonObject.toString());

        Map<String, String> headerMap = new HashMap<String, String>();
        headerMap.put("Content-Type", "application/json");
        // Configured headers are added after the default Content-Type, so a configured
        // Content-Type replaces it.
        Map<String,String> headers = VgTrackerDataAPI.sharedInstance().headers();
        if(headers != null){
            for(Map.Entry<String,String> configEntry : headers.entrySet()) {
                headerMap.put(configEntry.getKey(), configEntry.getValue());
            }
        }
        Headers header = Headers.of(headerMap);
        Request request = new Request.Builder().url(urlStr).headers(header).post(formBody).build();
        Response response = client.newCall(request).execute();
        // A missing body, a non-2xx status, or a parsed response whose code is not 0 all throw,
        // and sendData treats each as a failed upload.
        if (response.body() == null) {
            throw new IOException("Unexpected code " + response);
        }
        if (response.isSuccessful()) {
            String responseBody = response.body().string();
            VgLog.d(TAG + "response.isSuccessful", responseBody);
            ServerResponse serverResponse = mGson.fromJson(responseBody, ServerResponse.class);
            if (serverResponse != null && serverResponse.getCode() == 0) {
                VgLog.d(TAG, "数据上传成功" + data);
            } else {
                throw new ServerException("服务器出问题" + (serverResponse == null ? null : serverResponse.getMsg()));
            }
        } else {
            throw new IOException("Unexpected code " + response);
        }
    }

    private String encodeData(final String rawMessage) throws IOException {
        // The raw length is only the initial buffer capacity; the UTF-8 bytes are gzip-compressed
        // and returned as Base64 text.
        final ByteArrayOutputStream os = new ByteArrayOutputStream((rawMessage.getBytes("UTF-8").length));
        GZIPOutputStream gos = new GZIPOutputStream(os);
        gos.write(rawMessage.getBytes("UTF-8"));
        gos.close();
        final byte[] compressed = os.toByteArray();
        os.close();

        return new String(Base64Coder.encode(compressed));
    }
}
