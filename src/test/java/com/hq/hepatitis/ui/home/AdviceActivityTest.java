/*
 * Checks the advice history screen for a logged-in, complete user whose advice records are put on
 * StubServer. The first test shows that records are listed newest first, that a record with no
 * result fields is left out, and that each record gets one row per person built from its fields.
 * The second test shows the no-data view when the user has no records.
 */
package com.hq.hepatitis.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.TestSession.waitUntil;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.hq.hepatitis.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import testsupport.TestSession;

/** Advice history (AdviceActivity + AdvicePresenter) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdviceActivityTest {
    static {
        // Runs once when the class loads, before any of its tests.
        TestSession.start();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsRecordsNewestFirstAndDropsEmptyOnes() {
        // Three records follow. The 2026-11-01 record carries only a state and a time, so the
        // adapter count of 2 checked below proves that it was dropped.
        TestSession s = TestSession.loggedIn().complete();
        StubServer.addAdvice(s.phone, "pregnancy_States", "孕期", "suggestion_Create_Time", "2026-10-01",
                "liver_HBV_DNA_Result", "2.1E+05", "check_Liver_B", "脂肪肝", "quantitative_HBsAg_Result", "阳性");
        StubServer.addAdvice(s.phone, "pregnancy_States", "产后", "suggestion_Create_Time", "2026-11-01");
        StubServer.addAdvice(s.phone, "pregnancy_States", "产后", "suggestion_Create_Time", "2026-12-01", "baby_Count", "2",
                "baby_Two_Quantitative_HBsAg_Result", "阴性");
        AdviceActivity act = Robolectric.buildActivity(AdviceActivity.class).setup().get();
        ListView list = (ListView) act.findViewById(R.id.lv_content);
        // The list is filled asynchronously, so the count is polled until it settles instead of
        // being read once.
        assertTrue(waitUntil(() -> list.getAdapter().getCount() == 2));
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("2026-12-01", text(newest, R.id.tv_date));
        ViewGroup rows = (ViewGroup) newest.findViewById(R.id.ll_item_contents);
        // With baby_Count 2, only the second baby has a result, so the newest record gets a single
        // row, and that row is labelled for baby 2.
        assertEquals(1, rows.getChildCount());
        assertEquals("宝宝2", text(rows.getChildAt(0), R.id.btn));
        assertEquals("乙肝五项 阴性", text(rows.getChildAt(0), R.id.tv_data));
        View older = list.getAdapter().getView(1, null, list);
        assertEquals("孕期", text(older, R.id.tv_state));
        rows = (ViewGroup) older.findViewById(R.id.ll_item_contents);
        assertEquals("母亲", text(rows.getChildAt(0), R.id.btn));
        // The mother's row joins one line per item with newlines, in the order HBV-DNA, liver
        // B-ultrasound, then hepatitis B five-item result.
        assertEquals("HBV-DNA 异常\n肝脏B超 异常\n乙肝五项 阳性", text(rows.getChildAt(0), R.id.tv_data));
    }

    @Test
    public void noRecordsShowsTheNoDataView() {
        TestSession.loggedIn().complete();
        AdviceActivity act = Robolectric.buildActivity(AdviceActivity.class).setup().get();
        TextView state = (TextView) act.findViewById(R.id.progress_state_message);
        // Polls until the progress layout shows its empty-state text, because the load finishes
        // off the test thread.
        assertTrue(waitUntil(() -> state.isShown() && "暂无数据".equals(state.getText().toString())));
    }
}
