/*
 * Picks the directory for chat files and checks free space. It prefers external storage when that
 * is mounted and falls back to internal storage otherwise.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 聊天文件的存放目录和存储空间检查
 */
public class FileUtils {
    private static final long MB = 1024L * 1024L;

    /** 聊天文件 (如语音) 的目录: 外部存储可用时在应用的外部文件目录下, 否则在内部文件目录下 */
    public static String getAvailablePath(Context context) {
        File base = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // getExternalFilesDir can still return null even when storage is mounted, and the next
            // check covers that case.
            base = context.getExternalFilesDir(null);
        }
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, "chat");
        // mkdirs does nothing when the directory already exists, and the path is returned either
        // way.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static boolean getSDCardAvailSizeLess200M() {
        return getSDCardAvailSizeLess(200);
    }

    /** 存储可用空间是否少于 size MB */
    public static boolean getSDCardAvailSizeLess(int size) {
        File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? Environment.getExternalStorageDirectory() : Environment.getDataDirectory();
        // 目录还不存在时看它所在的文件系统
        while (dir != null && !dir.exists()) {
            dir = dir.getParentFile();
        }
        // size is in MB and is widened to long before the compare, so 200 becomes 209,715,200
        // bytes. When no existing ancestor is found, the result is false.
        return dir != null && dir.getUsableSpace() < size * MB;
    }
}
