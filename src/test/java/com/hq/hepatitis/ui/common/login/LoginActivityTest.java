/*
 * Robolectric tests of LoginActivity against StubServer. They cover the local input checks, a
 * wrong password, SMS verification on a new device, the screen each profile kind reaches after
 * login, and the forced logout opened with a conflict extra. setUp resets the session, records
 * consent and builds a fresh activity. The helpers type into fields, click, read text, and wait
 * for the next started activity, because server replies arrive asynchronously.
 */
package com.hq.hepatitis.ui.common.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.hq.hepatitis.R;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.ui.common.ThankActivity;
import com.hq.hepatitis.ui.main.MainActivity;
import com.hq.hepatitis.ui.my.bind.BindDoctorActivity;
import com.hq.hepatitis.ui.my.information.BaseInformationActivity;
import com.hyphenate.chat.EMClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;
import testsupport.TestSession;

/** Log in (J2) and the login SMS code (J3): LoginActivity + LoginPresenter against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    static {
        // Runs once, when the class loads, before any setUp.
        TestSession.start();
    }

    private LoginActivity act;

    @Before
    public void setUp() {
        TestSession.fresh();
        TestSession.consent();
        act = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void type(int id, String text) {
        ((TextView) act.findViewById(id)).setText(text);
    }

    private void click(int id) {
        TestSession.click(act.findViewById(id));
    }

    private void login(String phone, String password) {
        type(R.id.ed_login_phone, phone);
        type(R.id.ed_login_password, password);
        click(R.id.btn_login);
    }

    private String text(int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    /**
     * Polls until an activity start is recorded, then consumes it and returns its class name; the
     * assertion fails if nothing starts in time.
     */
    private String next() {
        assertTrue(TestSession.waitUntil(() -> shadowOf(act).peekNextStartedActivity() != null));
        return shadowOf(act).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void loginStoresSessionAndRoutes() {
        // A registered user with a completed profile is expected to land on MainActivity.
        TestSession s = TestSession.register().complete();
        login(s.phone, s.password);
        assertEquals(MainActivity.class.getName(), next());
        assertTrue(act.isFinishing());
        LocalStorage ls = LocalStorage.getInstance();
        // Login fills every store: login state, a non-empty token, id, phone and profile, and the
        // chat client's current user is the phone.
        assertTrue(ls.isLogin());
        assertFalse(ls.getToken().isEmpty());
        assertEquals(s.userId, ls.getId());
        assertEquals(s.phone, ls.getPhone());
        assertNotNull(LocalStorage.getUser());
        assertEquals("王芳", LocalStorage.getUser().getFull_Name());
        assertEquals(s.phone, EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void badPhoneShortPasswordAndWrongPasswordEachGiveTheirMessage() {
        TestSession s = TestSession.register();
        // Ten digits fail the phone check locally, before the password is checked or any request
        // is sent.
        login("1380013800", s.password);
        assertEquals("请正确输入手机号码", ShadowToast.getTextOfLatestToast());
        // A five-character password is one short of the minimum the message asks for.
        login(s.phone, "abc12");
        assertEquals("请输入至少6位数密码", ShadowToast.getTextOfLatestToast());
        // A well-formed but wrong password reaches the server. The error shows inline in tv_error
        // rather than as a toast, and the code row stays hidden.
        login(s.phone, "wrong-pass");
        assertTrue(TestSession.waitUntil(() -> "密码错误".equals(text(R.id.tv_error))));
        assertEquals(View.VISIBLE, act.findViewById(R.id.tv_error).getVisibility());
        assertEquals(View.GONE, act.findViewById(R.id.llyt_login_code).getVisibility());
        assertFalse(LocalStorage.getInstance().isLogin());
        assertNull(shadowOf(act).getNextStartedActivity());
    }

    @Test
    public void newDeviceNeedsSmsCodeFromTheCodeButton() {
        String phone = TestSession.newPhone();
        // The user is registered as bound to another device, so this login is treated as a new
        // device.
        StubServer.addUser(phone, TestSession.PASSWORD, "another-phone");
        // With seven digits, the code button runs its own phone check, whose message differs from
        // the login button's.
        type(R.id.ed_login_phone, "1380013");
        click(R.id.btn_register_code);
        assertEquals("请输入正确的手机格式", ShadowToast.getTextOfLatestToast());

        login(phone, TestSession.PASSWORD);
        assertTrue(TestSession.waitUntil(() -> act.findViewById(R.id.llyt_login_code).getVisibility() == View.VISIBLE));
        assertEquals("您正在新设备上登录，请输入短信验证码", text(R.id.tv_error));
        // A wrong code keeps the code row visible and shows its error inline.
        type(R.id.ed_register_code, "000000");
        click(R.id.btn_login);
        assertTrue(TestSession.waitUntil(() -> "验证码错误或已过期".equals(text(R.id.tv_error))));

        click(R.id.btn_register_code);
        assertTrue(TestSession.waitUntil(() -> "验证码下发成功".equals(ShadowToast.getTextOfLatestToast())));
        // The button stays disabled while the countdown runs.
        assertFalse(act.findViewById(R.id.btn_register_code).isEnabled());
        // Robolectric leaves the window's visibility GONE, so the Chronometer would not tick; a device shows it.
        act.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        // After three seconds of looper time the regex accepts any label from 110S to 119S, not
        // one exact number.
        shadowOf(act.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(text(R.id.btn_register_code), text(R.id.btn_register_code).matches("11[0-9]S"));
        // The real code is read back from StubServer, and the password is typed again alongside
        // it.
        type(R.id.ed_register_code, StubServer.smsCode(phone));
        type(R.id.ed_login_password, TestSession.PASSWORD);
        click(R.id.btn_login);
        // This user has no profile, so it lands on BaseInformationActivity, like the first case of
        // loginRoutesByProfile.
        assertEquals(BaseInformationActivity.class.getName(), next());
        assertTrue(LocalStorage.getInstance().isLogin());
    }

    @Test
    public void codeRequestForUnknownPhoneResetsTheButton() {
        type(R.id.ed_login_phone, TestSession.newPhone());
        click(R.id.btn_register_code);
        // A rejection from the server resets the button: it is enabled again and shows its
        // original label.
        assertTrue(TestSession.waitUntil(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(act.findViewById(R.id.btn_register_code).isEnabled());
        assertEquals("获取验证码", text(R.id.btn_register_code));
    }

    @Test
    public void loginRoutesByProfile() {
        // Each row holds a session, the expected next screen, and whether LoginActivity finishes.
        // Without a profile it stays open under BaseInformationActivity, and every profile case
        // finishes it.
        Object[][] cases = {
                {TestSession.register(), BaseInformationActivity.class, false},
                {TestSession.register().withProfile(0, "1"), ThankActivity.class, true},
                {TestSession.register().withProfile(1, "0"), MainActivity.class, true},
                {TestSession.register().withProfile(1, "1"), BindDoctorActivity.class, true},
        };
        for (Object[] c : cases) {
            TestSession s = (TestSession) c[0];
            // Each case gets a new activity so earlier start intents and finishing state do not
            // carry over.
            act = Robolectric.buildActivity(LoginActivity.class).setup().get();
            login(s.phone, s.password);
            // The phone is the assertion message, which identifies the case that failed.
            assertEquals(s.phone, ((Class<?>) c[1]).getName(), next());
            assertEquals(c[2], act.isFinishing());
        }
    }

    @Test
    public void openingLoginWhileLoggedInLogsOut() {
        TestSession s = TestSession.loggedIn().complete();
        // The conflict extra makes LoginActivity log out as it is created.
        Intent conflict = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("conflict", true);
        act = Robolectric.buildActivity(LoginActivity.class, conflict).setup().get();
        assertEquals("您的账号已在其它设备登陆,请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(LocalStorage.getInstance().isLogin());
        assertEquals("", LocalStorage.getInstance().getToken());
        assertNull(LocalStorage.getUser());
        // Session data is cleared, yet the phone field still holds the old phone, and no other
        // screen opens.
        assertEquals(s.phone, text(R.id.ed_login_phone));
        assertNull(shadowOf(act).getNextStartedActivity());
    }
}
