/*
 * Drives ChatActivity under Robolectric against StubServer and the local chat client. Each test
 * seeds server history or local messages, then opens the screen through the intent that a static
 * start helper emits. It reads rows by asking the message list's adapter for fresh views. setUp
 * logs a new session into the chat client, so every conversation belongs to s.phone. open must run
 * before row, text on rows or pull, because it sets the act and list fields they read; history
 * arrives asynchronously, hence the waitUntil checks.
 */
package com.hyphenate.chatuidemo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSession.waitUntil;

import android.app.Application;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.hq.hepatitis.ui.detail.ImageActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.chatuidemo.R;
import com.hyphenate.easeui.utils.FileUtils;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.hyphenate.easeui.widget.ChatMessageList;
import com.hyphenate.easeui.widget.chatrow.ChatRowVoicePlayClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import stubserver.StubServer;
import testsupport.TestSession;

/** The chat screen (ChatActivity) with server history and the local conversation. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    static {
        // Runs once when the class loads, before any test or activity, so the session support is
        // running for every test in the class.
        TestSession.start();
    }

    /**
     * Peer id for the doctor chats; server messages in the first two tests are seeded from this id
     * to the session's phone.
     */
    private static final String DOCTOR = "13900000101";
    private TestSession s;
    private ChatActivity act;
    private ChatMessageList list;

    @Before
    public void setUp() {
        // A logged-in session with a completed profile; its phone is the local user the chat
        // client logs in as on the next line.
        s = TestSession.loggedIn().complete();
        DemoHelper.getInstance().hxLogin(s.phone, null);
    }

    /** Builds the chat screen from the intent that the given start put out. */
    private ChatActivity open(Runnable start) {
        Application app = RuntimeEnvironment.getApplication();
        start.run();
        // The start runnable only calls startActivity on the application, which Robolectric
        // records instead of launching, so the intent is read back here and passed to
        // buildActivity, whose setup runs create, start and resume.
        Intent intent = shadowOf(app).getNextStartedActivity();
        act = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        // Later assertions read list.messageAdapter, list.listView and list.swipeRefreshLayout
        // straight from this field.
        list = (ChatMessageList) act.findViewById(R.id.message_list);
        return act;
    }

    private View row(int i) {
        // Inflates row i with no recycled view, so each call reflects the adapter's current data;
        // calling again after a send or a pull sees the new order.
        return list.messageAdapter.getView(i, null, list.listView);
    }

    private static String text(View row, int id) {
        // Throws ClassCastException if id is not a TextView, or NullPointerException if the row
        // lacks it, which fails the test at that point.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The pull-down gesture's end: the SwipeRefreshLayout tells its listener. */
    private void pull() throws ReflectiveOperationException {
        // SwipeRefreshLayout has no public way to fire its listener, so the private mListener
        // field is read by reflection; a support library that names the field differently makes
        // this throw NoSuchFieldException.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(list.swipeRefreshLayout)).onRefresh();
    }

    private EMConversation conversation(String id) {
        // Returns null while the client holds no conversation with that id.
        return EMClient.getInstance().chatManager().getAllConversations().get(id);
    }

    @Test
    public void showsHistoryAndConversationSendsTextOpensImageAndPlaysVoice() throws Exception {
        // Kept in a variable so the image viewer's intent can be compared against the same URL
        // string.
        String img = StubServer.baseUrl() + "/frontend/img/ff0000.png";
        StubServer.addChatMessage(DOCTOR, s.phone, "您好，请上传化验单");
        StubServer.addChatMessage(DOCTOR, s.phone, "img", "", "a.png", img);
        // Voice length 3 and file name v1.amr; the test checks only that the download lands under
        // that name, and later registers a 3000 ms duration for that path itself.
        StubServer.addChatMessage(DOCTOR, s.phone, "audio", "3", "v1.amr", StubServer.baseUrl() + "/frontend/img/00ff00.png");
        // One locally received message on top of three server messages; the list must merge them
        // into four rows with server history first.
        EMClient.getInstance().chatManager().receiveMessage(EMMessage.createTxtReceiveMessage("收到了", DOCTOR, s.phone));
        open(() -> ChatActivity.startActivity(RuntimeEnvironment.getApplication(), 1, DOCTOR, s.phone, "王建华 (主治医生)"));
        assertEquals("王建华 (主治医生)", ((TextView) act.findViewById(R.id.tv_title)).getText().toString());
        // The count reaches 4 only after the history request has completed.
        assertTrue(waitUntil(() -> list.messageAdapter.getCount() == 4));
        // Opening the chat marks the locally received message as read.
        assertEquals(0, conversation(DOCTOR).getUnreadMsgCount());
        assertEquals("您好，请上传化验单", text(row(0), R.id.tv_chatcontent));
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.ll_image).getVisibility());
        // The server's length 3 is shown as seconds, with a trailing double quote.
        assertEquals("3\"", text(row(2), R.id.tv_length));
        assertEquals("收到了", text(row(3), R.id.tv_chatcontent));

        ((TextView) act.findViewById(R.id.et_sendmessage)).setText("谢谢医生");
        act.findViewById(R.id.btn_send).performClick();
        // Sending adds the row synchronously, so no wait is needed: 4 rows plus the new one make
        // 5.
        assertEquals(5, list.messageAdapter.getCount());
        assertEquals("谢谢医生", text(row(4), R.id.tv_chatcontent));
        // The input box is cleared after sending; the whole decor view is searched for it.
        assertEquals("", text(act.getWindow().getDecorView(), R.id.et_sendmessage));
        EMMessage sent = conversation(DOCTOR).getLastMessage();
        assertEquals("谢谢医生", sent.getText());
        assertEquals(s.phone, sent.getFrom());

        // Clicking the image in row 1 starts ImageActivity with a one-item URL list.
        row(1).findViewById(R.id.image).performClick();
        Intent viewer = shadowOf(act).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(List.of(img), viewer.getStringArrayListExtra(ImageActivity.URLS));

        View voice = row(2);
        voice.findViewById(R.id.ll_voice).performClick();
        // The first click finds no local file, so the row starts a download and shows the toast
        // instead of playing.
        assertEquals("正在下载语音，稍后点击", ShadowToast.getTextOfLatestToast());
        File file = new File(FileUtils.getAvailablePath(act), "v1.amr");
        assertTrue(waitUntil(file::exists));
        // Robolectric's shadow media player needs info registered for a data source before it can
        // prepare it: 3000 ms duration, 0 ms preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        voice.findViewById(R.id.ll_voice).performClick();
        // The second click plays; the third stops, toggling the static isPlaying flag.
        assertTrue(ChatRowVoicePlayClickListener.isPlaying);
        voice.findViewById(R.id.ll_voice).performClick();
        assertTrue(!ChatRowVoicePlayClickListener.isPlaying);
    }

    @Test
    public void emptyTextAndEmptyPeerAreRefusedAndOlderPagesLoadOnPull() throws Exception {
        // 21 messages against a first page of 20: the first load shows 第1条 to 第20条, leaving 第0条
        // for one pull.
        for (int i = 0; i < 21; i++) StubServer.addChatMessage(DOCTOR, s.phone, "第" + i + "条");
        open(() -> ChatActivity.startActivity(RuntimeEnvironment.getApplication(), 1, DOCTOR, s.phone, "医生"));
        assertTrue(waitUntil(() -> list.messageAdapter.getCount() == 20));
        assertEquals("第1条", text(row(0), R.id.tv_chatcontent));
        ((TextView) act.findViewById(R.id.et_sendmessage)).setText("  ");
        act.findViewById(R.id.btn_send).performClick();
        assertEquals("不能发送空白消息", ShadowToast.getTextOfLatestToast());
        // The local conversation holds no message at all, so the server history shown in the list
        // is not what getLastMessage reads.
        assertEquals(null, conversation(DOCTOR).getLastMessage());

        // The first pull fetches the one older message and puts it on top, so row 0 becomes 第0条.
        pull();
        assertTrue(waitUntil(() -> list.messageAdapter.getCount() == 21));
        assertEquals("第0条", text(row(0), R.id.tv_chatcontent));
        // A second pull finds nothing older and reports that with a toast rather than a change of
        // rows.
        pull();
        assertTrue(waitUntil(() -> "没有更多的消息了".equals(ShadowToast.getTextOfLatestToast())));

        // An empty peer id makes the activity show a toast and finish during setup.
        open(() -> ChatActivity.startActivity(RuntimeEnvironment.getApplication(), 1, "", s.phone, "医生"));
        assertEquals("聊天对象为空", ShadowToast.getTextOfLatestToast());
        assertTrue(act.isFinishing());
    }

    @Test
    public void customerServiceOpensTheLatestAgentAndSwitchesAgents() {
        // A message from agent bkkf2 exists locally before the customer-service entry opens.
        EMClient.getInstance().chatManager().receiveMessage(EMMessage.createTxtReceiveMessage("您好，我是客服2", "bkkf2", s.phone));
        open(() -> ChatActivity.startActivityBkkf(RuntimeEnvironment.getApplication()));
        assertEquals("贝壳客服", ((TextView) act.findViewById(R.id.tv_title)).getText().toString());
        // The agent button opens a popup whose ListView lists agents by their labels.
        act.findViewById(R.id.iv_bkkf).performClick();
        ListView agents = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_menu);
        // Index of the row labelled 贝壳客服2; it stays -1 if no row matches.
        int at = -1;
        for (int i = 0; i < agents.getCount(); i++) {
            if ("贝壳客服2".equals(text(agents.getAdapter().getView(i, null, agents), R.id.tv_menu))) at = i;
        }
        // Choosing an agent stores it as current and starts a new chat with that agent's id and
        // title, finishing this screen.
        agents.performItemClick(null, at, at);
        assertEquals("bkkf2", PreferenceManager.getInstance().getCurrentBkkfName());
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals("bkkf2", next.getStringExtra("userId"));
        assertEquals("贝壳客服2", next.getStringExtra("chat_title"));
        assertTrue(act.isFinishing());
    }
}
