/*
 * Keeps downloaded bitmaps in one process-wide LRU cache keyed by local path. Once their total
 * byte size passes the limit, the least recently used ones are evicted.
 */
package com.hyphenate.easeui.model;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 已下载图片的内存缓存, 按本地路径存放, 最多占用可用内存的八分之一
 */
public class EaseImageCache {
    private static EaseImageCache instance;
    /**
     * The limit and sizeOf are both in bytes. For example, with a 256 MB heap limit the cache
     * holds up to 32 MB of pixels.
     */
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public static synchronized EaseImageCache getInstance() {
        if (instance == null) {
            instance = new EaseImageCache();
        }
        return instance;
    }

    public void put(String path, Bitmap bitmap) {
        // A null path or bitmap is skipped, because LruCache rejects null keys and values.
        if (path != null && bitmap != null) cache.put(path, bitmap);
    }
}
