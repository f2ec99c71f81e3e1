/*
 * Opens InformationActivity on a profile first posted to the server, then checks which rows it
 * shows and how it formats them. The avatar path runs through permissions, the chooser and a
 * picked image. An upload is followed to the server profile, a RequestUrl event on the default
 * EventBus, and the cached and reloaded local user. When permissions are refused, the settings
 * route is checked. png and picked are package-private so BaseInformationActivityTest can feed the
 * same kind of pick.
 */
package com.hq.hepatitis.ui.my.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSession.waitUntil;

import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.hq.hepatitis.R;
import com.hq.hepatitis.bean.request.RequestUrl;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.library.utils.PermissionsUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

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

/** The profile screen (InformationActivity) and its avatar change against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class InformationActivityTest {
    @BeforeClass
    public static void server() {
        TestSession.start();
    }

    private Activity activity;

    /**
     * Writes a real 40 by 30 PNG into the app's cache dir, with one pixel set red, so the picked
     * URI points at a readable image file.
     */
    static File png(String name) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        BufferedImage img = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        img.setRGB(1, 1, 0xff0000);
        ImageIO.write(img, "png", f);
        return f;
    }

    /**
     * The file's URI travels in ClipData rather than in setData, so the activity must read the
     * pick from there. The clip label is empty.
     */
    static Intent picked(File f) {
        Intent data = new Intent();
        data.setClipData(ClipData.newRawUri("", Uri.fromFile(f)));
        return data;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns a View visibility constant, compared against View.GONE below.
     */
    private int shown(int id) {
        return activity.findViewById(id).getVisibility();
    }

    /**
     * The profile is posted to the server before s.store() and before the activity is built, so
     * the screen opens on that profile.
     */
    private void open(TestSession s, String json) {
        StubServer.api(s.phone, "POST", "user/updatePatientInfo", json);
        s.store();
        activity = Robolectric.buildActivity(InformationActivity.class,
                InformationActivity.newInstance(RuntimeEnvironment.getApplication())).setup().get();
    }

    /**
     * Records the url of each RequestUrl posted while registered. The class and method are public
     * so EventBus can call them.
     */
    public static class Bus {
        final List<String> urls = new ArrayList<>();

        @Subscribe
        public void on(RequestUrl u) {
            urls.add(u.url);
        }
    }

    @Test
    public void showsTheStoredProfileAndUploadsANewAvatar() throws IOException {
        TestSession s = TestSession.loggedIn();
        open(s, "{\"full_Name\":\"李娜\",\"nation\":\"汉族\",\"birth_Date\":\"1990-05-06\",\"is_Hepatitis\":0,"
                + "\"pregnant_Status\":\"2\",\"last_Menstruation_Date\":\"2025-10-01\",\"delivery_day\":\"2026-07-01\","
                + "\"delivery_time\":\"08:30\",\"id_Number\":\"11010519491231002X\"}");
        assertEquals("个人资料", text(R.id.tv_title));
        assertEquals("李娜", text(R.id.tv_person_name));
        assertEquals("1990-05-06", text(R.id.tv_person_bord));
        assertEquals("11010519491231002X", text(R.id.tv_person_card));
        assertEquals("汉族", text(R.id.tv_person_nation));
        assertEquals("否", text(R.id.tv_person_hepatitis));
        assertEquals("2025-10-01", text(R.id.tv_menstrual));
        // Delivery day and time are joined into one row with a single space.
        assertEquals("2026-07-01 08:30", text(R.id.tv_delivery_time));
        // The help text ends in two spaces, which the expected string keeps.
        assertEquals("如需修改，请联系示例客服或致电" + activity.getString(R.string.phone) + "  ", text(R.id.tv_information_help));

        // With the permissions in PermissionsUtils.SD_CAMERA_PERMISSIONS granted, the avatar tap
        // goes straight to the chooser instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionsUtils.SD_CAMERA_PERMISSIONS);
        activity.findViewById(R.id.img_information_user).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        Bus bus = new Bus();
        EventBus.getDefault().register(bus);
        try {
            shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, picked(png("me.png")));
            // The upload finishes asynchronously, so the test waits for the success toast before
            // reading the server.
            assertTrue(waitUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast())));
            String url = StubServer.user(s.phone).getAsJsonObject("profile").get("info_Photo").getAsString();
            assertTrue(url, url.startsWith(StubServer.baseUrl() + "/frontend/files/"));
            // Exactly one RequestUrl event is posted, carrying the URL the server saved.
            assertEquals(List.of(url), bus.urls);
            assertEquals(url, LocalStorage.getUser().getInfo_Photo());
            // Clearing the cached user makes getUser load it again, so the second assert shows the
            // new URL was persisted and not only held in memory.
            LocalStorage.user = null;
            assertEquals(url, LocalStorage.getUser().getInfo_Photo());
        } finally {
            EventBus.getDefault().unregister(bus);
        }
    }

    @Test
    public void emptyRowsHideAndARefusedPermissionOffersTheSettingsScreen() {
        TestSession s = TestSession.loggedIn();
        open(s, "{\"full_Name\":\"王芳\",\"nation\":\"其他\",\"birth_Date\":\"1992-03-15\",\"is_Hepatitis\":1,"
                + "\"pregnant_Status\":\"0\"}");
        // An empty id number shows a placeholder. With pregnant_Status "0" the menstruation and
        // delivery rows are hidden.
        assertEquals("未填写", text(R.id.tv_person_card));
        assertEquals("是", text(R.id.tv_person_hepatitis));
        assertEquals(View.GONE, shown(R.id.ll_menstrual));
        assertEquals(View.GONE, shown(R.id.ll_delivery_time));

        // No permissions were granted here, so the tap asks for them, and the test answers with
        // every one denied.
        activity.findViewById(R.id.img_information_user).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // One denied result for each requested permission, so both arrays have the same length.
        int[] denied = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        ShadowLooper.idleMainLooper();
        android.app.AlertDialog d = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您没有开启权限，无法使用部分功能，请开启权限", shadowOf(d).getMessage().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The loop below skips other started intents until the settings one turns up. If none
        // does, getNextStartedActivity returns null and the loop throws a NullPointerException.
        Intent settings;
        while (!Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals((settings = shadowOf(activity).getNextStartedActivity()).getAction())) ;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The details screen is opened for this app's own package.
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
    }
}
