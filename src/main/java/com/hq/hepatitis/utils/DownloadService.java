/*
 * Downloads an APK in a service that is bound to obtain a DownloadBinder. Start and bind intents
 * supply the URL, title and md5 through extras. Clients register callbacks on the binder and then
 * call start, which runs download on a background thread. The download writes the file, checks its
 * digest and reports through post. post delivers progress integers, an error string or the
 * finished File to the callbacks on the main thread. The main thread then opens the installer,
 * clears the running flag and stops the service.
 */
package com.hq.hepatitis.utils;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloads the release APK from the "download_url" extra, checks it against the "md5" extra,
 * reports progress and the file to the bound callbacks and hands the file to the installer.
 */
public class DownloadService extends Service {

    /**
     * Null until an intent with a download_url extra arrives; start does nothing while it is null.
     */
    private String downloadUrl;
    private String title;
    private String md5;
    /**
     * Registered clients; each one receives every result object posted while it is registered.
     */
    private final List<ICallbackResult> callbacks = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final DownloadBinder binder = new DownloadBinder();
    /**
     * Prevents a second concurrent download; set in start and cleared on the main thread once
     * download ends.
     */
    private boolean downloading;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        readExtras(intent);
        // START_NOT_STICKY: if the process is killed, the service is not recreated to resume the
        // download.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding also reads extras, so a bind intent carrying download_url is enough to configure
        // the download.
        readExtras(intent);
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Callbacks are dropped when clients unbind, so results posted later reach no one.
        callbacks.clear();
        return super.onUnbind(intent);
    }

    private void readExtras(Intent intent) {
        // Values are replaced only when the intent has download_url, so an intent without it keeps
        // the earlier URL, title and md5.
        if (intent != null && intent.getStringExtra("download_url") != null) {
            downloadUrl = intent.getStringExtra("download_url");
            title = intent.getStringExtra("title");
            md5 = intent.getStringExtra("md5");
        }
    }

    public class DownloadBinder extends Binder {

        /**
         * A callback already registered is not added twice, so it never gets each result twice.
         */
        public void addCallback(ICallbackResult callback) {
            if (callback != null && !callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }

        /** Starts the download unless one is running. */
        public void start() {
            // A call during a running download, or before any URL is known, returns without doing
            // anything.
            if (downloading || downloadUrl == null) {
                return;
            }
            downloading = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    download();
                }
            }, "apk-download").start();
        }
    }

    private File apkFile() {
        // Prefers the app's external files directory and falls back to internal storage when that
        // is unavailable.
        File dir = getExternalFilesDir(null);
        if (dir == null) {
            dir = getFilesDir();
        }
        dir = new File(dir, "download");
        dir.mkdirs();
        // Characters other than letters, digits, dot, underscore and hyphen become "_", e.g. title
        // "v1.2 beta" gives hepatitis_v1.2_beta.apk; an existing file of that name is overwritten.
        return new File(dir, "hepatitis_" + (title == null ? "update" : title.replaceAll("[^0-9A-Za-z._-]", "_")) + ".apk");
    }

    private void download() {
        File file = apkFile();
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            // A status other than 200 is thrown so the catch deletes the file and reports 下载失败.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new java.io.IOException("HTTP " + conn.getResponseCode());
            }
            // -1 when the server sends no length; then no intermediate progress is posted, only
            // the final 100.
            long total = conn.getContentLength();
            long read = 0;
            int lastProgress = -1;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    read += n;
                    if (total > 0) {
                        // Long arithmetic avoids overflow on large files; e.g. 4096 of 8192 bytes
                        // read gives 50.
                        int progress = (int) (read * 100 / total);
                        // Posts only when the whole percent changes, so callbacks get at most 101
                        // progress values rather than one per buffer.
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            post(progress);
                        }
                    }
                }
            }
            // Runs after the try-with-resources has closed the output stream, so the whole written
            // file is hashed; the file is read fully into memory.
            String digest = Md5Util.getMessageDigest(Files.readAllBytes(file.toPath()));
            // Without an md5 extra the check is skipped; otherwise a case-insensitive mismatch
            // deletes the file and reports 安装包校验失败.
            if (md5 != null && !md5.equalsIgnoreCase(digest)) {
                file.delete();
                post("安装包校验失败");
                return;
            }
            // Callbacks see Integer progress, then the File on success, or a String on failure, so
            // they tell results apart by type.
            post(100);
            post(file);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The installer is started on the main thread, after the posts above that
                    // queue the progress and the File for delivery.
                    AndroidUtil.installAPK(DownloadService.this, file);
                }
            });
        } catch (Exception e) {
            // Any failure, including a bad URL or an I/O error, removes the partial file and
            // reports 下载失败.
            e.printStackTrace();
            file.delete();
            post("下载失败");
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            // Posted after every result post, so callbacks are notified before the flag resets and
            // the service stops.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    downloading = false;
                    stopSelf();
                }
            });
        }
    }

    private void post(final Object result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Iterates a copy, so a callback that registers another during delivery does not
                // break the loop.
                for (ICallbackResult callback : new ArrayList<>(callbacks)) {
                    callback.OnBackResult(result);
                }
            }
        });
    }
}
