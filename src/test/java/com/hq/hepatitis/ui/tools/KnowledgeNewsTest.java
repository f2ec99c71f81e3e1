/*
 * Tests the knowledge and news tabs of SmallReleaseActivity, whose pages hold TRecyclerView lists
 * filled from StubServer. The first test pages the knowledge list to its end, where has_More is
 * false, and switches to news through the tab indicator. It then opens an article and checks both
 * the local click count and the server's count. The second test starts with an invalid token to
 * reach the error state, then retries with a valid token. Static helpers count rows from the
 * adapter's mItemList and find a visible text anywhere in a view tree.
 */
package com.hq.hepatitis.ui.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSession.waitUntil;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hq.hepatitis.R;
import com.hq.hepatitis.base.adapter.TabAdapter;
import com.hq.hepatitis.bean.KnowledgeBean;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.ui.common.SmallReleaseActivity;
import com.hq.hepatitis.ui.home.KnowledgeDetailActivity;
import com.hq.hepatitis.widget.TRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import testsupport.TestSession;

/** Knowledge and news tabs (knowledgeNewsFragment + KnowledgeFragment) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class KnowledgeNewsTest {
    static {
        TestSession.start();
    }

    private TestSession s;

    @Before
    public void setUp() {
        // A fresh logged-in session for each test; its phone is used for direct server queries.
        s = TestSession.loggedIn();
    }

    static TRecyclerView list(View page) {
        return (TRecyclerView) page.findViewById(R.id.rv);
    }

    static int rows(TRecyclerView l) {
        // Counts the loaded items in the adapter's list; the footer row is not among them, which
        // is why the footer sits at position 11 after 11 items.
        return l.getAdapter().mItemList.size();
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given text and
     * which isShown, meaning it and all its ancestors are visible; returns null if none matches.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    static void scrollToEnd(TRecyclerView l) {
        RecyclerView rv = (RecyclerView) l.findViewById(R.id.recyclerView);
        TestSession.scrollToEnd(rv);
    }

    /**
     * Fetches page 0 of knowledge type 1 from the server as this user and returns the clicks value
     * of the item with the given id, or null if that item is not on the page.
     */
    private String clicks(String id) {
        JsonObject o = JsonParser.parseString(StubServer.api(s.phone, "GET", "knowledge/getKnowledgeList/0?knowledge_Type=1", null))
                .getAsJsonObject().getAsJsonObject("data");
        for (com.google.gson.JsonElement e : o.getAsJsonArray("list")) {
            if (id.equals(e.getAsJsonObject().get("knowledge_Info_Id").getAsString())) {
                return e.getAsJsonObject().get("clicks").getAsString();
            }
        }
        return null;
    }

    @Test
    public void tabsListPageToTheEndAndARowOpensTheArticleAndCountsTheClick() {
        SmallReleaseActivity activity = Robolectric.buildActivity(SmallReleaseActivity.class).setup().get();
        ViewPager vp = (ViewPager) activity.findViewById(R.id.vp);
        TabAdapter tabs = (TabAdapter) vp.getAdapter();
        TRecyclerView knowledge = list(tabs.getItem(0).getView());
        // The first page loads 10 rows.
        assertTrue(waitUntil(() -> rows(knowledge) == 10));

        scrollToEnd(knowledge);
        // Scrolling to the end loads a second page of one item, for 11 rows.
        assertTrue(waitUntil(() -> rows(knowledge) == 11));
        // has_More false: the footer stops loading and no further page is asked for
        assertFalse(knowledge.getAdapter().isHasMore);
        scrollToEnd(knowledge);
        // Waits with a condition that is never true, giving any further page request time to run
        // before the count is checked again.
        waitUntil(300, () -> false);
        assertEquals(11, rows(knowledge));
        RecyclerView krv = (RecyclerView) knowledge.findViewById(R.id.recyclerView);
        // Position 11 is the footer, just after the 11 items; its progress view must be GONE.
        View footer = krv.findViewHolderForAdapterPosition(11).itemView;
        assertEquals(View.GONE, footer.findViewById(R.id.progress_view).getVisibility());

        ((View) find(activity.findViewById(R.id.indicator), "新闻").getParent()).performClick();
        assertEquals(1, vp.getCurrentItem());
        TRecyclerView news = list(tabs.getItem(1).getView());
        assertTrue(waitUntil(() -> rows(news) == 3));
        assertEquals("我院开设乙肝孕妇专病门诊", ((KnowledgeBean) news.getAdapter().mItemList.get(0)).getKnowledge_Info_Title());

        KnowledgeBean first = (KnowledgeBean) knowledge.getAdapter().mItemList.get(0);
        // Reads the server's count before the click, so the expected value is that count plus one.
        String before = clicks(first.getKnowledge_Info_Id());
        vp.setCurrentItem(0);
        RecyclerView rv = (RecyclerView) knowledge.findViewById(R.id.recyclerView);
        rv.scrollToPosition(0);
        // Scrolls back and waits for a bound holder, so that row 0 exists before it is clicked.
        waitUntil(() -> rv.findViewHolderForAdapterPosition(0) != null);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals(KnowledgeDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(StubServer.baseUrl() + "/frontend/pages/knowledge/" + first.getKnowledge_Info_Id(), article.getStringExtra("url"));
        String after = String.valueOf(Integer.parseInt(before) + 1);
        // The bean's clicks value is raised locally at once, while the server's count is polled
        // because it changes asynchronously.
        assertEquals(after, first.getClicks());
        assertTrue(waitUntil(() -> after.equals(clicks(first.getKnowledge_Info_Id()))));
    }

    @Test
    public void aFailedLoadOffersRetryWhichLoadsThePage() {
        // An invalid token makes the first load fail, which shows the retry text.
        LocalStorage.getInstance().setToken("not-a-token");
        SmallReleaseActivity activity = Robolectric.buildActivity(SmallReleaseActivity.class).setup().get();
        View page = ((TabAdapter) ((ViewPager) activity.findViewById(R.id.vp)).getAdapter()).getItem(0).getView();
        assertTrue(waitUntil(() -> page.findViewById(R.id.progress_state_message) != null
                && "加载失败，点击重试".equals(((TextView) page.findViewById(R.id.progress_state_message)).getText().toString())));
        LocalStorage.getInstance().setToken(StubServer.issueToken(s.phone));
        ((View) page.findViewById(R.id.progress_state_message).getParent()).performClick();
        assertTrue(waitUntil(() -> rows(list(page)) == 10 && !page.findViewById(R.id.progress_state_message).isShown()));
    }
}
