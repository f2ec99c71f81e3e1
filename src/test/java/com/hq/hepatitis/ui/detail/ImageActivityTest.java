/*
 * Uses AmongFragmentTest to put one assay with a photo on StubServer and list it, then follows the
 * row's image click into ImageActivity and drives it with raw touch events. A long press (down, a
 * one-second idle, then up) opens a save prompt. Confirming it writes the photo under a Hepatitis
 * folder on external storage and toasts that path. A plain file in the folder's place makes the
 * save report failure. A tap at the centre of the photo closes the viewer, while one at the corner
 * does not.
 */
package com.hq.hepatitis.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSession.waitUntil;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hq.hepatitis.R;
import com.hq.hepatitis.ui.tools.among.AmongFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import stubserver.StubServer;
import testsupport.TestSession;

/** The full-screen image viewer (ui.detail.ImageActivity) opened from an assay row: page count, tap to close, long-press save. */
@RunWith(RobolectricTestRunner.class)
public class ImageActivityTest {
    static {
        TestSession.start();
    }

    /**
     * The event time is now, and the down time is passed in, because every event in one gesture
     * must share a down time to be read as one gesture; the event is recycled after dispatch since
     * obtain takes it from a pool.
     */
    private static void touch(View v, int action, float x, float y, long down) {
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    private static void tap(View v, float x, float y) {
        long down = SystemClock.uptimeMillis();
        touch(v, MotionEvent.ACTION_DOWN, x, y, down);
        touch(v, MotionEvent.ACTION_UP, x, y, down);
        // Idling one second lets delayed tap handling run before the caller checks the result.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void anAssayPhotoOpensAsOnePageSavesOnLongPressAndATapOnThePhotoCloses() throws Exception {
        // Used as a plain object, so its setUp is called by hand before it adds a server row and
        // opens the list.
        AmongFragmentTest assays = new AmongFragmentTest();
        assays.setUp();
        assays.addOnServer(1);
        assays.open();
        assertTrue(waitUntil(() -> assays.rows() == 1));
        assays.row(0, R.id.img_among_item).performClick();
        // The intent is read from the application's shadow, where the row click's start was
        // recorded.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), intent.getComponent().getClassName());
        // One photo gives a one-element URL list, which is why the title reads 1/1.
        assertEquals(List.of(StubServer.baseUrl() + "/frontend/img/0010ff.png"), intent.getStringArrayListExtra(ImageActivity.URLS));
        ImageActivity act = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
        TextView title = (TextView) act.findViewById(R.id.tv_title);
        ViewPager pager = (ViewPager) act.findViewById(R.id.vp_image);
        assertEquals("1/1", title.getText().toString());
        assertEquals(0, pager.getCurrentItem());
        ImageView photo = (ImageView) pager.getChildAt(0).findViewById(R.id.photoView);
        // Waits for the image to load and be laid out, since the centre coordinates below need a
        // non-zero width.
        assertTrue(waitUntil(() -> photo.getDrawable() != null && photo.getWidth() > 0));

        long down = SystemClock.uptimeMillis();
        touch(photo, MotionEvent.ACTION_DOWN, photo.getWidth() / 2f, photo.getHeight() / 2f, down);
        // Holding for a second between down and up makes this a long press, and the save prompt is
        // already showing after the up.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        touch(photo, MotionEvent.ACTION_UP, photo.getWidth() / 2f, photo.getHeight() / 2f, down);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否要保存到本地?", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        File dir = new File(Environment.getExternalStorageDirectory(), "Hepatitis");
        assertTrue(waitUntil(() -> ("图片已保存至 " + dir.getAbsolutePath() + " 文件夹").equals(ShadowToast.getTextOfLatestToast())));
        File[] saved = dir.listFiles();
        assertEquals(1, saved.length);
        // Alpha is masked off, and pixel (0,0) must be the served colour 0x0010ff, the same value
        // as the image's file name.
        assertEquals(0x0010ff, ImageIO.read(saved[0]).getRGB(0, 0) & 0xffffff);
        assertFalse(act.isFinishing());

        // where the folder cannot be made, the save says it failed
        saved[0].delete();
        dir.delete();
        // With a plain file at the folder's path, the save cannot create the directory; the
        // assertion also confirms nothing was there before.
        assertTrue(dir.createNewFile());
        down = SystemClock.uptimeMillis();
        touch(photo, MotionEvent.ACTION_DOWN, photo.getWidth() / 2f, photo.getHeight() / 2f, down);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        touch(photo, MotionEvent.ACTION_UP, photo.getWidth() / 2f, photo.getHeight() / 2f, down);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitUntil(() -> "保存失败,稍后再试..".equals(ShadowToast.getTextOfLatestToast())));
        // Removes the blocking file so it does not stay behind for later tests.
        dir.delete();

        tap(photo, 1, 1);
        assertFalse(act.isFinishing());
        // A tap at (1,1) left the viewer open, while a tap at the centre of the photo closes it.
        tap(photo, photo.getWidth() / 2f, photo.getHeight() / 2f);
        assertTrue(act.isFinishing());
    }
}
