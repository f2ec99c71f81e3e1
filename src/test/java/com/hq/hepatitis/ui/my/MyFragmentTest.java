/*
 * Drives the fourth tab of a freshly built MainActivity under Robolectric and checks what
 * MyFragment shows and which screen each of its rows starts. Each test first shapes the logged-in
 * account through TestSession and StubServer, then calls open(), which builds the activity,
 * switches tabs and polls the fragment manager for the fragment's view. The helpers text, shown
 * and click all read from that captured view, so open() must run before them and again after any
 * server-side change the screen should reflect. click empties the started-activity queue before
 * tapping, so the intent it returns belongs to that tap alone. The last test drives the header and
 * message rows by posting events on the default EventBus.
 */
package com.hq.hepatitis.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSession.waitUntil;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hq.hepatitis.R;
import com.hq.hepatitis.bean.request.RequestUrl;
import com.hq.hepatitis.ui.home.ADDetailActivity;
import com.hq.hepatitis.ui.home.AdviceActivity;
import com.hq.hepatitis.ui.main.MainActivity;
import com.hq.hepatitis.ui.my.doctor.DoctorActivity;
import com.hq.hepatitis.ui.my.information.InformationActivity;
import com.hq.hepatitis.ui.my.setting.SettingActivity;
import com.hq.hepatitis.ui.tools.FragmentWrapActivity;
import com.hq.library.bean.BkkfMessages;
import com.hq.library.bean.RefreshBKKFMSGMessage;
import com.hq.library.bean.RefreshDoctorMessage;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.hyphenate.easeui.utils.PreferenceManager;

import org.junit.BeforeClass;
import org.junit.Test;
import com.hq.hepatitis.ui.main.MainActivityTest;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;
import stubserver.StubServer;
import testsupport.TestSession;

/** The "Mine" tab (MyFragment, tab 4 of MainActivity) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MainActivityTest.RealTabHost.class, MainActivityTest.RealTabSpec.class}) // MainActivity's tabs
public class MyFragmentTest {
    // Runs once before any test in the class; each test then builds its own account through
    // TestSession.
    @BeforeClass
    public static void server() {
        TestSession.start();
    }

    // Both fields are overwritten by every open(), so later helper calls read the most recently
    // built activity and fragment view.
    private MainActivity main;
    private View my;

    private void open() {
        PreferenceManager.getInstance().setGuideShow(false);
        // setup() takes the activity through create, start and resume, so the tab host can be
        // looked up on the next line.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((FragmentTabHost) main.findViewById(R.id.main_tab_host)).setCurrentTab(4);
        // The fragment's view only exists once the tab switch has been processed, hence the
        // polling; the loop keeps the view of the last MyFragment it finds in the manager's list.
        assertTrue(waitUntil(() -> {
            for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments())
                if (f instanceof MyFragment && f.getView() != null) my = f.getView();
            return my != null;
        }));
    }

    private String text(int id) {
        return ((TextView) my.findViewById(id)).getText().toString();
    }

    // Returns the raw visibility constant, which tests compare against View.VISIBLE or View.GONE.
    private int shown(int id) {
        return my.findViewById(id).getVisibility();
    }

    private Intent click(int id) {
        while (shadowOf(main).getNextStartedActivity() != null) ;
        my.findViewById(id).performClick();
        // Runs work the click posted to the main thread before the started-activity queue is read.
        ShadowLooper.idleMainLooper();
        return shadowOf(main).getNextStartedActivity();
    }

    // Only works for explicit intents; the dial intent has no component and is checked by its
    // action and data instead.
    private static String target(Intent i) {
        return i.getComponent().getClassName();
    }

    // Adds a baby record with baby_Number n to the account through the server API; tests call
    // open() afterwards so a newly built fragment sees the change.
    private static void babies(TestSession s, int n) {
        StubServer.api(s.phone, "POST", "archives/v3/patient/baby/birth/info/add",
                "{\"baby_Number\":\"" + n + "\",\"delivery_Day\":\"2026-10-01\",\"delivery_Time\":\"上午\"}");
    }

    @Test
    public void showsTheProfileAndEachRowOpensItsScreen() {
        // With this profile plus bound doctors, both the doctor row and the baby-records row are
        // visible, as the asserts below check.
        TestSession s = TestSession.loggedIn().withProfile(1, "2").withDoctors();
        open();
        assertEquals("个人", text(R.id.tv_title));
        assertEquals("王芳", text(R.id.tv_my_nickname));
        assertEquals("编号." + s.profile.getPatient_code(), text(R.id.tv_my_time));
        // The number shown after the prefix is the server-assigned patient code, which starts with
        // HB.
        assertTrue(s.profile.getPatient_code().startsWith("HB"));
        assertEquals(View.VISIBLE, shown(R.id.llyt_my_doctor));
        assertEquals(View.VISIBLE, shown(R.id.llyt_setting_baby_cases));

        assertEquals(InformationActivity.class.getName(), target(click(R.id.llyt_my_login)));
        assertEquals(DoctorActivity.class.getName(), target(click(R.id.llyt_my_doctor)));
        // Robolectric's package manager resolves nothing for an implicit intent by default; this
        // entry registers a dialer for exactly the ACTION_DIAL tel: intent the hot-line row
        // builds.
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "com.android.dialer";
        dialer.activityInfo.name = "com.android.dialer.DialtactsActivity";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + main.getString(R.string.phone))), dialer);
        Intent dial = click(R.id.llyt_hot_line);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + main.getString(R.string.phone), dial.getDataString());
        Intent mother = click(R.id.llyt_setting_case);
        assertEquals(ADDetailActivity.class.getName(), target(mother));
        // The record URL is assembled from the session's phone, token and user id, with appType
        // fixed at 1.
        assertEquals(StubServer.baseUrl() + "/frontend/complete-medicine-records/mother?mobile=" + s.phone + "&token="
                + s.token + "&userId=" + s.userId + "&appType=1", mother.getStringExtra(ADDetailActivity.URL));
        assertEquals("病历档案", mother.getStringExtra(ADDetailActivity.TITLE));
        Intent assays = click(R.id.llyt_setting_assay);
        assertEquals(FragmentWrapActivity.class.getName(), target(assays));
        // A default of 0 makes the assert fail when the TYPE extra is missing rather than silently
        // passing.
        assertEquals(4, assays.getIntExtra("TYPE", 0));
        assertEquals(AdviceActivity.class.getName(), target(click(R.id.llyt_setting_advice)));
        Intent bkkf = click(R.id.llyt_my_feedback);
        assertEquals(ChatActivity.class.getName(), target(bkkf));
        assertEquals(SettingActivity.class.getName(), target(click(R.id.llyt_my_setting)));
    }

    @Test
    public void babyRecordsNoneOneOrSeveral() {
        TestSession s = TestSession.loggedIn().withProfile(1, "2").withDoctors();
        open();
        // With no babies the tap starts nothing; the toast is polled for because it may appear
        // only after a server reply.
        assertNull(click(R.id.llyt_setting_baby_cases));
        assertTrue(waitUntil(() -> "暂无宝宝病历档案".equals(ShadowToast.getTextOfLatestToast())));

        babies(s, 1);
        open();
        Intent one = click(R.id.llyt_setting_baby_cases);
        // With one baby the record screen may be started only after an asynchronous reply, so when
        // the tap returns nothing the test waits for an intent to be queued and takes it.
        if (one == null) {
            assertTrue(waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null));
            one = shadowOf(main).getNextStartedActivity();
        }
        // The babyId in the expected URL is the first id the server assigned, read back from the
        // account data.
        String babyId = StubServer.user(s.phone).getAsJsonArray("babyIds").get(0).getAsString();
        assertEquals(StubServer.baseUrl() + "/frontend/complete-medicine-records/baby?mobile=" + s.phone + "&token="
                + s.token + "&babyId=" + babyId + "&userId=" + s.userId + "&appType=1", one.getStringExtra(ADDetailActivity.URL));
        assertEquals("宝宝病历档案", one.getStringExtra(ADDetailActivity.TITLE));

        babies(s, 2);
        open();
        // With two babies the tap shows a list dialog instead of starting a screen; item 1 names
        // the second baby.
        click(R.id.llyt_setting_baby_cases);
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("宝宝2病历", list.getListView().getAdapter().getItem(1));
        // Choosing row 1 starts a screen with INDEX 1 and every baby id; comparing as JSON checks
        // that the ids keep the server's order.
        list.getListView().performItemClick(list.getListView(), 1, 1);
        Intent second = shadowOf(main).getNextStartedActivity();
        assertEquals(1, second.getIntExtra("INDEX", -1));
        assertEquals(StubServer.user(s.phone).getAsJsonArray("babyIds").toString(),
                new com.google.gson.Gson().toJson(second.getStringArrayListExtra("BABYS")));
    }

    @Test
    public void rowsFollowStatusAndBindingAndTheEventsUpdateTheHeader() {
        // Profile status "1" without doctors: the code reads as unknown and both the doctor row
        // and the baby-records row are GONE.
        TestSession s = TestSession.loggedIn().withProfile(1, "1");
        open();
        assertEquals("编号.未知", text(R.id.tv_my_time));
        assertEquals(View.GONE, shown(R.id.llyt_my_doctor));
        assertEquals(View.GONE, shown(R.id.llyt_setting_baby_cases));

        // Binding doctors on the server shows up on screen only once RefreshDoctorMessage is
        // posted and the main looper idled; after that the doctor row is visible and the real code
        // replaces the unknown one.
        s.withDoctors();
        EventBus.getDefault().post(new RefreshDoctorMessage(null));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, shown(R.id.llyt_my_doctor));
        assertEquals("编号." + s.profile.getPatient_code(), text(R.id.tv_my_time));

        // An empty message list shows tv_bkkf_ms and hides the unread marker; a single entry with
        // a count of 2 swaps the two and stores its name as the current name in PreferenceManager.
        ArrayList<BkkfMessages> none = new ArrayList<>();
        EventBus.getDefault().post(new RefreshBKKFMSGMessage(main, none));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, shown(R.id.tv_bkkf_ms));
        assertEquals(View.GONE, shown(R.id.tv_unread));
        ArrayList<BkkfMessages> unread = new ArrayList<>();
        unread.add(new BkkfMessages("bkkf2", 2));
        EventBus.getDefault().post(new RefreshBKKFMSGMessage(main, unread));
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, shown(R.id.tv_bkkf_ms));
        assertEquals(View.VISIBLE, shown(R.id.tv_unread));
        assertEquals("bkkf2", PreferenceManager.getInstance().getCurrentBkkfName());

        ImageView avatar = (ImageView) my.findViewById(R.id.img_my_user);
        // Posting a RequestUrl loads that image into the avatar; drawables are compared by
        // constant state because the loaded and default drawables are different instances.
        EventBus.getDefault().post(new RequestUrl(StubServer.baseUrl() + "/frontend/img/ff0000.png"));
        assertTrue(waitUntil(() -> avatar.getDrawable() != null
                && !avatar.getDrawable().getConstantState().equals(main.getResources().getDrawable(R.drawable.avter).getConstantState())));
    }
}
