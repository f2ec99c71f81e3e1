/*
 * Drives ChangeActivity in Robolectric against StubServer, which TestSession starts. Each test
 * opens the screen with an origin value and taps the type rows and the confirm button. It then
 * checks the row images and label colours, the UserType events on the default EventBus, where the
 * screen goes next, and the user_Type that the server stores. From login, the screen must start
 * MainActivity. From settings, it must only finish, and after the token is replaced a failed
 * change keeps the screen open and leaves the stored type as it was.
 */
package com.hq.hepatitis.ui.my.type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSession.waitUntil;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.hq.hepatitis.R;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.eventbus.UserType;
import com.hq.hepatitis.ui.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import stubserver.StubServer;
import testsupport.TestSession;

/** Switching the user type (ChangeActivity with ChangePresenter) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChangeActivityTest {
    /**
     * Runs TestSession.start once, before any test in the class, so the logins made by the tests
     * have it in place.
     */
    @BeforeClass
    public static void server() {
        TestSession.start();
    }

    /**
     * The ChangeActivity under test; each call to open replaces it.
     */
    private Activity a;

    /**
     * Subscriber that records the type of every UserType event posted while it is registered, in
     * posting order.
     */
    public static class Bus {
        final List<Integer> types = new ArrayList<>();

        @Subscribe
        public void on(UserType t) {
            types.add(t.type);
        }
    }

    /**
     * Builds a plain host activity and lets ChangeActivity.startActivity record its launch on the
     * host's shadow. It then builds ChangeActivity from that recorded intent, so the origin extra
     * arrives exactly as the app sets it.
     */
    private void open(String from) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ChangeActivity.startActivity(host, from);
        a = Robolectric.buildActivity(ChangeActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    private void click(int id) {
        a.findViewById(id).performClick();
        // Runs the main looper's queued tasks so that the UI changes from the click are applied
        // before the assertions read them.
        ShadowLooper.idleMainLooper();
    }

    private int image(int id) {
        // Returns the drawable resource id that the ImageView's drawable was created from, read
        // through its Robolectric shadow.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private int color(int id) {
        return ((TextView) a.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void choosingATypeEnablesTheButtonAndSwitchingFromLoginOpensMain() {
        TestSession s = TestSession.loggedIn().complete();
        open(ChangeActivity.FRPM_LOFIN);
        assertFalse(a.findViewById(R.id.btn_change_type_sure).isEnabled());
        click(R.id.llyt_type_hepatitis);
        assertTrue(a.findViewById(R.id.btn_change_type_sure).isEnabled());
        assertEquals(R.drawable.bach_ball_press, image(R.id.img_type_hepatitis));
        assertEquals(R.drawable.users_grey_unpress, image(R.id.img_type_maternal));
        // After choosing maternal, the images and label colours swap: hepatitis shows the
        // unpressed image and the grey colour, and maternal shows the pressed image.
        click(R.id.llyt_type_maternal);
        assertEquals(R.drawable.bach_ball_unpress, image(R.id.img_type_hepatitis));
        assertEquals(R.drawable.users_grey_press, image(R.id.img_type_maternal));
        assertEquals(a.getResources().getColor(R.color.text_color), color(R.id.tv_type_maternal));
        assertEquals(a.getResources().getColor(R.color.gray), color(R.id.tv_type_hepatitis));

        Bus bus = new Bus();
        EventBus.getDefault().register(bus);
        // The subscriber is unregistered in finally so that a failing assertion does not leave it
        // on the process-wide default bus for later tests.
        try {
            click(R.id.btn_change_type_sure);
            assertTrue(waitUntil(() -> a.isFinishing()));
            // Maternal was chosen last, so exactly one event with type 0 is expected, the same 0
            // the server profile holds below.
            assertEquals(List.of(0), bus.types);
            Dialog progress = ShadowDialog.getLatestDialog();
            // A ProgressDialog was shown for the request and is no longer showing once the screen
            // is finishing.
            assertTrue(progress instanceof ProgressDialog && !progress.isShowing());
        } finally {
            EventBus.getDefault().unregister(bus);
        }
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, StubServer.user(s.phone).getAsJsonObject("profile").get("user_Type").getAsInt());
    }

    @Test
    public void fromSettingsItOnlyClosesAndAFailureKeepsTheScreen() {
        TestSession s = TestSession.loggedIn().complete();
        open(ChangeActivity.FRPM_SETTING);
        click(R.id.llyt_type_hepatitis);
        click(R.id.btn_change_type_sure);
        assertTrue(waitUntil(() -> a.isFinishing()));
        assertNull(shadowOf(a).getNextStartedActivity());
        // Choosing hepatitis stores 1 in the server profile, and the settings origin starts no
        // further activity.
        assertEquals(1, StubServer.user(s.phone).getAsJsonObject("profile").get("user_Type").getAsInt());

        // With an unknown token the request is refused: the test expects the expiry toast, an open
        // screen and a stored type still equal to 1.
        LocalStorage.getInstance().setToken("unknown");
        open(ChangeActivity.FRPM_SETTING);
        click(R.id.llyt_type_maternal);
        click(R.id.btn_change_type_sure);
        assertTrue(waitUntil(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(a.isFinishing());
        assertEquals(1, StubServer.user(s.phone).getAsJsonObject("profile").get("user_Type").getAsInt());
    }
}
