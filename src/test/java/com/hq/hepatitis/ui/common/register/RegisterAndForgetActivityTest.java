/*
 * Drives the register and reset-password screens from a real LoginActivity under Robolectric by
 * typing into fields, clicking and polling toasts. It then checks the outcome against StubServer's
 * user records, LocalStorage and the chat client's current user. Each test starts from a fresh
 * session with consent given. open() captures the for-result intent that Login fires, builds
 * RegisterAndForgetActivity from it and stores it in act. The type, text, requestCode and submit
 * helpers all read act, so they can only be called after open().
 */
package com.hq.hepatitis.ui.common.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.hq.hepatitis.R;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.ui.common.AggreActivity;
import com.hq.hepatitis.ui.common.login.LoginActivity;
import com.hq.hepatitis.ui.my.information.BaseInformationActivity;
import com.hq.hepatitis.utils.Md5Util;
import com.hyphenate.chat.EMClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import testsupport.TestSession;

/** Register (J4), terms (J6) and reset password (J5): RegisterAndForgetActivity + ReForgetPresenter, opened from Login. */
@RunWith(RobolectricTestRunner.class)
public class RegisterAndForgetActivityTest {
    static {
        // Runs once when the class loads, before any setUp; the per-test reset is left to fresh()
        // in setUp.
        TestSession.start();
    }

    private LoginActivity login;
    /**
     * Set by open() and null until then, so every field helper below depends on open() having run
     * first.
     */
    private Activity act;

    @Before
    public void setUp() {
        TestSession.fresh();
        TestSession.consent();
        // Login is built only after the reset and consent, so it is created against that state.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Opens the screen the way LoginActivity does (register: toolbar menu; forget: "忘记密码"). */
    private ShadowActivity.IntentForResult open(boolean register) {
        if (register) {
            Toolbar bar = login.findViewById(R.id.toolbar);
            // Register is the toolbar menu's first item, and performIdentifierAction runs it as a
            // tap on that item would.
            bar.getMenu().performIdentifierAction(bar.getMenu().getItem(0).getItemId(), 0);
        } else {
            click(login, R.id.tv_login_forget);
        }
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        // Both entry points use request code 1, and the reset test later feeds this same intent
        // back to Login through receiveResult.
        assertEquals(1, started.requestCode);
        // A for-result start is also queued in the plain started-activity list, so draining it
        // here keeps later getNextStartedActivity or peek calls on login from seeing this screen.
        shadowOf(login).getNextStartedActivity();
        // Built from the captured intent so the screen gets exactly the extras Login sent, which
        // is what makes the register and reset titles differ.
        act = Robolectric.buildActivity(RegisterAndForgetActivity.class, started.intent).setup().get();
        return started;
    }

    private static void click(Activity a, int id) {
        TestSession.click(a.findViewById(id));
    }

    private void type(int id, String text) {
        ((TextView) act.findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    private void requestCode(String phone) {
        type(R.id.ed_register_phone, phone);
        click(act, R.id.btn_register_code);
        // The code request is asynchronous, so waitUntil polls for the success toast, and the
        // assertion fails if it never appears.
        assertTrue(TestSession.waitUntil(() -> "验证码下发成功".equals(ShadowToast.getTextOfLatestToast())));
    }

    private void submit(String code, String password, String repeat) {
        type(R.id.ed_register_code, code);
        type(R.id.ed_register_password, password);
        type(R.id.ed_register_password_repeat, repeat);
        // All three fields are filled before the click because the submit handler reads them at
        // click time.
        click(act, R.id.btn_register_sure);
    }

    @Test
    public void registerWithSmsCodeLogsInAndRoutes() {
        open(true);
        assertEquals("注册", text(R.id.tv_title));
        String phone = TestSession.newPhone();
        requestCode(phone);
        // StubServer.smsCode returns the code it issued for this phone, so the submit carries the
        // real code.
        submit(StubServer.smsCode(phone), "pass1234", "pass1234");
        assertTrue(TestSession.waitUntil(() -> act.isFinishing()));
        assertEquals(BaseInformationActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        // The server must hold the Md5Util digest of the password rather than the password itself.
        assertEquals(Md5Util.getMessageDigest("pass1234".getBytes()), StubServer.user(phone).get("password").getAsString());
        assertTrue(LocalStorage.getInstance().isLogin());
        assertEquals(phone, LocalStorage.getInstance().getPhone());
        assertEquals(StubServer.user(phone).get("id").getAsString(), LocalStorage.getInstance().getId());
        // Registering also logs the chat client in under the phone number.
        assertEquals(phone, EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void registerRefusesBadInputAndWrongCode() {
        open(true);
        String phone = TestSession.newPhone();
        type(R.id.ed_register_phone, "1380000");
        // A seven-digit phone leaves the code button disabled, yet the click below still produces
        // the format toast.
        assertFalse(act.findViewById(R.id.btn_register_code).isEnabled());
        click(act, R.id.btn_register_code);
        assertEquals("请输入正确的手机格式", ShadowToast.getTextOfLatestToast());
        // Each row holds phone, code, password, repeat and the expected toast. Each row breaks one
        // rule, so the toast shows which check fired; for example, a five-digit code fails the
        // code-length check before the password is looked at.
        String[][] cases = {
                {"1380000", "123456", "pass1234", "pass1234", "请正确输入手机号码"},
                {phone, "12345", "pass1234", "pass1234", "验证码位数出错"},
                {phone, "123456", "pass1", "pass1", "密码不符合格式"},
                {phone, "123456", "pass1234", "pass4321", "密码不一致"},
        };
        for (String[] c : cases) {
            type(R.id.ed_register_phone, c[0]);
            submit(c[1], c[2], c[3]);
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
        }
        type(R.id.ed_register_phone, phone);
        submit("000000", "pass1234", "pass1234");
        // The result of waitUntil is ignored here, and the assertion on the next line does the
        // checking.
        TestSession.waitUntil(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        assertFalse(act.isFinishing());
        // A wrong code leaves the screen open, creates no account and logs no one in.
        assertNull(StubServer.user(phone));
        assertFalse(LocalStorage.getInstance().isLogin());
    }

    @Test
    public void termsOpenFromTheRegisterPrompt() {
        open(true);
        // The second prompt line opens AggreActivity, which is then built from that intent to
        // check its title.
        act.findViewById(R.id.tv_register_prompt_2).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(AggreActivity.class.getName(), next.getComponent().getClassName());
        Activity terms = Robolectric.buildActivity(AggreActivity.class, next).setup().get();
        assertEquals("使用条款和隐私政策", ((TextView) terms.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void resetPasswordReplacesTheOldOne() {
        // register() creates an account, and its original password is used further down to prove
        // that it no longer works.
        TestSession s = TestSession.register();
        ShadowActivity.IntentForResult started = open(false);
        assertEquals("密码重置", text(R.id.tv_title));
        requestCode(s.phone);
        submit(StubServer.smsCode(s.phone), "newpass9", "newpass9");
        assertTrue(TestSession.waitUntil(() -> act.isFinishing()));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        // The result is passed back to Login by hand, and Login then prefills the phone field from
        // it.
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(act).getResultIntent());
        assertEquals(s.phone, ((TextView) login.findViewById(R.id.ed_login_phone)).getText().toString());

        ((TextView) login.findViewById(R.id.ed_login_password)).setText(s.password);
        click(login, R.id.btn_login);
        TextView error = login.findViewById(R.id.tv_error);
        // The old password now gets the error text instead of a login.
        assertTrue(TestSession.waitUntil(() -> "密码错误".equals(error.getText().toString())));
        ((TextView) login.findViewById(R.id.ed_login_password)).setText("newpass9");
        click(login, R.id.btn_login);
        // peek waits without consuming the intent, so the get on the next line still finds it.
        assertTrue(TestSession.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null));
        assertEquals(BaseInformationActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
