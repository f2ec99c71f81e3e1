/*
 * Tests MainActivity's tab shell, push-notification dialogs, the "+" popup menu, unread dots and
 * back-key handling against StubServer. The TabHost shadows are replaced with empty ones so the
 * real TabHost builds its tab widget. Activities are started through start() or open() and
 * recorded in OPENED, and tearDown destroys them all so subscribers from one test do not outlive
 * it. open() also takes the GuideActivity start, so later getNextStartedActivity calls see starts
 * caused by the test. Pushes are added to StubServer before opening, and answers are read back
 * with pushAnswer.
 */
package com.hq.hepatitis.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSession.waitUntil;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.hq.hepatitis.R;
import com.hq.hepatitis.ui.common.GuideActivity;
import com.hq.hepatitis.ui.home.HomeFragment;
import com.hq.hepatitis.ui.home.deliveryinformation.DeliveryInformationActivity;
import com.hq.hepatitis.ui.home.immunization.ImmunizationActivity;
import com.hq.hepatitis.ui.home.virus.VirusActivity;
import com.hq.hepatitis.ui.my.doctor.AttendingDoctorActiity;
import com.hq.hepatitis.ui.tools.FragmentWrapActivity;
import com.hq.hepatitis.ui.tools.knowledgeNewsFragment;
import com.hq.hepatitis.widget.PopupMenu;
import com.hq.hepatitis.widget.dialog.NotificationDialog;
import com.hq.library.bean.GotoChatPageMessage;
import com.hq.library.bean.RefreshBKKFMSGMessage;
import com.hq.library.bean.RefreshConversationListMessage;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.hyphenate.easeui.bean.GotoMajorDoctorMessage;
import com.hyphenate.easeui.utils.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;
import stubserver.StubServer;
import testsupport.TestSession;

/** The main shell (MainActivity + MainPresenter) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MainActivityTest.RealTabHost.class, MainActivityTest.RealTabSpec.class})
public class MainActivityTest {
    /** Robolectric's ShadowTabHost keeps tabs out of the TabWidget; these empty shadows let the real TabHost run. */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    // Registered together with RealTabHost in the class @Config, so TabHost.TabSpec also runs its
    // real code.
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    static {
        TestSession.start();
    }

    private TestSession s;
    private MainActivity act;

    @Before
    public void setUp() {
        s = TestSession.loggedIn().complete();
    }

    // Shared by start() and closeAll(). Both are public and static, so they can be called without
    // a test instance.
    private static final List<ActivityController<MainActivity>> OPENED = new ArrayList<>();

    /** Starts MainActivity; {@link #closeAll()} destroys it (its fragments stay on EventBus and tick their banners until then). */
    public static MainActivity start() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        OPENED.add(c);
        return c.get();
    }

    public static void closeAll() {
        // Pauses, stops and destroys each activity in lifecycle order. Clearing the list
        // afterwards means no controller is destroyed twice.
        for (ActivityController<MainActivity> c : OPENED) c.pause().stop().destroy();
        OPENED.clear();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    /** Starts MainActivity and waits for the birth info that the "+" menu needs. */
    public static MainActivity open() {
        MainActivity a = start();
        // The "+" menu reads babyInformationBean, so the wait ensures it is loaded.
        assertTrue(waitUntil(() -> a.babyInformationBean != null));
        // Taking the recorded GuideActivity start out of the queue lets later checks read the
        // test's own starts.
        assertEquals(GuideActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        return a;
    }

    // Tab views are indexed in the order of the titles array in
    // tabsSwitchFragmentsAndAcceptedPushIsReported. Index 1 carries the conversation unread dot
    // and index 4 the BKKF dot.
    private View tab(int i) {
        return act.mainTabHost.getTabWidget().getChildTabViewAt(i);
    }

    private Fragment current() {
        return act.getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }

    // Posts birth info with the given baby count. After this, the "+" menu shows its
    // base-information entry.
    private static void birth(TestSession s, String number) {
        StubServer.api(s.phone, "POST", "archives/v3/patient/baby/birth/info/add",
                "{\"delivery_Day\":\"2026-11-01\",\"delivery_Time\":\"08:30\",\"baby_Number\":\"" + number + "\"}");
    }

    @Test
    public void tabsSwitchFragmentsAndAcceptedPushIsReported() {
        // A type "2" push with <red> markup. The dialog shows the text with the tags removed and
        // offers accept and reject.
        String id = StubServer.addPush(s.phone, "2", "请于<red>下周一</red>复诊，是否接受？");
        act = open();
        assertEquals(5, act.mainTabHost.getTabWidget().getTabCount());
        String[] titles = {"首页", "沟通", "添加", "知识", "我的"};
        for (int i = 0; i < 5; i++) {
            TextView t = (TextView) tab(i).findViewById(R.id.tab_title);
            assertEquals(titles[i], t.getText().toString());
            // Index 1 of getCompoundDrawables is the top drawable, so each tab must have an icon
            // above its title.
            assertNotNull(t.getCompoundDrawables()[1]);
        }
        assertTrue(current() instanceof HomeFragment);
        // Switching tabs replaces the fragment in fl_content once the looper idles, and moves the
        // selected state from tab 0 to tab 3.
        act.mainTabHost.setCurrentTab(3);
        ShadowLooper.idleMainLooper();
        assertTrue(current() instanceof knowledgeNewsFragment);
        assertTrue(tab(3).isSelected());
        assertFalse(tab(0).isSelected());

        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() instanceof NotificationDialog));
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("请于下周一复诊，是否接受？", ((TextView) d.findViewById(R.id.tv_content)).getText().toString());
        PreferenceManager.getInstance().setToken("unknown-token"); // the report fails: the dialog stays for another try
        d.findViewById(R.id.tv_accept).performClick();
        assertTrue(waitUntil(() -> "提交出错,请稍候再试".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(d.isShowing());
        // A failed report records no answer. With the real token restored, the next accept records
        // "1" and closes the dialog.
        assertNull(StubServer.pushAnswer(id));
        PreferenceManager.getInstance().setToken(s.token);
        d.findViewById(R.id.tv_accept).performClick();
        assertTrue(waitUntil(() -> !d.isShowing()));
        assertEquals("1", StubServer.pushAnswer(id));
    }

    @Test
    public void pushRejectSendsZeroAndNoticeOnlyAcknowledges() {
        // A type "5" push. Rejecting it records "0" and closes the dialog.
        String reject = StubServer.addPush(s.phone, "5", "是否同意转诊？");
        act = open();
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() instanceof NotificationDialog));
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.tv_reject).performClick();
        assertTrue(waitUntil(() -> !d.isShowing()));
        assertEquals("0", StubServer.pushAnswer(reject));

        String notice = StubServer.addPush(s.phone, "1", "请按时服药");
        // A second MainActivity is opened, which is also tracked for teardown. The wait requires a
        // newly shown dialog that is not the earlier one.
        open();
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() != d && ShadowDialog.getLatestDialog().isShowing()));
        Dialog n = ShadowDialog.getLatestDialog();
        // A type "1" notice hides accept and relabels reject. Pressing it closes the dialog
        // without recording an answer.
        assertEquals(View.GONE, n.findViewById(R.id.tv_accept).getVisibility());
        assertEquals("我知道了", ((TextView) n.findViewById(R.id.tv_reject)).getText().toString());
        n.findViewById(R.id.tv_reject).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(n.isShowing());
        assertNull(StubServer.pushAnswer(notice));
    }

    private View menu() {
        // The menu is a popup window, so its content comes from the application shadow's latest
        // popup rather than from the activity's views.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    // Opens the "+" menu, taps one item and checks which activity was started. It then advances
    // 400 ms so the singleton PopupMenu has closed before the next call.
    private void pick(int id, Class<?> screen) {
        act.findViewById(R.id.img_show).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(PopupMenu.getInstance().isShowing());
        menu().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(screen.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertFalse(PopupMenu.getInstance().isShowing());
    }

    @Test
    public void plusMenuOpensEachScreenAndShowsBabyInfoOnlyAfterBirth() {
        act = open();
        pick(R.id.llyt_menu_among, FragmentWrapActivity.class);
        pick(R.id.llyt_menu_antiviral, VirusActivity.class);
        pick(R.id.llyt_menu_vaccination, ImmunizationActivity.class);
        act.findViewById(R.id.img_show).performClick();
        ShadowLooper.idleMainLooper();
        // Before any birth info exists, the base-information item is INVISIBLE.
        assertEquals(View.INVISIBLE, menu().findViewById(R.id.llyt_menu_base).getVisibility());
        // Back while the menu is open is consumed to close the menu, so the activity does not
        // finish.
        assertTrue(act.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertFalse(PopupMenu.getInstance().isShowing());
        assertFalse(act.isFinishing());

        birth(s, "2");
        act = open();
        act.babyInformationBean = null; // not loaded yet: "+" loads it first, then opens the menu
        act.findViewById(R.id.img_show).performClick();
        // With the bean cleared, the tap loads birth info first, so the menu appears
        // asynchronously and must be polled.
        assertTrue(waitUntil(() -> PopupMenu.getInstance().isShowing()));
        assertEquals(View.VISIBLE, menu().findViewById(R.id.llyt_menu_base).getVisibility());
        // Closes the menu and lets its 400 ms close finish, so pick() starts from a closed menu.
        PopupMenu.getInstance().closeAction();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        pick(R.id.llyt_menu_base, DeliveryInformationActivity.class);
    }

    @Test
    public void unreadDotsFollowTheirMessages() {
        act = open();
        // The dots are checked right after each post, so these handlers run during post. A count
        // of 3 shows the conversation dot and 0 hides it. A non-empty BKKF list shows the tab 4
        // dot and an empty one hides it.
        EventBus.getDefault().post(new RefreshConversationListMessage(act, 3));
        assertEquals(View.VISIBLE, tab(1).findViewById(R.id.iv_unread).getVisibility());
        EventBus.getDefault().post(new RefreshConversationListMessage(act, 0));
        assertEquals(View.GONE, tab(1).findViewById(R.id.iv_unread).getVisibility());
        List<Object> bkkf = new ArrayList<>();
        bkkf.add("bkkf");
        EventBus.getDefault().post(new RefreshBKKFMSGMessage(act, bkkf));
        assertEquals(View.VISIBLE, tab(4).findViewById(R.id.iv_unread).getVisibility());
        EventBus.getDefault().post(new RefreshBKKFMSGMessage(act, new ArrayList<>()));
        assertEquals(View.GONE, tab(4).findViewById(R.id.iv_unread).getVisibility());
    }

    @Test
    public void backTwiceExitsAndMessagesOpenChatAndDoctor() {
        act = open();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is consumed with the toast. Advancing 2100 ms lets that press
        // expire, so the next press only starts a new window and the third press finishes.
        assertTrue(act.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(act.isFinishing());
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        act.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(act.isFinishing());
        act.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(act.isFinishing());

        // These events are still handled after the activity is finishing. The chat start carries
        // send_major true.
        EventBus.getDefault().post(new GotoChatPageMessage(act));
        Intent chat = shadowOf(act).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertTrue(chat.getBooleanExtra("send_major", false));
        EventBus.getDefault().post(new GotoMajorDoctorMessage(act));
        Intent doctor = shadowOf(act).getNextStartedActivity();
        assertEquals(AttendingDoctorActiity.class.getName(), doctor.getComponent().getClassName());
        // -1 as the default separates a missing DOCTOR_TYPE from the expected 0.
        assertEquals(0, doctor.getIntExtra(AttendingDoctorActiity.DOCTOR_TYPE, -1));
    }
}
