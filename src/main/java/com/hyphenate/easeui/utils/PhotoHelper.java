/*
 * Wraps Glide loads into an ImageView, from either a URL or a resource id. A placeholder can be
 * shown while loading and on failure, and CircleTransform can crop the image to a circle. Each
 * call starts a new request bound to the view's context.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 用 Glide 加载图片 (网络地址或资源), 可裁成圆形
 */
public class PhotoHelper {

    public static void setImageView(ImageView iv, String url, int placeholder) {
        // The same resource serves as both placeholder and error image, so a failed load leaves
        // the placeholder showing.
        Glide.with(iv.getContext()).load(url).placeholder(placeholder).error(placeholder).crossFade().into(iv);
    }

    public static void setImageView(ImageView iv, String url) {
        Glide.with(iv.getContext()).load(url).crossFade().into(iv);
    }

    public static void setImageView(ImageView iv, int res) {
        Glide.with(iv.getContext()).load(res).into(iv);
    }

    public static void setCircleImageView(ImageView iv, String url, int placeholder) {
        Glide.with(iv.getContext()).load(url).placeholder(placeholder).error(placeholder)
                .transform(new CircleTransform(iv.getContext())).into(iv);
    }

    public static void setCircleImageView(ImageView iv, int res, int placeholder) {
        Glide.with(iv.getContext()).load(res).placeholder(placeholder).error(placeholder)
                .transform(new CircleTransform(iv.getContext())).into(iv);
    }

    /** 居中裁成圆形 */
    public static class CircleTransform extends BitmapTransformation {
        public CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // Crops the centered square whose side is the shorter side of the source. For example,
            // a 300x200 source gives size 200, x 50 and y 0.
            int size = Math.min(source.getWidth(), source.getHeight());
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;
            Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
            // Reuses a pooled bitmap of the right size when Glide has one, and allocates a new one
            // otherwise.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // With CLAMP tiling and a circle of radius size/2 drawn at the center, only the inner
            // disc of the square is painted into the result.
            paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide uses this id in the cache key of transformed images, so it must differ from
            // the ids of other transformations.
            return "easeui.CircleTransform";
        }
    }
}
