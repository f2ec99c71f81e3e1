/*
 * Tests the assay list screen, FragmentWrapActivity with TYPE 4, whose TRecyclerView is filled
 * from the user's assays on StubServer. Tests seed or remove assays with direct API calls, then
 * open the screen and drive paging, deletion through a confirm dialog, and reloads by retry, event
 * and pull-to-refresh. They also drive the add flow, where the fab checks permissions, starts a
 * chooser that allows multiple images, and uploads the picked files. Results are checked on the
 * list rows, toasts, the state message and the server's assays array.
 */
package com.hq.hepatitis.ui.tools.among;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hq.hepatitis.R;
import com.hq.hepatitis.ui.tools.FragmentWrapActivity;
import com.hq.hepatitis.widget.TRecyclerView;
import com.hq.library.bean.RefreshHomePageAmongListMessage;
import com.hyphenate.easeui.bean.RefreshAmongListMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import stubserver.StubServer;
import testsupport.TestSession;

import static testsupport.TestSession.waitUntil;

/** The assays screen (FragmentWrapActivity type 4 with AmongFragment) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AmongFragmentTest {
    static {
        TestSession.start();
    }

    private TestSession s;
    private Activity activity;
    /**
     * The screen's list, looked up again on each call to open.
     */
    private TRecyclerView list;

    @Before
    public void setUp() {
        s = TestSession.loggedIn();
    }

    /**
     * Builds the intent with the same extras the startActivity path uses, TYPE 4 and a null
     * BABYDATA, then sets up the activity and looks up its list.
     */
    public void open() {
        // as FragmentWrapActivity.startActivity(ctx, 4, null) builds it (MyFragment row, the "+" menu)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentWrapActivity.class)
                .putExtra("TYPE", 4).putExtra("BABYDATA", (java.io.Serializable) null);
        activity = Robolectric.buildActivity(FragmentWrapActivity.class, intent).setup().get();
        list = (TRecyclerView) activity.findViewById(R.id.my_recyclerView);
    }

    public int rows() {
        return list.getAdapter().mItemList.size();
    }

    private JsonArray serverAssays() {
        return StubServer.user(s.phone).getAsJsonArray("assays");
    }

    /**
     * Adds n image URLs in a single addAssays call; the names differ by the 10 + i counter, so n =
     * 2 gives 0010ff.png and 0011ff.png.
     */
    public void addOnServer(int n) {
        JsonArray urls = new JsonArray();
        for (int i = 0; i < n; i++) urls.add(StubServer.baseUrl() + "/frontend/img/00" + (10 + i) + "ff.png");
        JsonObject b = new JsonObject();
        b.add("assay_Url", urls);
        StubServer.api(s.phone, "POST", "archives/assay/addAssays", b.toString());
    }

    /**
     * Returns the state text while it is shown, or null when the view is missing or hidden, so
     * null means the list itself is showing.
     */
    private String stateMessage() {
        TextView t = (TextView) activity.findViewById(R.id.progress_state_message);
        return t != null && t.isShown() ? t.getText().toString() : null;
    }

    /**
     * Scrolls to position i, then forces a measure and a layout at 480 by 800 so that the
     * RecyclerView binds a holder there. Without the layout pass, findViewHolderForAdapterPosition
     * can return null.
     */
    public View row(int i, int id) {
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.recyclerView);
        rv.scrollToPosition(i);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
    }

    /**
     * Subscriber that collects the data of every RefreshHomePageAmongListMessage while it is
     * registered.
     */
    public static class Bus {
        final List<Object> got = new ArrayList<>();

        @Subscribe
        public void on(RefreshHomePageAmongListMessage m) {
            got.add(m.data);
        }
    }

    @Test
    public void listsTenAPageLoadsMoreAndDeletes() {
        // Twelve assays on the server give a first page of 10 and a second page of 2.
        addOnServer(12);
        open();
        assertEquals("化验单", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(waitUntil(() -> rows() == 10));
        // The newest assay is the last one added, at index 11 on the server, and the list is
        // expected to show it first.
        String newest = serverAssays().get(11).getAsJsonObject().get("assay_Id").getAsString();
        assertEquals(newest, ((com.hq.hepatitis.bean.AmongBean) list.getAdapter().mItemList.get(0)).getAssay_Id());

        RecyclerView rv = (RecyclerView) list.findViewById(R.id.recyclerView);
        TestSession.scrollToEnd(rv);
        assertTrue(waitUntil(() -> rows() == 12));

        Bus bus = new Bus();
        EventBus.getDefault().register(bus);
        try {
            // Deleting row 0 (the newest) and confirming must leave 11 rows, remove the id from
            // the server, show the success toast and post one home-page refresh event carrying the
            // deleted id.
            row(0, R.id.img_among_item_delete).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertTrue(waitUntil(() -> rows() == 11));
            assertEquals(11, serverAssays().size());
            assertFalse(serverAssays().toString().contains("\"" + newest + "\""));
            assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
            assertEquals(List.of(newest), bus.got);
        } finally {
            EventBus.getDefault().unregister(bus);
        }
    }

    @Test
    public void emptyListOffersRetryAndReloadsOnRetryOnRefreshMessageAndOnPullToRefresh() {
        open();
        // With no assays the empty-state text is shown; clicking its parent retries and must show
        // the one assay just added.
        assertTrue(waitUntil(() -> "暂无数据".equals(stateMessage())));
        addOnServer(1);
        ((View) activity.findViewById(R.id.progress_state_message).getParent()).performClick();
        assertTrue(waitUntil(() -> rows() == 1 && stateMessage() == null));

        addOnServer(2);
        // Posting a RefreshAmongListMessage reloads the list and picks up the two newly added
        // assays.
        EventBus.getDefault().post(new RefreshAmongListMessage(activity));
        assertTrue(waitUntil(() -> rows() == 3));

        addOnServer(1);
        SwipeRefreshLayout swipe = list.getSwiperefresh();
        // Calls the listener stored in SwipeRefreshLayout's private field through reflection,
        // which is the same callback a pull gesture triggers.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        assertTrue(waitUntil(() -> rows() == 4));
    }

    @Test
    public void deleteOfASheetGoneFromTheServerShowsTheFailedView() {
        addOnServer(1);
        open();
        assertTrue(waitUntil(() -> rows() == 1));
        String id = serverAssays().get(0).getAsJsonObject().get("assay_Id").getAsString();
        // The assay is deleted on the server first, so the app's own delete fails; the error state
        // must appear while the one row stays.
        StubServer.api(s.phone, "GET", "archives/assay/delete/" + id, null);
        row(0, R.id.img_among_item_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitUntil(() -> "加载失败，点击重试".equals(stateMessage())));
        assertEquals(1, rows());
    }

    /**
     * Writes a 40 by 30 RGB PNG with one red pixel into the cache directory and returns the file.
     * The name may include a subdirectory, which must already exist, as the same-name test creates
     * sub first.
     */
    private File png(String name) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        BufferedImage img = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        img.setRGB(1, 1, 0xff0000);
        ImageIO.write(img, "png", f);
        return f;
    }

    /**
     * Grants the storage and camera permissions, clicks the fab and waits for an activity started
     * for a result. It checks that this is a chooser whose wrapped intent allows multiple
     * selection, and returns the chooser intent for use with receiveResult.
     */
    private Intent pickFab() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        activity.findViewById(R.id.fab).performClick();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        assertTrue(((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT))
                .getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        return chooser.intent;
    }

    /**
     * Builds a result intent whose ClipData holds one file URI per file, the form a multi-select
     * picker returns; at least one file is required.
     */
    private static Intent picked(File... files) {
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        Intent data = new Intent();
        data.setClipData(clip);
        return data;
    }

    @Test
    public void addPicksCompressesUploadsAndReloads() throws IOException {
        open();
        assertTrue(waitUntil(() -> "暂无数据".equals(stateMessage())));
        Intent chooser = pickFab();
        // Delivering two picked PNGs must upload both, refill the list with 2 rows and show the
        // success toast.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, picked(png("a.png"), png("b.png")));
        assertTrue(waitUntil(() -> rows() == 2));
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, serverAssays().size());
        String url = serverAssays().get(0).getAsJsonObject().get("assay_Url").getAsString();
        // the PNGs went through Luban, which re-encodes them as JPEG
        assertTrue(url, url.startsWith(StubServer.baseUrl() + "/frontend/files/") && url.endsWith(".jpg"));
        // Each stored assay records the session's phone as the person who uploaded it.
        assertEquals(s.phone, serverAssays().get(0).getAsJsonObject().get("assay_Upload_Person").getAsString());
    }

    @Test
    public void twoPhotosWithOneFileNameAreBothUploaded() throws IOException {
        open();
        assertTrue(waitUntil(() -> "暂无数据".equals(stateMessage())));
        Intent chooser = pickFab();
        // Two files with the same name in different directories must both be uploaded and give two
        // separate assays.
        new File(RuntimeEnvironment.getApplication().getCacheDir(), "sub").mkdir();
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, picked(png("a.png"), png("sub/a.png")));
        assertTrue(waitUntil(() -> rows() == 2));
        assertEquals(2, serverAssays().size());
    }

    @Test
    public void aPickedFileThatCannotBeReadFailsTheUpload() {
        open();
        assertTrue(waitUntil(() -> "暂无数据".equals(stateMessage())));
        Intent chooser = pickFab();
        // This file is never written, so reading it fails; the test expects the failure toast, a
        // closed dialog and no assays on the server.
        File gone = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.png");
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, picked(gone));
        assertTrue(waitUntil(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, serverAssays().size());
    }

    @Test
    public void deniedPermissionsOfferTheSettingsAndOpenNoPicker() {
        open();
        // With no permissions granted, the fab click requests them; the test answers that every
        // requested permission is denied.
        activity.findViewById(R.id.fab).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        int[] denied = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(denied, android.content.pm.PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        // Waits with a condition that is never true so the denial handling can run before the
        // settings dialog's message is checked.
        waitUntil(200, () -> false);
        assertEquals("您没有开启权限，无法使用部分功能，请开启权限",
                shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowActivity.IntentForResult next;
        // Drains every activity started for a result and requires that none of them is a chooser.
        while ((next = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            assertFalse(Intent.ACTION_CHOOSER.equals(next.intent.getAction()));
        }
    }
}
