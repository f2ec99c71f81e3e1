package com.hq.library.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.hq.library.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CompressorUtilsTest {

    private static File photo(Context context, String name, int w, int h) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 60, 90));
        File file = new File(context.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static BitmapFactory.Options bounds(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        return options;
    }

    @Test
    public void compressorScalesToTheScreenAndWritesPng() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        File source = photo(context, "big.jpg", 2 * Constants.screenWidth, 4 * Constants.screenHeight);

        File out = CompressorUtils.getDefault(context).compressToFileAsObservable(source).toBlocking().first();

        assertNotEquals(source, out);
        BitmapFactory.Options options = bounds(out);
        assertEquals(Constants.screenWidth / 2, options.outWidth);
        assertEquals(Constants.screenHeight, options.outHeight);
        byte[] magic = new byte[4];
        try (FileInputStream in = new FileInputStream(out)) {
            in.read(magic);
        }
        assertEquals("PNG", new String(magic, 1, 3, "US-ASCII"));
    }

    @Test
    public void lubanCompressesTheLoadedFile() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        File source = photo(context, "among.jpg", 3000, 2000);

        List<File> files = CompressorUtils.getLuban(context).load(source).get();

        assertEquals(1, files.size());
        File out = files.get(0);
        BitmapFactory.Options options = bounds(out);
        assertTrue(out.isFile() && out.length() < source.length());
        assertTrue(options.outWidth < 3000 && options.outWidth * 2 == options.outHeight * 3);
    }
}
