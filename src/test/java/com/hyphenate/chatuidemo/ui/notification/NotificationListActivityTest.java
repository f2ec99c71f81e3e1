/*
 * Tests group notices end to end against StubServer. A group ChatActivity shows the newest notice
 * in a NoticeWindow popup; clicking it marks notices read on the server and opens
 * NotificationListActivity. That screen pages through notices in a TRecyclerView and shows
 * progress-state views for empty, refused and failed loads. AddNotificationDialog is tested on a
 * bare host activity, and the list then shows its post first. setUp joins the session user to
 * g1001 on the server; open sets act and list, which rows and state read.
 */
package com.hyphenate.chatuidemo.ui.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSession.waitUntil;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.chatuidemo.R;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.hyphenate.chatuidemo.widget.NoticeWindow;
import com.hyphenate.chatuidemo.widget.recyclerview.TRecyclerView;
import com.hyphenate.easeui.bean.NotificationListBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import stubserver.StubServer;
import testsupport.TestSession;

/** Group notices (NoticeWindow in a group chat, NotificationListActivity, AddNotificationDialog). */
@RunWith(RobolectricTestRunner.class)
public class NotificationListActivityTest {
    static {
        TestSession.start();
    }

    /**
     * The group every test uses; setUp adds the session user to it.
     */
    private static final String GROUP = "g1001";
    private TestSession s;
    private NotificationListActivity act;
    private TRecyclerView list;

    @Before
    public void setUp() {
        s = TestSession.loggedIn().complete();
        DemoHelper.getInstance().hxLogin(s.phone, null);
        // Adds the session's user to GROUP through the server API, with a null body.
        StubServer.api(s.phone, "POST", "chat/group/user/add/" + GROUP, null);
    }

    private ChatActivity groupChat() {
        // chatType 2 opens a group chat; userId carries the group id and chat_title the title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("chatType", 2).putExtra("userId", GROUP).putExtra("chat_title", "乙肝妈妈交流群");
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    private void open(Intent intent) {
        act = Robolectric.buildActivity(NotificationListActivity.class, intent).setup().get();
        list = (TRecyclerView) act.findViewById(R.id.recyclerView);
    }

    private int rows() {
        // Counts loaded items from the adapter's backing list rather than visible rows, so it
        // includes every page loaded so far.
        return list.getAdapter().mItemList.size();
    }

    private String state() {
        TextView t = (TextView) act.findViewById(R.id.progress_state_message);
        // Null while the progress-state message is absent or hidden, so waiting for a string waits
        // until that view is actually shown.
        return t != null && t.isShown() ? t.getText().toString() : null;
    }

    private static PopupWindow popup() {
        // The latest popup shown anywhere in the app; the banner checks compare it by identity
        // across two chat screens.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void newestNoticeBannerMarksReadAndListPagesThroughNotices() {
        // Eleven notices; 公告11 is the newest, so it is both the banner text and the list's first
        // item.
        for (int i = 1; i <= 11; i++) StubServer.addNotice(GROUP, "公告" + i);
        ChatActivity chat = groupChat();
        assertTrue(waitUntil(() -> popup() instanceof NoticeWindow && popup().isShowing()));
        View banner = popup().getContentView();
        assertEquals("公告11", ((TextView) banner.findViewById(R.id.tv_text)).getText().toString());
        banner.performClick();
        // Clicking the banner dismisses it and starts the list with the group id in Group_ID.
        assertFalse(popup().isShowing());
        Intent next = shadowOf(chat).getNextStartedActivity();
        assertEquals(NotificationListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(GROUP, next.getStringExtra("Group_ID"));
        // Marking notices read is an asynchronous server call, seen as noticesRead in the user
        // record.
        assertTrue(waitUntil(() -> StubServer.user(s.phone).toString().contains("noticesRead")));

        // read: the next visit shows no banner
        PopupWindow before = popup();
        groupChat();
        // If the second chat showed a banner, the latest popup would be a new object. The wait is
        // capped at 500 ms and its result is ignored, because success here means nothing changed.
        waitUntil(500, () -> popup() != before);
        assertTrue(popup() == before);

        open(next);
        assertEquals("群公告", ((TextView) act.findViewById(R.id.tv_title)).getText().toString());
        // The first page holds 10 items, newest first.
        assertTrue(waitUntil(() -> rows() == 10));
        assertEquals("公告11", ((NotificationListBean.ListBean) list.getAdapter().mItemList.get(0)).getNoticeContent());
        RecyclerView rv = list.getRecyclerview();
        // Scrolling to the end loads the next page; 11 seeded notices plus any others on the
        // server push the count past 10.
        TestSession.scrollToEnd(rv);
        // the seeded notice is the group's oldest: the second page ends with it (the server keeps other tests' notices)
        assertTrue(waitUntil(() -> rows() > 10 && ((NotificationListBean.ListBean) list.getAdapter().mItemList.get(rows() - 1))
                .getNoticeContent().startsWith("本周六上午十点")));
        // After the last page the adapter reports that no more pages remain.
        assertFalse(list.getAdapter().isHasMore);
    }

    @Test
    public void emptyRefusedAndFailedListsShowTheirViews() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationListActivity.class);
        open(new Intent(intent).putExtra("Group_ID", "g9001"));
        // g9001 yields an empty list, so the state view shows the progress_none text.
        assertTrue(waitUntil(() -> act.getString(com.hq.library.R.string.progress_none).equals(state())));

        open(new Intent(intent).putExtra("Group_ID", "nosuch"));
        // An unknown group is refused with a toast, followed by the same empty-state view as an
        // empty list.
        assertTrue(waitUntil(() -> "群组不存在".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(act.getString(com.hq.library.R.string.progress_none), state());

        open(intent);
        // With no Group_ID extra the load fails and the state view shows progress_failed.
        assertTrue(waitUntil(() -> act.getString(com.hq.library.R.string.progress_failed).equals(state())));
    }

    @Test
    public void addNotificationDialogPostsTextAndRefusesEmptyText() {
        // A bare AppCompatActivity is enough to host the dialog; no notice screen is needed.
        Activity host = Robolectric.buildActivity(android.support.v7.app.AppCompatActivity.class).setup().get();
        AtomicInteger posted = new AtomicInteger();
        // The callback counts successful posts; it must run once for the valid post and not for
        // the failed one.
        AddNotificationDialog dialog = new AddNotificationDialog(host, GROUP, o -> posted.incrementAndGet());
        dialog.show();
        // Committing empty text shows a toast and keeps the dialog open.
        dialog.findViewById(R.id.tv_commit).performClick();
        assertEquals("发布内容不可为空", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((TextView) dialog.findViewById(R.id.et_text)).setText("周日停诊一天");
        dialog.findViewById(R.id.tv_commit).performClick();
        // A successful post closes the dialog asynchronously.
        assertTrue(waitUntil(() -> !dialog.isShowing()));
        assertEquals(1, posted.get());

        // a post that fails (no group) closes the spinner, says so and keeps the dialog
        AddNotificationDialog orphan = new AddNotificationDialog(host, null, o -> posted.incrementAndGet());
        orphan.show();
        ((TextView) orphan.findViewById(R.id.et_text)).setText("周日停诊一天");
        orphan.findViewById(R.id.tv_commit).performClick();
        assertTrue(waitUntil(() -> "发布失败，请重试".equals(ShadowToast.getTextOfLatestToast())));
        // The latest dialog is now the progress spinner the post opened, not the editor; it must
        // be closed while the editor stays open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(orphan.isShowing());
        assertEquals(1, posted.get());
        // Reopening the list shows the posted text as its newest item, confirming that the first
        // post reached the server.
        open(new Intent(RuntimeEnvironment.getApplication(), NotificationListActivity.class).putExtra("Group_ID", GROUP));
        assertTrue(waitUntil(() -> rows() > 0));
        assertEquals("周日停诊一天", ((NotificationListBean.ListBean) list.getAdapter().mItemList.get(0)).getNoticeContent());
    }
}
