/*
 * Checks that the notification switches in SettingActivity, and an open chat screen, decide
 * whether an incoming chat message raises a system notification. setUp logs the session into chat,
 * joins group g1001 on the server and clears ChatActivity.activeChatId. arrive() hands a message
 * to the chat manager and looks up the notification filed under the hash of its conversation id.
 */
package com.hq.hepatitis.ui.my.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSession.waitUntil;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.hq.hepatitis.R;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.hyphenate.easeui.controller.EaseUI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubserver.StubServer;
import testsupport.TestSession;

/** The notification switches of SettingActivity decide which new chat messages raise a notification. */
@RunWith(RobolectricTestRunner.class)
public class ChatNotificationSwitchTest {
    static {
        // A static block runs at class load, before setUp, which already needs the session
        // started.
        TestSession.start();
    }

    /**
     * A chat whose switch is never turned off, so it is expected to keep notifying.
     */
    private static final String DOCTOR = "13900000101";
    private TestSession s;

    @Before
    public void setUp() {
        s = TestSession.loggedIn().complete();
        DemoHelper.getInstance().hxLogin(s.phone, null);
        StubServer.api(s.phone, "POST", "chat/group/user/add/g1001", null);
        ChatActivity.activeChatId = null; // no chat screen left on screen by an earlier test
    }

    /** A message arrives; returns the title of the notification it raised for its chat, or null. */
    private String arrive(String from, String to, String text, boolean group) {
        // createTxtReceiveMessage takes sender then receiver. For a group message the receiver is
        // the group id.
        EMMessage m = EMMessage.createTxtReceiveMessage(text, from, to);
        if (group) m.setChatType(EMMessage.ChatType.GroupChat);
        EMClient.getInstance().chatManager().receiveMessage(m);
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications are keyed by the conversation id's hash, so a newer one for the same chat
        // replaces an older one. The text check below tells this message's notification from an
        // earlier one.
        Notification n = shadowOf(nm).getNotification(m.conversationId().hashCode());
        return n != null && text.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))
                ? String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)) : null;
    }

    @Test
    public void mutedChatsRaiseNoNotificationOthersDo() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class).putExtra("type", "");
        Activity settings = Robolectric.buildActivity(SettingActivity.class, i).setup().get();
        // Waits for group ids to load, so the group switch has groups to mute.
        assertTrue(waitUntil(() -> !EaseUI.getInstance().getGroupIds().isEmpty()));
        for (int id : new int[]{R.id.cb_online_doctor, R.id.cb_group}) {
            settings.findViewById(id).performClick();
            // Each switch applies after a delay, and idling 600 ms lets its handler run before the
            // next tap.
            ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        }
        assertEquals(null, arrive("zxys", s.phone, "在线医生的回复", false));
        assertEquals(null, arrive("13900000999", "g1001", "群里的新消息", true));
        // Only the online-doctor and group switches were turned off, so this doctor and the bkkf
        // chat still notify.
        assertTrue(arrive(DOCTOR, s.phone, "医生的回复", false) != null);
        assertEquals("贝壳客服", arrive("bkkf", s.phone, "客服的回复", false));

        // Turning the online-doctor switch back on lets its next message notify again.
        settings.findViewById(R.id.cb_online_doctor).performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertTrue(arrive("zxys", s.phone, "在线医生的第二条回复", false) != null);
    }

    @Test
    public void theChatOnScreenRaisesNoNotification() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("userId", DOCTOR);
        // A resumed chat with this doctor raises no notification for the doctor's messages. After
        // pause() they notify again.
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, i).setup();
        assertEquals(null, arrive(DOCTOR, s.phone, "医生正在回复", false));
        chat.pause();
        assertTrue(arrive(DOCTOR, s.phone, "医生的第二条回复", false) != null);
    }
}
