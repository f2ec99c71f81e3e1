/*
 * Lets an Activity or a support Fragment pick images through one chooser that combines the gallery
 * with a camera capture, and turns each result into local file paths. The constructor fixes the
 * host. SingleMode, MultiMode and count set the pick limit in builder style. openGrally stores the
 * camera target in mCameraFile and mCameraUri, and handleResult reads those fields back. For that
 * reason handleResult must be called on the same instance, from the host's onActivityResult, after
 * openGrally. Every path that is picked is also appended to the selected list given to the
 * constructor. The static methods wrap Glide loads with centre-crop, rounded-corner or circle
 * transformations.
 */
package com.hq.hepatitis.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Picks images for an Activity or a Fragment: from the gallery (single, or several up to count)
 * or a new photo from the camera, offered together in one chooser. Results come back through
 * handleResult. The static methods load images into ImageViews with Glide.
 */
public class PhotoHelper {

    /**
     * handleResult acts only on results that carry this request code.
     */
    public static final int REQUEST_CODE_PHOTO = 0x7001;

    /**
     * Each constructor sets exactly one of these two fields; context() and openGrally decide by
     * which one is non-null.
     */
    private Activity mActivity;
    private Fragment mFragment;
    /** Paths already chosen; new picks are added to it. */
    private final ArrayList<String> mSelected;
    /**
     * mMulti and mCount together give the limit in handleResult: mCount when mMulti is set,
     * otherwise 1.
     */
    private boolean mMulti = false;
    private int mCount = 1;
    /**
     * Renewed on each openGrally call with a timestamped name, so an earlier photo is not
     * overwritten.
     */
    private File mCameraFile;
    /** Where the camera writes: a MediaStore entry (a file:// Uri may not leave the app), else mCameraFile. */
    private Uri mCameraUri;

    /**
     * A given list is kept by reference, so the caller's list grows as images are picked; null
     * gets a new empty list.
     */
    public PhotoHelper(Activity activity, ArrayList<String> selected) {
        mActivity = activity;
        mSelected = selected == null ? new ArrayList<String>() : selected;
    }

    public PhotoHelper(Fragment fragment, ArrayList<String> selected) {
        mFragment = fragment;
        mSelected = selected == null ? new ArrayList<String>() : selected;
    }

    /** One image per pick. */
    public PhotoHelper SingleMode(boolean single) {
        // SingleMode(false) enables multi-pick without changing the count.
        mMulti = !single;
        if (single) {
            mCount = 1;
        }
        return this;
    }

    /** Several images per pick, at most count. */
    public PhotoHelper MultiMode() {
        mMulti = true;
        return this;
    }

    public PhotoHelper count(int count) {
        // Counts below 1 are clamped, e.g. count(0) becomes 1.
        mCount = count < 1 ? 1 : count;
        return this;
    }

    private Context context() {
        // For a Fragment host, this relies on the Fragment being attached when it is called.
        return mActivity != null ? mActivity : mFragment.getActivity();
    }

    /** Opens a chooser with the gallery and the camera. */
    public void openGrally() {
        Context context = context();
        Intent gallery = new Intent(Intent.ACTION_GET_CONTENT);
        gallery.setType("image/*");
        gallery.addCategory(Intent.CATEGORY_OPENABLE);
        // EXTRA_ALLOW_MULTIPLE is only a request that the gallery app may ignore, which is why
        // handleResult still caps the number of paths.
        if (mMulti && mCount > 1) {
            gallery.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        Intent chooser = Intent.createChooser(gallery, "选择图片");
        // Prefers the external cache and falls back to the internal cache when getExternalCacheDir
        // returns null.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        mCameraFile = new File(dir, "camera_" + System.currentTimeMillis() + ".jpg");
        // Reset so that a Uri from an earlier call is not reused if the insert below fails.
        mCameraUri = null;
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, mCameraFile.getName());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // Creates an empty MediaStore image row for the camera to write into; handleResult
            // later copies its bytes into mCameraFile.
            mCameraUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception ignored) {
        }
        if (mCameraUri == null) {
            // Fallback: the camera writes straight to the cache file.
            mCameraUri = Uri.fromFile(mCameraFile);
        }
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        camera.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
        // Grants the camera app permission to write to the output Uri.
        camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // Puts the camera intent next to the gallery targets in the same chooser.
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{camera});
        if (mFragment != null) {
            // Starting from the Fragment delivers the result to the Fragment's own
            // onActivityResult.
            mFragment.startActivityForResult(chooser, REQUEST_CODE_PHOTO);
        } else {
            mActivity.startActivityForResult(chooser, REQUEST_CODE_PHOTO);
        }
    }

    /**
     * Reads the chooser's result: picked images go to onback (at most count), a camera photo to
     * onCameraBack. Other requests are ignored; a cancel or a gallery pick deletes the unused
     * camera entry.
     */
    public void handleResult(int requestCode, int resultCode, Intent data, PhotoCallBack callBack) {
        // On a cancel, the empty MediaStore row made for the camera is removed before returning.
        if (requestCode == REQUEST_CODE_PHOTO && resultCode != Activity.RESULT_OK) {
            deleteCameraEntry();
        }
        // A null callback makes even a successful result return here, without any paths and
        // without the cleanup below.
        if (requestCode != REQUEST_CODE_PHOTO || resultCode != Activity.RESULT_OK || callBack == null) {
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        // ClipData is checked first because it carries multi-selections; a single pick arrives
        // through getData.
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    if (clip.getItemAt(i).getUri() != null) {
                        uris.add(clip.getItemAt(i).getUri());
                    }
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        // An OK result with no Uri is treated as a camera capture, because the photo was written
        // to mCameraUri and not returned in the Intent.
        if (uris.isEmpty()) {
            if (mCameraUri != null && ContentResolver.SCHEME_CONTENT.equals(mCameraUri.getScheme())) {
                // For a MediaStore Uri, the bytes are copied into mCameraFile so the callback
                // receives a plain file; with a file Uri the camera has already written there.
                copy(context(), mCameraUri, mCameraFile);
            }
            // The length check skips an empty file, e.g. when the copy failed, and then no
            // callback is made.
            if (mCameraFile != null && mCameraFile.exists() && mCameraFile.length() > 0) {
                mSelected.add(mCameraFile.getAbsolutePath());
                callBack.onCameraBack(mCameraFile);
            }
            return;
        }
        // Keeps the camera entry only if it is itself one of the returned Uris; otherwise the
        // unused row is removed.
        if (!uris.contains(mCameraUri)) {
            deleteCameraEntry();
        }
        // Example: MultiMode().count(3) with 5 images picked yields the first 3 paths that
        // resolve; Uris that give no path are skipped and do not count towards the limit.
        int max = mMulti ? mCount : 1;
        ArrayList<String> paths = new ArrayList<>();
        for (Uri uri : uris) {
            if (paths.size() >= max) {
                break;
            }
            String path = toPath(context(), uri);
            if (path != null) {
                paths.add(path);
            }
        }
        // The callback runs only when at least one path was resolved.
        if (!paths.isEmpty()) {
            mSelected.addAll(paths);
            callBack.onback(paths);
        }
    }

    /** Removes the unused MediaStore entry made for the camera. */
    private void deleteCameraEntry() {
        if (mCameraUri != null && ContentResolver.SCHEME_CONTENT.equals(mCameraUri.getScheme())) {
            try {
                context().getContentResolver().delete(mCameraUri, null, null);
            } catch (Exception ignored) {
            }
        }
        // Cleared for file Uris as well, so that no later call treats it as a pending camera
        // target.
        mCameraUri = null;
    }

    /** A local file path for a file:// or content:// Uri; content without a path is copied to the cache. */
    private static String toPath(Context context, Uri uri) {
        // A Uri without a scheme is treated as a plain file path.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            // Asks MediaStore for the DATA column and uses that path only if the file exists on
            // disk; otherwise the content is copied.
            cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0 && cursor.getString(index) != null && new File(cursor.getString(index)).exists()) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // The nanoTime in the name keeps several picks from one result in separate files.
        File out = new File(context.getCacheDir(), "pick_" + System.nanoTime() + ".jpg");
        return copy(context, uri, out) ? out.getAbsolutePath() : null;
    }

    private static boolean copy(Context context, Uri uri, File out) {
        // Try-with-resources closes both streams; any exception, or a null input stream, yields
        // false.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return false;
            }
            try (OutputStream os = new FileOutputStream(out)) {
                byte[] buffer = new byte[8192];
                int n;
                // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                while ((n = in.read(buffer)) != -1) {
                    os.write(buffer, 0, n);
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Loads uri, with corners rounded by radius dp when radius > 0. */
    public void setImageView(ImageView imageView, Uri uri, float radius) {
        // The radius in dp is converted to pixels. CenterCrop runs before RoundTransform, so the
        // corners are rounded on the final cropped bitmap.
        Context context = imageView.getContext();
        if (radius > 0) {
            Glide.with(context).load(uri).transform(new CenterCrop(context), new RoundTransform(context, DensityUtils.dip2px(context, radius))).into(imageView);
        } else {
            Glide.with(context).load(uri).centerCrop().into(imageView);
        }
    }

    public void setImageView(ImageView imageView, String path, float radius) {
        Context context = imageView.getContext();
        if (radius > 0) {
            Glide.with(context).load(path).transform(new CenterCrop(context), new RoundTransform(context, DensityUtils.dip2px(context, radius))).into(imageView);
        } else {
            Glide.with(context).load(path).centerCrop().into(imageView);
        }
    }

    /** Round image with a placeholder shown while loading and on error. */
    public static void setCircleImageView(ImageView imageView, String url, int placeholder) {
        Context context = imageView.getContext();
        // The same placeholder is used while loading and on error; the circle transformation is
        // the one from easeui's PhotoHelper.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder)
                .transform(new com.hyphenate.easeui.utils.PhotoHelper.CircleTransform(context)).into(imageView);
    }

    public static void setCircleImageView(ImageView imageView, Uri uri) {
        Context context = imageView.getContext();
        Glide.with(context).load(uri).transform(new com.hyphenate.easeui.utils.PhotoHelper.CircleTransform(context)).into(imageView);
    }

    public static void setCircleImageView(ImageView imageView, String url) {
        Context context = imageView.getContext();
        Glide.with(context).load(url).transform(new com.hyphenate.easeui.utils.PhotoHelper.CircleTransform(context)).into(imageView);
    }

    /** Centre-cropped image with corners of radius dp and a placeholder. */
    public static void setRoundImageView(ImageView imageView, String url, int radius, int placeholder) {
        Context context = imageView.getContext();
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder)
                .transform(new CenterCrop(context), new RoundTransform(context, DensityUtils.dip2px(context, radius)))
                .into(imageView);
    }

    /** A thumbnail scaled down to the view's size (at most 400 px), for lists of large photos. */
    public static void setReSizeImageView(ImageView imageView, String url) {
        Context context = imageView.getContext();
        // Before layout the view's size is 0, so 400 is used; e.g. a 1080x300 view loads at
        // 400x300.
        int w = imageView.getWidth() > 0 ? imageView.getWidth() : 400;
        int h = imageView.getHeight() > 0 ? imageView.getHeight() : 400;
        Glide.with(context).load(url).override(Math.min(w, 400), Math.min(h, 400)).centerCrop().into(imageView);
    }

    /**
     * Draws the source through a clamped BitmapShader as a rounded rectangle on a bitmap of the
     * same size with ARGB_8888, so the pixels outside the corners stay transparent.
     */
    static class RoundTransform extends BitmapTransformation {
        private final float radius;

        RoundTransform(Context context, int radius) {
            super(context);
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // Reuses a bitmap from Glide's pool when one is available and allocates a new one
            // otherwise.
            Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            canvas.drawRoundRect(new RectF(0, 0, toTransform.getWidth(), toTransform.getHeight()), radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide uses this id as the cache key of the transformation; including the radius
            // keeps results for different radii apart.
            return "PhotoHelper.RoundTransform" + radius;
        }
    }
}
