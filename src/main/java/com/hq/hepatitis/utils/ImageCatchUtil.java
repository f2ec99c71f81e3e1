/*
 * Reports and clears Glide's image disk cache through one lazily created shared instance, which
 * always works with the application context from HApplication. getCacheSize walks the cache
 * directory recursively, adds up the file lengths and formats the total in the largest unit that
 * stays at least 1. clearImageDiskCache runs the clear on a new thread when it is called on the
 * main looper, and runs it directly otherwise.
 */
package com.hq.hepatitis.utils;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.hq.hepatitis.ui.HApplication;

import java.io.File;
import java.math.BigDecimal;

/** Size and clearing of Glide's image disk cache. */
public class ImageCatchUtil {

    private static ImageCatchUtil instance;

    /**
     * Synchronized so that two threads calling at the same time for the first time cannot create
     * two instances.
     */
    public static synchronized ImageCatchUtil getInstance() {
        if (instance == null) {
            instance = new ImageCatchUtil();
        }
        return instance;
    }

    /**
     * Uses the application context rather than an Activity, so the long-lived singleton keeps no
     * screen alive.
     */
    private Context context() {
        return HApplication.getInstance();
    }

    /** Glide's disk cache size, e.g. "1.25MB". */
    public String getCacheSize() {
        File dir = Glide.getPhotoCacheDir(context());
        return formatSize(dir == null ? 0 : folderSize(dir));
    }

    /** Clears the disk cache; off the main thread, as Glide requires. */
    public void clearImageDiskCache() {
        final Context context = context();
        // When called from a background thread, the caller blocks here until Glide has finished
        // clearing.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Glide.get(context).clearDiskCache();
                }
            }).start();
        } else {
            Glide.get(context).clearDiskCache();
        }
    }

    /**
     * Recurses into subdirectories; a directory whose listing fails (listFiles returns null) adds
     * 0.
     */
    private long folderSize(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += folderSize(f);
            }
        }
        return size;
    }

    /**
     * Example: 1310720 bytes gives kb = 1280 and mb = 1.25, which is below 1024, so the result is
     * "1.25MB". Sizes under 1024 bytes are printed unscaled, e.g. 900 gives "900B".
     */
    private String formatSize(long size) {
        double kb = size / 1024d;
        if (kb < 1) {
            return size + "B";
        }
        double mb = kb / 1024d;
        if (mb < 1) {
            return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gb = mb / 1024d;
        if (gb < 1) {
            return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
