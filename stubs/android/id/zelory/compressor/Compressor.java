// Stand-in for Compressor 1.0 (id.zelory:compressor): Maven Central serves only 2.x/3.x, whose API (no
// getDefault/Builder, RxJava 2) differs from the one this project calls. Scales an image down to fit the maximum
// size and re-encodes it into the app's cache folder; the stream is RxJava 1.
package id.zelory.compressor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Decodes the image with a power-of-two sample, then scales it to fit maxWidth x maxHeight without
 * enlarging it: a 1224x1632 photo decodes at sample 2 straight to 612x816, while a 300x400 photo
 * stays 300x400. The result goes to the cache folder's images directory under the source file's
 * name. EXIF orientation is never read here, unlike Compressor 1.0, which rotates the bitmap to
 * match it.
 */
public class Compressor {

    private final Context context;
    private float maxWidth = 612f;
    private float maxHeight = 816f;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    private int quality = 80;

    private Compressor(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** A compressor with the default settings: at most 612x816, JPEG at quality 80. */
    public static Compressor getDefault(Context context) {
        return new Compressor(context);
    }

    /** Emits the compressed copy of imageFile when subscribed; a file that can't be read or decoded is an error. */
    public Observable<File> compressToFileAsObservable(final File imageFile) {
        return Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws Exception {
                return compressToFile(imageFile);
            }
        });
    }

    private File compressToFile(File imageFile) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not a readable image: " + imageFile);
        }
        float scale = Math.min(1f, Math.min(maxWidth / bounds.outWidth, maxHeight / bounds.outHeight));
        int targetWidth = Math.max(1, Math.round(bounds.outWidth * scale));
        int targetHeight = Math.max(1, Math.round(bounds.outHeight * scale));

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (bounds.outWidth / (options.inSampleSize * 2) >= targetWidth
                && bounds.outHeight / (options.inSampleSize * 2) >= targetHeight) {
            options.inSampleSize *= 2;
        }
        Bitmap decoded = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        if (decoded == null) {
            throw new IOException("not a readable image: " + imageFile);
        }
        Bitmap scaled = decoded;
        if (decoded.getWidth() != targetWidth || decoded.getHeight() != targetHeight) {
            scaled = Bitmap.createScaledBitmap(decoded, targetWidth, targetHeight, true);
            decoded.recycle();
        }

        File dir = new File(context.getCacheDir(), "images");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File out = new File(dir, imageFile.getName());
        try (OutputStream os = new FileOutputStream(out)) {
            if (!scaled.compress(compressFormat, quality, os)) {
                throw new IOException("cannot encode " + imageFile);
            }
        } finally {
            scaled.recycle();
        }
        return out;
    }

    public static class Builder {

        private final Compressor compressor;

        public Builder(Context context) {
            compressor = new Compressor(context);
        }

        public Builder setMaxWidth(float maxWidth) {
            compressor.maxWidth = maxWidth;
            return this;
        }

        public Builder setMaxHeight(float maxHeight) {
            compressor.maxHeight = maxHeight;
            return this;
        }

        public Builder setCompressFormat(Bitmap.CompressFormat compressFormat) {
            compressor.compressFormat = compressFormat;
            return this;
        }

        public Compressor build() {
            return compressor;
        }
    }
}
