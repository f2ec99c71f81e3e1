/*
 * Drives SettingActivity and the screens it opens: the four notification switches and the muted
 * ids they store, cache clearing, the version check, the agreement, sharing-list and about rows,
 * and log out. The click helper drains earlier started intents before tapping, so the intent it
 * returns belongs to that tap. Log out is followed through what it clears and keeps in
 * LocalStorage, EaseUI, the push alias preference and the tracker. A fresh WelcomeActivity then
 * routes to login.
 */
package com.hq.hepatitis.ui.my.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSession.waitUntil;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.hq.hepatitis.R;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.ui.common.login.LoginActivity;
import com.hq.hepatitis.ui.common.register.RegisterAndForgetActivity;
import com.hq.hepatitis.ui.common.welcome.InformationPresenter;
import com.hq.hepatitis.ui.common.welcome.StartTest;
import com.hq.hepatitis.ui.common.welcome.WelcomeActivity;
import com.hq.hepatitis.ui.home.ADDetailActivity;
import com.hq.hepatitis.ui.my.AboutActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.easeui.controller.EaseUI;
import com.vellavex.tracker.VgTrackerDataAPI;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;
import testsupport.TestSession;

/** Settings (SettingActivity and the screens it opens) and log out, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @BeforeClass
    public static void server() {
        TestSession.start();
    }

    private Activity a;

    /**
     * Each call builds a new SettingActivity with an empty type extra and makes it the one the
     * helpers act on.
     */
    private Activity open() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class).putExtra("type", "");
        a = Robolectric.buildActivity(SettingActivity.class, i).setup().get();
        return a;
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Draining the queue first means the returned intent, or null, comes from this tap alone. It
     * acts on whatever activity a holds, including the sharing-list and about screens swapped in
     * below.
     */
    private Intent click(int id) {
        while (shadowOf(a).getNextStartedActivity() != null) ;
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(a).getNextStartedActivity();
    }

    private boolean checked(int id) {
        return ((CheckBox) a.findViewById(id)).isChecked();
    }

    /** Taps a switch and lets its delayed handler run. */
    private void toggle(int id) {
        // The extra 600 ms of looper time lets the switch's delayed handler store its change
        // before the caller checks it.
        click(id);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
    }

    /**
     * Casts the latest dialog, so it assumes an AlertDialog is on top.
     */
    private String msg() {
        return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
    }

    private AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The latest dialog is an AlertDialog on screen with this message (the update check shows a progress dialog first). */
    private boolean shows(String message) {
        // The instanceof test runs first, so dialog() is reached only once its cast will succeed.
        return ShadowDialog.getLatestDialog() instanceof AlertDialog && dialog().isShowing() && message.equals(msg());
    }

    @Test
    public void notificationSwitchesAreStoredAsMutedIdsAndReadBack() {
        TestSession s = TestSession.loggedIn().complete();
        StubServer.api(s.phone, "POST", "chat/group/user/add/g1001", null);
        open();
        assertEquals("设置", text(R.id.tv_title));
        // The group switch mutes every loaded group id, so the test waits until group ids are
        // loaded.
        assertTrue(waitUntil(() -> !EaseUI.getInstance().getGroupIds().isEmpty()));
        // All four switches start checked, which means nothing is muted.
        assertTrue(checked(R.id.cb_online_doctor) && checked(R.id.cb_doctor) && checked(R.id.cb_group) && checked(R.id.cb_bkkf));
        toggle(R.id.cb_online_doctor);
        assertEquals("通知已关闭", ShadowToast.getTextOfLatestToast());
        toggle(R.id.cb_doctor);
        toggle(R.id.cb_group);
        toggle(R.id.cb_bkkf);
        String groups = EaseUI.getInstance().getGroupIds();
        String forbid = EaseUI.getInstance().getForbidIds();
        // The muted ids are kept in one string that includes the id behind each switch and every
        // group id.
        assertTrue(forbid, forbid.contains("zxys") && forbid.contains("13900000101") && forbid.contains("bkkf"));
        for (String g : groups.split(",")) assertTrue(forbid, forbid.contains(g));
        // The same string is persisted in the easeui_settings preferences. The assert reads the
        // first stored value.
        assertEquals(forbid, RuntimeEnvironment.getApplication().getSharedPreferences("easeui_settings", Context.MODE_PRIVATE)
                .getAll().values().iterator().next());

        // A new SettingActivity reads the muted ids back and shows every switch off.
        open();
        assertFalse(checked(R.id.cb_online_doctor) || checked(R.id.cb_doctor) || checked(R.id.cb_group) || checked(R.id.cb_bkkf));
        toggle(R.id.cb_doctor);
        assertEquals("通知已开启", ShadowToast.getTextOfLatestToast());
        // Turning one switch on removes only that id. After another reopen the group switch is
        // still off.
        assertFalse(EaseUI.getInstance().getForbidIds().contains("13900000101"));
        open();
        assertTrue(checked(R.id.cb_doctor));
        assertFalse(checked(R.id.cb_group));
    }

    @Test
    public void clearsTheCacheAndChecksTheVersion() {
        TestSession.loggedIn().complete();
        // The release config is saved first and restored in finally, so setting it to "null" below
        // does not reach other tests.
        JsonElement release = StubServer.config("release");
        try {
            open();
            // With a release config present, the version row shows the new-version notice once the
            // check returns.
            assertTrue(waitUntil(() -> "发现新版本".equals(text(R.id.tv_servion))));
            assertTrue(text(R.id.tv_setting_cache), text(R.id.tv_setting_cache).startsWith("包括图片音频缓存（共"));

            click(R.id.llyt_setting_clear);
            assertEquals("是否要清除缓存?", msg());
            dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The size text changes asynchronously after confirming, so the test waits for it to
            // read 0.0M.
            assertTrue(waitUntil(3000, () -> "0.0M".equals(text(R.id.tv_setting_cache))));
            assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());

            click(R.id.llyt_setting_version);
            // The update dialog's message is the release's app_Update_Content text.
            assertTrue(waitUntil(() -> shows(release.getAsJsonObject().get("app_Update_Content").getAsString())));
            dialog().dismiss();

            // With no release config the check reports the app is current, and the row shows the
            // installed version.
            StubServer.setConfig("release", "null");
            open();
            click(R.id.llyt_setting_version);
            assertTrue(waitUntil(() -> shows("已经是新版本了")));
            assertEquals("当前版本1.7.20（196）", text(R.id.tv_servion));
        } finally {
            StubServer.setConfig("release", release.toString());
        }
    }

    @Test
    public void resetPasswordAgreementsSharingChecklistAndAbout() {
        TestSession.loggedIn().complete();
        open();
        Intent forget = click(R.id.llyt_setting_resetpsw);
        assertEquals(RegisterAndForgetActivity.class.getName(), forget.getComponent().getClassName());
        assertEquals("forget", forget.getStringExtra("TYPE"));
        // Expected page path and title for each row, matched by index with rows.
        String[][] pages = {{"negotiate/patient", "用户协议"}, {"negotiate/policy/patient", "隐私政策"}};
        int[] rows = {R.id.llyt_setting_user_agreement, R.id.llyt_setting_policy};
        for (int i = 0; i < 2; i++) {
            Intent page = click(rows[i]);
            assertEquals(ADDetailActivity.class.getName(), page.getComponent().getClassName());
            // Both agreement rows open ADDetailActivity with a URL under the server's /frontend/
            // path.
            assertEquals(StubServer.baseUrl() + "/frontend/" + pages[i][0], page.getStringExtra("url"));
            assertEquals(pages[i][1], page.getStringExtra("name"));
        }

        Intent shared = click(R.id.llyt_shared_list);
        // The sharing-list screen is built from the intent its row started, and assigning it to a
        // lets click and text act on it.
        a = Robolectric.buildActivity(PersonalInformationSharingChecklistActivity.class, shared).setup().get();
        assertEquals("个人信息共享清单", text(R.id.tv_title));
        assertEquals("腾讯隐私政策", click(R.id.layout_tx).getStringExtra("name"));
        Intent jg = click(R.id.layout_jg);
        assertEquals("极光隐私政策", jg.getStringExtra("name"));
        assertEquals("https://www.jiguang.cn/license/privacy", jg.getStringExtra("url"));

        open();
        Intent about = click(R.id.llyt_setting_about);
        // The about screen is likewise built from its row's intent and becomes a.
        a = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertEquals(a.getString(R.string.about_my), text(R.id.tv_title));
        assertEquals("完整V1.7.20", text(R.id.tv_version));
        Intent manual = click(R.id.tv_app_info);
        assertEquals(ADDetailActivity.class.getName(), manual.getComponent().getClassName());
        assertEquals("小贝壳患者端操作说明书", manual.getStringExtra("name"));
    }

    @Test
    public void logOutClearsTheSessionAndTheAppThenRoutesToLogin() throws Exception {
        TestSession s = TestSession.loggedIn().complete();
        DemoHelper.getInstance().hxLogin(s.phone, null);
        // A group id, a muted id and a chat login are set up so the test can see which of them log
        // out clears and which it keeps.
        LocalStorage.getInstance().setGroupID("g1001");
        EaseUI.getInstance().setForbidID("zxys", false);
        VgTrackerDataAPI tracker = VgTrackerDataAPI.sharedInstance(RuntimeEnvironment.getApplication());
        open();
        // The tracker's login id is set asynchronously after the screen opens, so the test waits
        // for it to equal the user id.
        assertTrue(waitUntil(() -> s.userId.equals(tracker.getLoginId())));
        assertTrue(DemoHelper.getInstance().isLoggedIn());
        Activity setting = a;

        click(R.id.llyt_setting_login_out);
        assertEquals("确定要退出当前账号吗?", msg());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling after the positive button runs the log-out work it posted before the checks.
        ShadowLooper.idleMainLooper();
        assertTrue(setting.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        // Log out ends the chat login and empties the muted and group ids.
        assertFalse(EMClient.getInstance().isLoggedInBefore());
        assertEquals("", EaseUI.getInstance().getForbidIds());
        assertEquals("", EaseUI.getInstance().getGroupIds());
        LocalStorage ls = LocalStorage.getInstance();
        // Token, user and draft are cleared, while phone, user id, the policy value and the group
        // id stay stored.
        assertFalse(ls.isLogin());
        assertEquals("", ls.getToken());
        assertEquals(null, LocalStorage.getUser());
        assertEquals(null, ls.getLocalRequestPatientBean());
        assertEquals(s.phone, ls.getPhone());
        assertEquals(s.userId, ls.getId());
        assertEquals("2", ls.getProlicy());
        assertEquals("g1001", ls.getGroupID());
        assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("jpush_stub", Context.MODE_PRIVATE)
                .getString("alias", ""));
        // The tracker's login id is cleared asynchronously, so the test waits for it to be null or
        // empty.
        assertTrue(waitUntil(() -> tracker.getLoginId() == null || tracker.getLoginId().isEmpty()));

        // the next start routes to login
        StartTest.installBuildSignature();
        // A fresh WelcomeActivity shows where the next start goes now that the login is cleared.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowDialog.getLatestDialog().dismiss(); // the signature check's refusal (see StartTest)
        // getPolicyInfo is called directly to drive the start-up route.
        new InformationPresenter(welcome, welcome).getPolicyInfo();
        // Each poll moves the welcome looper on by 500 ms so its delayed routing can run, until
        // the activity finishes.
        assertTrue(waitUntil(() -> {
            shadowOf(welcome.getMainLooper()).idleFor(Duration.ofMillis(500));
            return welcome.isFinishing();
        }));
        assertEquals(LoginActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }
}
