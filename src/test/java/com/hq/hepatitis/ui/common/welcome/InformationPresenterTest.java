/*
 * Tests InformationPresenter's consent dialog and start-up routing on a real WelcomeActivity,
 * building a new presenter on it in each open(). The flow under test starts with getPolicyInfo or
 * handleStorageAndInformation, which shows either PolicyDialog or the storage AlertDialog. When
 * the route is not stopped, the presenter then makes a delayed start of the next screen, and
 * route() waits for it by advancing the main looper. State comes from TestSession sessions,
 * LocalStorage and StubServer config. setUp installs the build's certificate before any
 * WelcomeActivity is built.
 */
package com.hq.hepatitis.ui.common.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;
import android.text.Spanned;
import android.view.KeyEvent;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.hq.hepatitis.R;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.ui.common.ThankActivity;
import com.hq.hepatitis.ui.common.login.LoginActivity;
import com.hq.hepatitis.ui.home.ADDetailActivity;
import com.hq.hepatitis.ui.main.MainActivity;
import com.hq.hepatitis.ui.my.bind.BindDoctorActivity;
import com.hq.hepatitis.ui.my.information.BaseInformationActivity;
import com.hq.hepatitis.widget.dialog.PolicyDialog;
import com.hyphenate.easeui.controller.EaseUI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import stubserver.StubServer;
import testsupport.TestSession;

/**
 * Consent and routing (J0b, J1) behind the signature check: InformationPresenter called on WelcomeActivity as its
 * initViewAndEvents calls it once singInfo() has passed (it does not pass for this build, see StartTest).
 */
@RunWith(RobolectricTestRunner.class)
public class InformationPresenterTest {
    static {
        // Runs once when the class loads, before any test; each test resets through fresh() in
        // setUp.
        TestSession.start();
    }

    private WelcomeActivity welcome;
    /**
     * Built with the welcome activity for both constructor arguments and replaced on every open().
     */
    private InformationPresenter presenter;

    @Before
    public void setUp() throws Exception {
        TestSession.fresh();
        // Done before any WelcomeActivity is built, so its certificate check runs against the
        // build's certificate.
        StartTest.installBuildSignature();
    }

    private void open() {
        welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        presenter = new InformationPresenter(welcome, welcome);
        ShadowDialog.getLatestDialog().dismiss(); // the signature check's refusal, see StartTest
    }

    private void offline() {
        // Clears the active network on both the activity's and the application's connectivity
        // manager, since either context may be asked; a null network means no connection.
        for (Context c : new Context[]{welcome, RuntimeEnvironment.getApplication()})
            shadowOf((ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Lets the requests finish and the delayed route run; returns the screen WelcomeActivity opened. */
    private String route() {
        assertTrue(TestSession.waitUntil(() -> {
            // Each poll advances the main looper by 500 ms so the delayed route can fire, and
            // polling stops once Welcome is finishing.
            shadowOf(welcome.getMainLooper()).idleFor(Duration.ofMillis(500));
            return welcome.isFinishing();
        }));
        // Consumes the started intent, so each route() call reads the screen that was started
        // after the previous call.
        return shadowOf(welcome).getNextStartedActivity().getComponent().getClassName();
    }

    private PolicyDialog policyDialog() {
        // The dialog appears only after an asynchronous request, hence the polling.
        assertTrue(TestSession.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof PolicyDialog));
        return (PolicyDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void firstStartAgreesToPolicyAndGoesToLogin() {
        open();
        presenter.getPolicyInfo();
        PolicyDialog dialog = policyDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_ok).performClick();
        assertFalse(dialog.isShowing());
        // Agreeing on the online path stores "2", while the offline test below expects "1".
        assertEquals("2", LocalStorage.getInstance().getProlicy());
        // Agreeing also sets EaseUI's context to the application.
        assertSame(RuntimeEnvironment.getApplication(), EaseUI.getInstance().appContext);
        assertEquals(LoginActivity.class.getName(), route());
    }

    @Test
    public void policyLinksOpenAgreementsAndCancelFinishesAll() {
        open();
        presenter.getPolicyInfo();
        PolicyDialog dialog = policyDialog();
        TextView three = dialog.findViewById(R.id.tv_three);
        // The test expects the first two clickable spans in the third line to be the user
        // agreement and the privacy policy, in that order.
        ClickableSpan[] links = ((Spanned) three.getText()).getSpans(0, three.length(), ClickableSpan.class);
        String[][] want = {{"negotiate/patient", "用户协议"}, {"negotiate/policy/patient", "隐私政策"}};
        for (int i = 0; i < 2; i++) {
            links[i].onClick(three);
            Intent next = shadowOf(welcome).getNextStartedActivity();
            assertEquals(ADDetailActivity.class.getName(), next.getComponent().getClassName());
            // Each link must open ADDetailActivity on StubServer's frontend page, with the
            // matching name extra.
            assertEquals(StubServer.baseUrl() + "/frontend/" + want[i][0], next.getStringExtra("url"));
            assertEquals(want[i][1], next.getStringExtra("name"));
        }
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // A full back press, down then up, leaves the dialog showing, so back cannot dismiss it.
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertTrue(welcome.isFinishing());
        // Cancel finishes Welcome, stores no consent and starts no other screen.
        assertEquals("", LocalStorage.getInstance().getProlicy());
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void routesByStoredProfile() {
        // Each row pairs a stored session with the screen it should open. A bare logged-in session
        // goes to the profile form, and the two withProfile arguments choose between the other
        // routes, for example (1, "1") goes to BindDoctorActivity.
        Object[][] cases = {
                {TestSession.loggedIn(), BaseInformationActivity.class},
                {TestSession.loggedIn().withProfile(0, "1"), ThankActivity.class},
                {TestSession.loggedIn().withProfile(1, "0"), MainActivity.class},
                {TestSession.loggedIn().withProfile(1, "1"), BindDoctorActivity.class},
                {TestSession.loggedIn().complete(), MainActivity.class},
        };
        for (Object[] c : cases) {
            TestSession s = (TestSession) c[0];
            // The sessions were all built before the loop, so after each fresh() reset, store()
            // writes the current row's session back.
            TestSession.fresh();
            TestSession.consent();
            s.store();
            // The id is blanked so that the check after routing shows the presenter filled it in
            // again.
            LocalStorage.getInstance().setId("");
            open();
            presenter.getPolicyInfo();
            // The phone is the failure message, naming the row that broke.
            assertEquals(s.phone, ((Class<?>) c[1]).getName(), route());
            assertEquals(s.userId, LocalStorage.getInstance().getId());
        }
    }

    @Test
    public void offlineUsesStoredRouteOrLoginOrAsksConsent() {
        // Offline with a complete stored profile, the stored data alone is enough to route to
        // MainActivity.
        TestSession.loggedIn().complete();
        open();
        offline();
        presenter.handleStorageAndInformation();
        assertEquals(MainActivity.class.getName(), route());

        // With the stored data cleared, the offline path falls back to LoginActivity.
        LocalStorage.getInstance().clearData();
        open();
        offline();
        presenter.handleStorageAndInformation();
        assertEquals(LoginActivity.class.getName(), route());

        // With consent also blank, the policy dialog is shown even offline, and agreeing there
        // stores "1".
        LocalStorage.getInstance().setProlicy("");
        open();
        offline();
        presenter.handleStorageAndInformation();
        policyDialog().findViewById(R.id.tv_ok).performClick();
        assertEquals("1", LocalStorage.getInstance().getProlicy());
    }

    @Test
    public void tooLittleStorageForTheUpdateStopsAtExitDialog() {
        // Saves the current storage config so that the finally block can put it back for the other
        // tests.
        String storage = StubServer.config("storage").toString();
        // Flags an update of 1000000000 in size, which brings up the low-storage dialog checked
        // below.
        StubServer.setConfig("storage", "{\"app_is_update\":true,\"size\":1000000000}");
        try {
            // The consent-only path and the complete-login path must both stop at the same dialog;
            // there is no reset between the two passes.
            for (boolean loggedIn : new boolean[]{false, true}) {
                if (loggedIn) TestSession.loggedIn().complete();
                else TestSession.consent();
                open();
                presenter.handleStorageAndInformation();
                assertTrue(TestSession.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                        && ShadowDialog.getLatestDialog().isShowing()));
                AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
                assertEquals(welcome.getString(R.string.sd_avail_size_less_1g),
                        ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
                // The dialog cannot be cancelled, so the positive button is the only way out, and
                // it finishes Welcome without routing.
                assertFalse(shadowOf((Dialog) dialog).isCancelable());
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                ShadowLooper.idleMainLooper();
                assertTrue(welcome.isFinishing());
                assertNull(shadowOf(welcome).getNextStartedActivity());
            }
        } finally {
            StubServer.setConfig("storage", storage);
        }
    }
}
