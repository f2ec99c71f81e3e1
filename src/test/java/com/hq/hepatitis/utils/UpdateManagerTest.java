/*
 * Robolectric tests for the update check, where the release entry in StubServer's config decides
 * what MainActivity offers at start and what the settings screen shows. Tests edit that entry with
 * release(), pick the network type with network(), and then start the main screen. offered() waits
 * for the update dialog, and download() presses its OK button and hands the started intent to a
 * DownloadService built in the test. setUp saves the original release entry and restore() puts it
 * back and closes the activities, so every test starts from the same config.
 */
package com.hq.hepatitis.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSession.waitUntil;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hq.hepatitis.R;
import com.hq.hepatitis.ui.main.MainActivity;
import com.hq.hepatitis.ui.main.MainActivityTest;
import com.hq.hepatitis.ui.my.setting.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;

import stubserver.StubServer;
import testsupport.TestSession;

/** Update check (UpdateManager from MainActivity on Wi-Fi and from settings) and DownloadService. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MainActivityTest.RealTabHost.class, MainActivityTest.RealTabSpec.class})
public class UpdateManagerTest {
    static {
        TestSession.start();
    }

    // Release entry saved as JSON text, so restore() can undo whatever edits a test makes.
    private String release;
    // Service created by download(); the MD5 test later checks that it stopped itself.
    private DownloadService svc;
    private Application app;

    @Before
    public void setUp() {
        release = StubServer.config("release").toString();
        TestSession.loggedIn().complete();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void restore() {
        MainActivityTest.closeAll();
        StubServer.setConfig("release", release);
    }

    private void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With the default release, which settings reports as newer, the mobile type still brings
        // no dialog, while Wi-Fi does.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0,
                true, NetworkInfo.State.CONNECTED));
    }

    // Edits one field of the stored release and writes the entry back; every value is stored as a
    // string, so 1 becomes "1". The edited object is returned so tests can read its other fields.
    private JsonObject release(String key, Object value) {
        JsonObject r = StubServer.config("release").getAsJsonObject();
        r.addProperty(key, String.valueOf(value));
        StubServer.setConfig("release", r.toString());
        return r;
    }

    private AlertDialog offered() {
        network(ConnectivityManager.TYPE_WIFI);
        MainActivityTest.start();
        // The first AlertDialog to appear after start is taken as the update offer.
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** OK on the dialog; the service that bindService reaches gets the intent that the app started it with. */
    private Intent download(AlertDialog dialog) {
        // The service is created here because Robolectric only records a startService call and
        // does not run the service.
        svc = Robolectric.buildService(DownloadService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class), svc.onBind(new Intent()));
        while (shadowOf(app).getNextStartedActivity() != null) ;
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs one queued main-looper task after the click, then reads the service intent that was
        // started.
        shadowOf(Looper.getMainLooper()).runOneTask();
        Intent started = shadowOf(app).getNextStartedService();
        // onStartCommand is called by hand with the recorded intent, since the service is not
        // started for the test.
        svc.onStartCommand(started, 0, 1);
        return started;
    }

    @Test
    public void newerForcedReleaseOnWifiDownloadsChecksAndInstalls() throws Exception {
        // With force update set to 1, the dialog cannot be cancelled and has no negative button.
        JsonObject r = release("app_Is_Force_Update", 1);
        AlertDialog dialog = offered();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(r.get("app_Update_Content").getAsString(), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());

        Intent started = download(dialog);
        assertEquals(r.get("app_Download_Url").getAsString(), started.getStringExtra("download_url"));
        assertEquals("1.9.7", started.getStringExtra("title"));
        // The download runs off the main thread, so the test waits for the install activity to be
        // started.
        assertTrue(waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Reads the downloaded file back; its MD5 must equal the release's value, which the next
        // test shows is what allows the install.
        byte[] apk = Files.readAllBytes(new File(install.getData().getPath()).toPath());
        assertEquals(r.get("app_Install_Package_Md5").getAsString(), Md5Util.getMessageDigest(apk));
    }

    @Test
    public void aDownloadWithAnotherMd5IsDeletedAndNotInstalled() throws Exception {
        // An MD5 that differs from the file's makes the service delete the file and stop without
        // starting an install.
        release("app_Install_Package_Md5", "0123456789ABCDEF0123456789ABCDEF");
        AlertDialog dialog = offered();
        // Without the force flag, the dialog is still not cancellable but shows the negative
        // button.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        download(dialog);
        // Downloads go under download in the external files dir; after a mismatch that directory
        // holds no files.
        File dir = new File(app.getExternalFilesDir(null), "download");
        assertTrue(waitUntil(() -> shadowOf(svc).isStoppedBySelf()));
        assertNull(shadowOf(app).peekNextStartedActivity());
        assertEquals(0, dir.list().length);
    }

    private static String message() {
        TextView m = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // Returns "" when the latest dialog has no message view, so the waiting check below can
        // poll without throwing.
        return m == null ? "" : m.getText().toString();
    }

    @Test
    public void noNewerReleaseOffersNothingAndSettingsSaysLatest() {
        network(ConnectivityManager.TYPE_MOBILE);
        MainActivityTest.start();
        // Waits up to 1000 ms and ignores the result; the next line checks that no dialog came.
        waitUntil(1000, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView version = (TextView) settings.findViewById(R.id.tv_servion);
        // The default release is newer than the app, so settings shows 发现新版本.
        assertTrue(waitUntil(() -> "发现新版本".equals(version.getText().toString())));

        // Version code 196 is not newer, so nothing is offered even on Wi-Fi.
        release("app_Install_Package_Version_Code", 196);
        network(ConnectivityManager.TYPE_WIFI);
        MainActivityTest.start();
        waitUntil(1000, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);

        // A null release makes the settings check report that the app is already current.
        StubServer.setConfig("release", "null");
        settings.findViewById(R.id.llyt_setting_version).performClick();
        // Runs the posted main-looper work, so the click's request is made before the wait starts.
        ShadowLooper.idleMainLooper();
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        assertEquals("已经是新版本了", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        // A bare string where an object is expected makes the check fail, and settings shows the
        // network error message.
        StubServer.setConfig("release", "\"197\"");
        settings.findViewById(R.id.llyt_setting_version).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(waitUntil(() -> message().equals("网络异常，无法获取新版本信息")));
    }
}
