// Stand-in for Luban (top.zibin:Luban), an image compressor that Maven Central does not serve. Each loaded image
// is sampled down until its longer side is at most 1280 px and re-encoded as JPEG (quality 60) into the app's
// cache folder.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Luban {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {

        private final Context context;
        private List<File> files = Collections.emptyList();

        Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        /** Sets the image to compress (replacing any loaded before). */
        public Builder load(File file) {
            // Each call replaces the list in this stub, so only the last file loaded is
            // compressed. The library's load adds each file to a list of images.
            files = Collections.singletonList(file);
            return this;
        }

        /** Compresses the loaded images, in order, and returns the compressed files. */
        public List<File> get() throws IOException {
            File dir = new File(context.getCacheDir(), "luban");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            List<File> result = new ArrayList<>();
            for (File file : files) {
                result.add(compress(file, dir));
            }
            return result;
        }

        private static File compress(File file, File dir) throws IOException {
            if (!file.isFile()) {
                throw new FileNotFoundException(file.getPath());
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            int longer = Math.max(options.outWidth, options.outHeight);
            if (longer <= 0) {
                throw new IOException("not a readable image: " + file);
            }
            // The sample size doubles until the longer side fits 1280 px; for example, 4000 px
            // gives 4 (4000/4 = 1000). The library computes its sample size by other rules.
            int sample = 1;
            while (longer / sample > MAX_SIDE) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            if (bitmap == null) {
                throw new IOException("not a readable image: " + file);
            }
            File out = File.createTempFile("luban_", ".jpg", dir);
            try (OutputStream os = new FileOutputStream(out)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os)) {
                    throw new IOException("cannot encode " + file);
                }
            } finally {
                bitmap.recycle();
            }
            return out;
        }
    }
}
