/*
 * Robolectric tests for three screens reached after login. The first is the guide pager, which
 * MainActivity starts until it has been completed. The others are ThankActivity for one profile
 * kind and SmallReleaseActivity with its knowledge list and ThankDialog. Every test starts from
 * TestSession.fresh and sets its own login state and profile. started and click are thin helpers
 * over Robolectric shadows, and assertLoggedOut gathers the checks that both logout paths share.
 */
package com.hq.hepatitis.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.hq.hepatitis.R;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.ui.common.login.LoginActivity;
import com.hq.hepatitis.ui.main.MainActivity;
import com.hq.hepatitis.ui.main.MainActivityTest;
import com.hq.hepatitis.ui.tools.knowledgeNewsFragment;
import com.hq.hepatitis.widget.dialog.ThankDialog;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import testsupport.TestSession;

/** First-run guide (J7), the thank-you screen for non-HBV users (J8) and the small-release screen (J9). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MainActivityTest.RealTabHost.class, MainActivityTest.RealTabSpec.class}) // MainActivity's tabs
public class CommonScreensTest {
    static {
        // Runs once, when the class loads, before any setUp.
        TestSession.start();
    }

    @Before
    public void setUp() {
        // Each test adds its own login and profile after this call.
        TestSession.fresh();
    }

    private static List<String> started(Activity a) {
        List<String> names = new ArrayList<>();
        // Drains the recorded start intents, so a second call on the same activity sees only
        // starts made since the first.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) names.add(i.getComponent().getClassName());
        return names;
    }

    private static void click(Activity a, int id) {
        TestSession.click(a.findViewById(id));
    }

    /** The logged-out part both exits share: session and chat cleared, Login opened as a new task, screens finished. */
    private static void assertLoggedOut(Activity a) {
        assertFalse(LocalStorage.getInstance().isLogin());
        assertEquals("", LocalStorage.getInstance().getToken());
        assertNull(LocalStorage.getUser());
        assertFalse(EMClient.getInstance().isLoggedInBefore());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Tests the flag bit with a mask, so other flags on the intent do not matter.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(a.isFinishing());
    }

    @Test
    public void mainShowsGuideUntilItsPagesAreDone() {
        // setGuideShow(false) is not called here, so MainActivity is expected to start
        // GuideActivity.
        TestSession.loggedIn().complete();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(started(main).contains(GuideActivity.class.getName()));
        // The guide is built separately because Robolectric records the start intent without
        // launching the activity.
        AppCompatActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager vp = guide.findViewById(R.id.vp);
        assertEquals(3, vp.getAdapter().getCount());
        // Each tap on tv_click advances one page, and the third tap, on page index 2, finishes the
        // guide instead.
        for (int page = 0; page < 3; page++) {
            assertEquals(page, vp.getCurrentItem());
            assertFalse(guide.isFinishing());
            click(guide, R.id.tv_click);
        }
        assertTrue(guide.isFinishing());
        // Finishing clears the guide flag, so a second MainActivity must not start the guide.
        assertFalse(PreferenceManager.getInstance().getGuideShow());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(started(main).contains(GuideActivity.class.getName()));
    }

    @Test
    public void thankScreenLogsOutToLogin() {
        // withProfile(0, "1") is the profile that LoginActivityTest routes to ThankActivity.
        TestSession.loggedIn().withProfile(0, "1");
        // Chat is logged in first so that assertLoggedOut can show the logout ended it.
        EMClient.getInstance().loginWithToken(LocalStorage.getInstance().getPhone(), LocalStorage.getInstance().getToken(), null);
        Activity thank = Robolectric.buildActivity(ThankActivity.class).setup().get();
        click(thank, R.id.tv_thank_call);
        // With no dialer available, the call button falls back to a toast that names the service
        // phone from resources.
        assertEquals("请联系客服" + thank.getString(R.string.phone), ShadowToast.getTextOfLatestToast()); // no dialer here
        click(thank, R.id.tv_login_out);
        assertLoggedOut(thank);
    }

    @Test
    public void smallReleaseShowsKnowledgeAndThankDialogOnce() {
        // withProfile(1, "0") is the profile that LoginActivityTest routes to MainActivity.
        TestSession.loggedIn().withProfile(1, "0");
        Activity small = Robolectric.buildActivity(SmallReleaseActivity.class).setup().get();
        Fragment f = ((AppCompatActivity) small).getSupportFragmentManager().findFragmentById(R.id.fl_content);
        assertTrue(f instanceof knowledgeNewsFragment);
        // The ThankDialog appears on its own as soon as the screen is set up.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ThankDialog && dialog.isShowing());
        TestSession.click(dialog.findViewById(R.id.btn_dismiss));
        assertFalse(dialog.isShowing());

        small = Robolectric.buildActivity(SmallReleaseActivity.class).setup().get();
        // The latest dialog is still the same object, so the second screen did not open a new one
        // by itself.
        assertTrue(ShadowDialog.getLatestDialog() == dialog);
        // img_set reopens the dialog by hand, and this time its logout button is used.
        click(small, R.id.img_set);
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ThankDialog && dialog.isShowing());
        TestSession.click(dialog.findViewById(R.id.btn_login_out));
        assertFalse(dialog.isShowing());
        // Logging out through the dialog closes it and leaves the same logged-out state as
        // ThankActivity.
        assertLoggedOut(small);
    }
}
