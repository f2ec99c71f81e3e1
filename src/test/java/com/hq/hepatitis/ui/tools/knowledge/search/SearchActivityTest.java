/*
 * Robolectric tests for the knowledge search screen, opened the way the app opens it, from
 * SmallReleaseActivity's search icon. SearchActivity swaps the fragment in fl_content:
 * HistoryFragment while the box is being edited, KnowledgeFragment after a search. Each accepted
 * search writes its keyword into the comma-joined history kept by PreferenceManager. Helpers read
 * the visible history rows, the titles held by the result list's adapter, and, for comparison, the
 * titles StubServer returns for the same keyword.
 */
package com.hq.hepatitis.ui.tools.knowledge.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSession.waitUntil;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.hq.hepatitis.R;
import com.hq.hepatitis.bean.KnowledgeBean;
import com.hq.hepatitis.ui.common.SmallReleaseActivity;
import com.hq.hepatitis.ui.tools.knowledge.KnowledgeFragment;
import com.hq.hepatitis.widget.TRecyclerView;
import com.hyphenate.easeui.utils.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;
import testsupport.TestSession;

/** Knowledge search with history (SearchActivity + HistoryFragment) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    static {
        TestSession.start();
    }

    private TestSession s;
    private SearchActivity activity;

    @Before
    public void setUp() {
        // Every test expects the stored history to start empty.
        s = TestSession.loggedIn();
    }

    private void open() {
        // its start: the search icon of the knowledge tab
        SmallReleaseActivity host = Robolectric.buildActivity(SmallReleaseActivity.class).setup().get();
        host.findViewById(R.id.iv_search).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    /**
     * The main looper is idled after the text is set, so the text watcher's fragment swap runs
     * before the search action, and again afterward so the result fragment is attached.
     */
    private void search(String text) {
        EditText et = (EditText) activity.findViewById(R.id.et_search);
        et.setText(text);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Calls onEditorAction directly, as the keyboard's search key would.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private Fragment content() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }

    private List<String> history() {
        RecyclerView rv = (RecyclerView) content().getView().findViewById(R.id.rv);
        // The list has no size until it is measured and laid out, so this 480x1600 pass makes it
        // create child rows; only rows holding tv_txt are collected, which leaves out the footer.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 1600);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = (TextView) rv.getChildAt(i).findViewById(R.id.tv_txt);
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    private View historyRow(int i) {
        // Called only for its layout pass, so child i exists when it is fetched.
        history();
        return ((RecyclerView) content().getView().findViewById(R.id.rv)).getChildAt(i);
    }

    private List<String> resultTitles() {
        TRecyclerView l = (TRecyclerView) content().getView().findViewById(R.id.rv);
        List<String> out = new ArrayList<>();
        // Reads the adapter's item list rather than the rows, so items that are not laid out are
        // counted too.
        for (Object o : l.getAdapter().mItemList) out.add(((KnowledgeBean) o).getKnowledge_Info_Title());
        return out;
    }

    private List<String> serverTitles(String kw) {
        // Requests page 0 of the keyword search from StubServer and pulls each title out of
        // data.list.
        JsonArray l = JsonParser.parseString(StubServer.api(s.phone, "GET", "knowledge/getKnowledgeList/0?key_Word=" + java.net.URLEncoder.encode(kw), null))
                .getAsJsonObject().getAsJsonObject("data").getAsJsonArray("list");
        List<String> out = new ArrayList<>();
        for (int i = 0; i < l.size(); i++) out.add(l.get(i).getAsJsonObject().get("knowledge_Info_Title").getAsString());
        return out;
    }

    @Test
    public void aKeywordIsSavedAndShowsTheMatchingArticles() {
        open();
        assertTrue(content() instanceof HistoryFragment);
        search("疫苗");
        assertTrue(content() instanceof KnowledgeFragment);
        // The expected titles come from the same query the screen makes; the contains check guards
        // against an empty list passing by accident.
        List<String> expected = serverTitles("疫苗");
        assertTrue(expected.contains("新生儿乙肝疫苗怎么打"));
        assertTrue(waitUntil(() -> expected.equals(resultTitles())));
        // Each keyword is stored followed by a comma.
        assertEquals("疫苗,", PreferenceManager.getInstance().getKnowledgeHistory());
    }

    @Test
    public void emptyKeywordIsRefused() {
        open();
        // Whitespace-only input counts as empty: it raises a toast, swaps no fragment and stores
        // nothing.
        search("   ");
        assertEquals("输入的内容不可以为空", ShadowToast.getTextOfLatestToast());
        assertTrue(content() instanceof HistoryFragment);
        assertEquals("", PreferenceManager.getInstance().getKnowledgeHistory());
    }

    @Test
    public void historySurvivesARestartSearchesAgainDeletesARowAndClearsAll() {
        open();
        search("疫苗");
        search("母乳");
        search("疫苗");
        // Searching 疫苗 a second time neither adds a duplicate nor moves it, so the order stays as
        // first searched.
        assertEquals("疫苗,母乳,", PreferenceManager.getInstance().getKnowledgeHistory());

        // a new screen reads the stored history
        activity.finish();
        open();
        assertEquals(List.of("疫苗", "母乳"), history());

        // Clicking a history row copies its keyword into the box and runs the search.
        historyRow(1).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("母乳", ((EditText) activity.findViewById(R.id.et_search)).getText().toString());
        assertTrue(content() instanceof KnowledgeFragment);
        assertTrue(waitUntil(() -> serverTitles("母乳").equals(resultTitles())));

        // editing the box brings the history back
        ((EditText) activity.findViewById(R.id.et_search)).setText("母");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(content() instanceof HistoryFragment);
        // Deleting row 0 removes 疫苗 from both the visible list and the stored string.
        historyRow(0).findViewById(R.id.iv_delete).performClick();
        assertEquals(List.of("母乳"), history());
        assertEquals("母乳,", PreferenceManager.getInstance().getKnowledgeHistory());

        historyRow(1).performClick(); // the footer
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要清空吗？此操作无法恢复", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Confirming the dialog empties both the adapter and the stored history.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, ((RecyclerView) content().getView().findViewById(R.id.rv)).getAdapter().getItemCount());
        assertEquals("", PreferenceManager.getInstance().getKnowledgeHistory());
    }
}
