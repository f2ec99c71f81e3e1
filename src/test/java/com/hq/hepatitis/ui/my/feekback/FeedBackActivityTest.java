/*
 * Drives FeedBackActivity's paged FAQ list and DetailActivity for a single question. open() builds
 * the list and waits until the adapter holds more than its header and footer; row() measures and
 * lays out the RecyclerView at a fixed 480 by 4000 so view holders are bound for the positions it
 * asks about. serverPage() asks the server directly how many questions a page holds and serves as
 * the yardstick for the list counts. The test also shows that a detail screen destroyed before its
 * IO work runs throws nothing on this thread, and that loading past the last page toasts without
 * clearing the list.
 */
package com.hq.hepatitis.ui.my.feekback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSession.waitUntil;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.hq.hepatitis.R;
import com.google.gson.JsonParser;
import com.hq.hepatitis.widget.TRecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import stubserver.StubServer;
import testsupport.TestSession;

/** The FAQ list (FeedBackActivity) and a question (DetailActivity) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {
    @BeforeClass
    public static void server() {
        TestSession.start();
    }

    private Activity a;

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Exact measure specs fix the size whatever the parent, and 4000 pixels of height leaves room
     * for the header, a full page and the footer.
     */
    private static RecyclerView laidOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv;
    }

    private View row(RecyclerView rv, int position) {
        return laidOut(rv).findViewHolderForAdapterPosition(position).itemView;
    }

    private RecyclerView open() {
        a = Robolectric.buildActivity(FeedBackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FeedBackActivity.class)).setup().get();
        RecyclerView first = (RecyclerView) a.findViewById(R.id.rv_feedback);
        // A count above 2 means at least one question row besides the header and footer.
        assertTrue(waitUntil(() -> first.getAdapter().getItemCount() > 2));
        return first;
    }

    /**
     * Calls the same endpoint the list uses and counts the data array in the raw JSON; GET sends
     * no body.
     */
    private static int serverPage(TestSession s, int page) {
        return JsonParser.parseString(StubServer.api(s.phone, "GET", "helpFeedBack/getHelpFeedBacks/" + page, null))
                .getAsJsonObject().getAsJsonArray("data").size();
    }

    @Test
    public void listsTheQuestionsOpensOneAndPagesToTheEnd() {
        TestSession s = TestSession.loggedIn();
        RecyclerView first = open();
        assertEquals(a.getString(R.string.help_feedback), text(R.id.tv_title));
        // header, the questions of page 0, footer
        int page0 = first.getAdapter().getItemCount() - 2;
        assertEquals(serverPage(s, 0), page0);
        assertEquals("收不到验证码怎么办", ((TextView) row(first, 1).findViewById(R.id.tv_feedback_item_title)).getText().toString());

        // Position 1 is the first question, because position 0 is the header.
        row(first, 1).performClick();
        ShadowLooper.idleMainLooper();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        Activity list = a;
        // leaving before the answer comes: the late answer is dropped, not handed to the closed screen
        TestScheduler io = new TestScheduler();
        RxJavaHooks.setOnIOScheduler(sc -> io);
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler was = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            Robolectric.buildActivity(DetailActivity.class, detail).setup().pause().stop().destroy();
            io.triggerActions();
            // A condition that is never true simply lets 200 ms pass so any late delivery has time
            // to surface.
            waitUntil(200, () -> false);
        } finally {
            // Restored in finally so the hooks and handler do not leak into the rest of the test,
            // even when something above fails.
            Thread.currentThread().setUncaughtExceptionHandler(was);
            RxJavaHooks.reset();
        }
        assertEquals(List.of(), crashes);
        // A fresh detail screen with the same intent then loads normally.
        a = Robolectric.buildActivity(DetailActivity.class, detail).setup().get();
        assertTrue(waitUntil(() -> "收不到验证码怎么办".equals(text(R.id.tv_feedback_detail_title))));
        assertEquals("常见问题", text(R.id.tv_title));
        assertEquals("请确认手机号正确并检查短信拦截。", text(R.id.tv_feedback_detail_content));
        assertEquals("1.检查手机号 2.等待120秒后重新获取", text(R.id.tv_feedback_detail_step));
        assertEquals("仍收不到请联系客服", text(R.id.tv_feedback_detail_prompt));
        // Points the helpers back at the list screen for the paging checks.
        a = list;

        // the seeded questions fit one page: "more" finds nothing
        assertEquals(0, serverPage(s, 1));
        // The footer sits at page0 + 1 and acts as "more"; with page 1 empty it only toasts and
        // the first list stays visible.
        row(first, page0 + 1).performClick();
        assertTrue(waitUntil(() -> "没有更多问题".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.VISIBLE, first.getVisibility());
        ShadowToast.reset();

        // two full pages: page 1 replaces the list, loading more after it is the end
        while (serverPage(s, 1) < 10) StubServer.addFaq("问题" + System.nanoTime(), "内容", "步骤", "提示");
        first = open();
        assertEquals(12, first.getAdapter().getItemCount());
        // Tapping the footer at 11 loads page 1 into rv_feedback_list and hides the first list.
        row(first, 11).performClick();
        TRecyclerView more = (TRecyclerView) a.findViewById(R.id.rv_feedback_list);
        assertTrue(waitUntil(() -> more.getVisibility() == View.VISIBLE && more.getAdapter().mItemList.size() == 10));
        assertEquals(View.GONE, first.getVisibility());
        RecyclerView inner = (RecyclerView) more.findViewById(R.id.recyclerView);
        // A 300-pixel-high inner list is shorter than ten rows, so scrolling to its end asks for
        // page 2; that page is empty, so a toast appears and the list keeps its 10 items.
        inner.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        inner.layout(0, 0, 480, 300);
        TestSession.scrollToEnd(inner);
        assertTrue(waitUntil(() -> "没有更多问题".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(10, more.getAdapter().mItemList.size());
    }
}
