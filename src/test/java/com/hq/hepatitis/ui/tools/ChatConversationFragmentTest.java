/*
 * Exercises the chat tab of MainActivity against StubServer and the chat client that TestSession
 * sets up. Each test logs in, switches to the chat tab, waits for the list rows, and reads each
 * row through the adapter's getView to check names, labels, unread badges and last messages.
 * Clicks on rows and on join buttons are followed by searching the started activities for the
 * ChatActivity intent. The tab host needs the RealTabHost and RealTabSpec shadows from
 * MainActivityTest. The last test builds ConversationListAdapter directly to check how setData
 * orders the patient groups.
 */
package com.hq.hepatitis.ui.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSession.waitUntil;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.hq.hepatitis.R;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.ui.main.MainActivity;
import com.hq.library.bean.RefreshDoctorMessage;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.hyphenate.easeui.bean.GroupBean;
import com.hyphenate.easeui.utils.PreferenceManager;

import org.junit.Test;
import com.hq.hepatitis.ui.main.MainActivityTest;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;
import stubserver.StubServer;
import testsupport.TestSession;

/** The chat tab (ChatConversationFragment in MainActivity) against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MainActivityTest.RealTabHost.class, MainActivityTest.RealTabSpec.class}) // MainActivity's tabs
public class ChatConversationFragmentTest {
    static {
        // Runs when the class loads, so the session is started before any test method.
        TestSession.start();
    }

    // Chat id that the first test uses as a message sender and expects as the userId of the
    // attending-doctor chat.
    private static final String DOCTOR = "13900000101";
    private MainActivity main;
    private ListView lv;

    // Logs the session's phone into the chat client through DemoHelper and clears the guide-show
    // preference, then returns the same session so calls can be chained.
    private TestSession login(TestSession s) {
        DemoHelper.getInstance().hxLogin(s.phone, null);
        PreferenceManager.getInstance().setGuideShow(false);
        return s;
    }

    // Builds MainActivity, switches the FragmentTabHost to index 1, and polls until the ListView
    // exists and holds the expected number of rows. lv is assigned inside the lambda, so it is set
    // only once the view has been found.
    private void openChatTab(int rows) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((android.support.v4.app.FragmentTabHost) main.findViewById(R.id.main_tab_host)).setCurrentTab(1);
        assertTrue(waitUntil(() -> (lv = (ListView) main.findViewById(R.id.lv)) != null && lv.getCount() == rows));
    }

    // Asks the adapter for a new view of row i instead of using a ListView child, so the row can
    // be read whether or not it is on screen. The view is measured with zero (unspecified) specs
    // before it is returned.
    private View row(int i) {
        View v = lv.getAdapter().getView(i, null, lv);
        v.measure(0, 0);
        return v;
    }

    /** The text of a view of the row, or null when it or a parent within the row is not visible. */
    private static String text(View row, int id) {
        View v = row.findViewById(id);
        // Walks from the view up to, but not including, the row; any ancestor, or the view itself,
        // that is not VISIBLE makes the result null. For example, a hidden unread badge returns
        // null, which the tests use to mean there are no unread messages.
        for (View p = v; p != row; p = (View) p.getParent()) if (p.getVisibility() != View.VISIBLE) return null;
        return ((TextView) v).getText().toString();
    }

    private static void receive(String from, String to, String text, boolean group) {
        // Creates an incoming text message and passes it to the chat manager as if it had arrived;
        // when group is true the message is marked as GroupChat first.
        EMMessage m = EMMessage.createTxtReceiveMessage(text, from, to);
        if (group) m.setChatType(EMMessage.ChatType.GroupChat);
        EMClient.getInstance().chatManager().receiveMessage(m);
    }

    private Intent nextChat() {
        Intent next;
        // Drains the queue of started activities, skipping other launches, and returns the first
        // ChatActivity intent, or null once the queue is empty.
        while ((next = shadowOf(main).getNextStartedActivity()) != null) {
            if (ChatActivity.class.getName().equals(next.getComponent().getClassName())) return next;
        }
        return null;
    }

    @Test
    public void listsDoctorOnlineDoctorAndGroupsOpensAChatAndJoinsAGroup() {
        TestSession s = login(TestSession.loggedIn().complete());
        // Sending this before the tab opens gives the doctor row one unread message and makes it
        // the row's last message.
        receive(DOCTOR, s.phone, "请按时复查", false);
        openChatTab(4);
        // rows: attending doctor, online doctor, the bound doctor's group, the public patient group
        View doctor = row(0);
        assertEquals("王建华 (主治医生)", text(doctor, R.id.name));
        assertEquals("乙肝母婴阻断 咨询医生", text(doctor, R.id.tv_label));
        assertEquals("1", text(doctor, R.id.unread_msg_number));
        assertEquals("请按时复查", text(doctor, R.id.message));
        assertEquals("在线医生", text(row(1), R.id.name));
        assertEquals("医生群", text(row(2), R.id.tv_label));
        View patients = row(3);
        assertEquals("乙肝妈妈交流群", text(patients, R.id.name));
        assertEquals("战友群聊", text(patients, R.id.tv_label));
        assertEquals("尚未加入该群组", text(patients, R.id.message));
        assertEquals(View.VISIBLE, patients.findViewById(R.id.tv_add_group).getVisibility());

        lv.performItemClick(doctor, 0, 0);
        Intent chat = nextChat();
        // The doctor chat opens with chatType 1, while the group joined later opens with 2.
        assertEquals(1, chat.getIntExtra("chatType", 0));
        assertEquals(DOCTOR, chat.getStringExtra("userId"));
        assertEquals("王建华 (主治医生)", chat.getStringExtra("chat_title"));
        assertEquals("与主治医生聊天时长", chat.getStringExtra("chat_tag_name"));
        // in the chat: reading clears the unread count, a sent text becomes the row's last message
        ActivityController<ChatActivity> screen = Robolectric.buildActivity(ChatActivity.class, chat).setup();
        ((TextView) screen.get().findViewById(com.hyphenate.chatuidemo.R.id.et_sendmessage)).setText("好的，谢谢医生");
        screen.get().findViewById(com.hyphenate.chatuidemo.R.id.btn_send).performClick();
        // The chat screen is taken through pause, stop and destroy before row 0 is read again; the
        // row must then show the sent text and no badge.
        screen.pause().stop().destroy();
        assertTrue(waitUntil(() -> "好的，谢谢医生".equals(text(row(0), R.id.message))));
        assertNull(text(row(0), R.id.unread_msg_number));

        row(3).findViewById(R.id.tv_add_group).performClick();
        // Joining is asynchronous, so the test waits for a launch, then checks the server's group
        // list and the rank-group preference, which gains the id followed by a comma.
        assertTrue(waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null));
        chat = nextChat();
        assertEquals(2, chat.getIntExtra("chatType", 0));
        assertEquals("g1001", chat.getStringExtra("userId"));
        assertTrue(StubServer.user(s.phone).getAsJsonArray("groups").toString().contains("g1001"));
        assertEquals("g1001,", PreferenceManager.getInstance().getRankGroupIDs());
    }

    @Test
    public void refusedJoinShowsTheServersMessageAndEventsReloadTheRows() {
        TestSession s = login(TestSession.loggedIn().complete());
        openChatTab(4);
        // the doctors changed on the server after the list was loaded: joining the old doctor's group is refused
        StubServer.api(s.phone, "POST", "user/addBindDoctor", "{\"hospital_Id\":\"h2\",\"infection_Doctor_User_Id\":\"d201\",\"patient_User_Id\":\"" + s.userId + "\"}");
        row(2).findViewById(R.id.tv_add_group).performClick();
        assertTrue(waitUntil(() -> "请先绑定该医生".equals(ShadowToast.getTextOfLatestToast())));
        // The refusal shows the server's message as a toast and starts no chat.
        assertNull(nextChat());

        // a message arriving in a listed chat: DemoHelper posts RefreshConversationListMessage and the rows reload
        receive("zxys", s.phone, "您好，有什么可以帮您", false);
        // The message from this sender counts as unread on row 1 and becomes that row's last
        // message once the rows reload.
        assertTrue(waitUntil(() -> "1".equals(text(row(1), R.id.unread_msg_number))));
        assertEquals("您好，有什么可以帮您", text(row(1), R.id.message));

        // RefreshDoctorMessage rebuilds the rows from the stored profile; a doctor without chat id cannot be opened
        LocalStorage.getUser().setPhone("");
        EventBus.getDefault().post(new RefreshDoctorMessage(main));
        // Runs the work queued by the event post before the row is clicked.
        ShadowLooper.idleMainLooper();
        lv.performItemClick(row(0), 0, 0);
        assertEquals("聊天对象为空", ShadowToast.getTextOfLatestToast());
        assertNull(nextChat());
    }

    @Test
    public void patientGroupsFollowTheSavedOrderThenJoinedOnesUnderOneHeader() {
        login(TestSession.loggedIn());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The saved order lists p3 and then p1, each id followed by a comma.
        PreferenceManager.getInstance().setRankGroupIDs("p3,p1,");
        ArrayList<GroupBean> groups = new ArrayList<>();
        for (String id : new String[]{"zxys", "p1", "p2", "p3", "p4"}) {
            GroupBean g = new GroupBean();
            g.setChat_Group_Id(id);
            g.setIs_User_Name_In_Chat_Group("p4".equals(id));
            groups.add(g);
        }
        ConversationListAdapter adapter = new ConversationListAdapter(main);
        // setData reorders the given list in place, as the next lines read it. zxys stays first,
        // then the saved ids in saved order (p3, p1), then the joined group p4, then the rest
        // (p2).
        adapter.setData(groups, 4);
        StringBuilder order = new StringBuilder();
        for (GroupBean g : groups) order.append(g.getChat_Group_Id()).append(' ');
        assertEquals("zxys p3 p1 p4 p2 ", order.toString());
        ListView parent = new ListView(main);
        // The label appears only on the first patient-group row (p3); the next row (p1) returns
        // null because its label is hidden.
        assertEquals("战友群聊", text(adapter.getView(1, null, parent), R.id.tv_label));
        assertEquals(null, text(adapter.getView(2, null, parent), R.id.tv_label));
    }
}
