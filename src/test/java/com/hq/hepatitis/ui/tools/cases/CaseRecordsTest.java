/*
 * Robolectric tests that host the mother's case record (CasesFragment) and a baby's case record
 * (BabyCaseFragment) in one FragmentWrapActivity. They check what each record renders from records
 * seeded into StubServer under the session's phone. Each test seeds first, then adds the fragment
 * with show(), and reads views through the text, background and row helpers. The mother's record
 * loads asynchronously, so the tests wait on its name field before reading anything else. Lower
 * tab pages are reached through the ViewPager's TabAdapter; selecting a tab and pausing briefly
 * lets those pages build their views before they are read.
 */
package com.hq.hepatitis.ui.tools.cases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSession.waitUntil;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hq.hepatitis.R;
import com.hq.hepatitis.api.HepatitisFactory;
import com.hq.hepatitis.base.adapter.TabAdapter;
import com.hq.hepatitis.bean.BabyAssayBean;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.ui.tools.FragmentWrapActivity;
import com.hq.hepatitis.ui.tools.babycases.BabyCaseFragment;
import com.hq.hepatitis.utils.RxResultHelper;
import com.hq.hepatitis.widget.fancy.ChartData;
import com.hq.hepatitis.widget.fancy.FancyChart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import stubserver.StubServer;
import testsupport.TestSession;

/**
 * The case records. Nothing in the app opens them, so each is hosted by its own constructor /
 * newInstance in FragmentWrapActivity (whose fl_content stays empty for a type other than 4), with data from the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CaseRecordsTest {
    static {
        // Runs when the class loads, so session support is started before any setUp asks
        // TestSession for a logged-in session.
        TestSession.start();
    }

    /**
     * Session from setUp; its phone keys every StubServer record and API call made in these tests.
     */
    private TestSession s;
    /**
     * Kept so a test can drive the host through pause, stop and destroy.
     */
    private ActivityController<FragmentWrapActivity> controller;
    private FragmentWrapActivity host;

    @Before
    public void setUp() {
        // No test seeds the base-info fields asserted later (name, birth date, due date, stage),
        // so they come from this session and its profile.
        s = TestSession.loggedIn().withProfile(1, "1");
        // No extras are put on the intent, so the host's own content leaves fl_content free for
        // show() to fill.
        controller = Robolectric.buildActivity(FragmentWrapActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FragmentWrapActivity.class)).setup();
        host = controller.get();
    }

    /**
     * commitNow runs the add at once, so getView() is non-null when this returns and callers can
     * read the fragment's views straight away.
     */
    private <F extends Fragment> F show(F f) {
        host.getSupportFragmentManager().beginTransaction().add(R.id.fl_content, f).commitNow();
        return f;
    }

    /**
     * The cast assumes the id names a TextView under root; a missing id fails the test with a
     * NullPointerException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Returns the drawable resource id the background was inflated from, which is how the tests
     * tell icon variants such as add, reduction and plain squares apart.
     */
    private static int background(View row, int id) {
        return shadowOf(row.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /**
     * Child i of the given container; an index past the last child yields null, and the next
     * lookup on it throws.
     */
    private static View row(View root, int list, int i) {
        return ((ViewGroup) root.findViewById(list)).getChildAt(i);
    }

    @Test
    public void mothersRecordShowsBaseInfoSerologyChartTabsAndLists() {
        // Six record kinds feed one screen: qualitative and quantitative serology fill visit rows,
        // liverFunction fills the first tab page, HBV_DNA the second, AntiviralDrugsArray the
        // third, and PunctureArray the puncture list.
        StubServer.addRecord(s.phone, "Qualitative", "visit_Type", "1", "check_Qualitative_Date", "2026-03-01",
                "qualitative_HBsAg_Result", "阳性", "qualitative_HBsAb_Result", "阴性", "qualitative_HBeAg_Result", "阳性",
                "qualitative_HBeAb_Result", "阴性", "qualitative_HBcAb_Result", "9.8");
        StubServer.addRecord(s.phone, "Quantitative", "visit_Type", "2", "check_Quantitative_Date", "2026-05-01",
                "quantitative_HBsAg_Result", "250.1", "quantitative_HBeAg_Result", "1.5");
        StubServer.addRecord(s.phone, "HBV_DNA", "visit_Type", "1", "check_Liver_HBV_DNA_Date", "2026-03-01",
                "Liver_HBV_DNA_Result", "2.1E+05", "Liver_HBV_DNA_Final", "210000");
        StubServer.addRecord(s.phone, "liverFunction", "visit_Type", "1", "check_Liver_Check_Date", "2026-03-01", "liver_ALT_Result", "35");
        StubServer.addRecord(s.phone, "AntiviralDrugsArray", "drug_Common_Name", "替诺福韦", "total_Daily_Dose", "300mg",
                "start_Time", "2026-04-01", "end_Time", "2026-10-01");
        StubServer.addRecord(s.phone, "PunctureArray", "visit_Type", "3", "puncture_Date", "2026-06-01", "puncture_Type", "羊水穿刺");

        View v = show(new CasesFragment()).getView();
        // The name appears only once the asynchronous load has finished, so it gates every later
        // read.
        assertTrue(waitUntil(() -> "王芳".equals(text(v, R.id.tv_cases_name))));
        assertEquals("1992-03-15", text(v, R.id.tv_case_date));
        assertEquals("2027-06-08", text(v, R.id.tv_case_due_time));
        assertEquals("孕期", text(v, R.id.tv_cases_pregnancy_time));

        // five visits: qualitative icons (red rows even, 阳性 add / 阴性 reduction) or text, quantitative values, else squares
        assertEquals(5, ((ViewGroup) v.findViewById(R.id.ll_cases)).getChildCount());
        // Row index is visit type minus one: type 1 is row 0, type 2 is row 1, and row 3 (type 4)
        // has no serology, so it shows the plain blue square.
        View visit1 = row(v, R.id.ll_cases, 0), visit2 = row(v, R.id.ll_cases, 1), visit4 = row(v, R.id.ll_cases, 3);
        assertEquals("孕早期", text(visit1, R.id.tv_cases_item_type));
        assertEquals("2026-03-01", text(visit1, R.id.tv_cases_item_date));
        // On row 0, 阳性 in the first cell gives case_red_add and 阴性 in the second gives
        // case_red_reduction; HBcAb holds 9.8, which is neither word, so the fifth cell shows it
        // as text.
        assertEquals(R.drawable.case_red_add, background(visit1, R.id.tv_cases_item_1));
        assertEquals(R.drawable.case_red_reduction, background(visit1, R.id.tv_cases_item_2));
        assertEquals("9.8", text(visit1, R.id.tv_cases_item_5));
        // Quantitative values go in as text: HBsAg in the first cell of row 1 and HBeAg in the
        // third.
        assertEquals("250.1", text(visit2, R.id.tv_cases_item_1));
        assertEquals("1.5", text(visit2, R.id.tv_cases_item_3));
        assertEquals(R.drawable.blue, background(visit4, R.id.tv_cases_item_1));

        TabLayout tabs = (TabLayout) v.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("HBV-DNA", tabs.getTabAt(1).getText().toString());
        TabAdapter pages = (TabAdapter) ((ViewPager) v.findViewById(R.id.vp)).getAdapter();
        // Page 0 is read without selecting a tab; pages 1 and 2 are read only after the third tab
        // is selected.
        assertEquals("35", text(pages.getItem(0).getView(), R.id.tv_case_liverfun_alt1));
        tabs.getTabAt(2).select();
        // The condition is never true, so this is only a 200 ms pause that lets the pager build
        // the selected pages; the result is ignored.
        waitUntil(200, () -> false);
        // The list shows the raw Result text, not the Final number.
        assertEquals("2.1E+05", text(row(pages.getItem(1).getView(), R.id.ll_case_list, 0), R.id.tv_case_hbv_result));
        assertEquals("替诺福韦", text(row(pages.getItem(2).getView(), R.id.ll_case_list, 0), R.id.tv_case_bao_name));

        assertEquals("羊水穿刺", text(row(v, R.id.ll_case_chuan, 0), R.id.tv_case_chuan_name));
        assertEquals(1, ((ViewGroup) v.findViewById(R.id.ll_bao)).getChildCount()); // an empty section keeps one blank row
        assertEquals("", text(row(v, R.id.ll_bao, 0), R.id.tv_case_bao_name));
        // Only this test tears the host down; the other tests leave it as set up.
        controller.pause().stop().destroy();
    }

    @Test
    public void aMissingResultOrEndDateLeavesItsPlaceBlank() {
        // Only HBsAg is seeded, so the other qualitative results of this visit are absent while
        // the seeded one still gets its icon.
        StubServer.addRecord(s.phone, "Qualitative", "visit_Type", "1", "check_Qualitative_Date", "2026-03-01",
                "qualitative_HBsAg_Result", "阳性");
        StubServer.addRecord(s.phone, "LiverDrugArray", "drug_Common_Name", "水飞蓟宾", "start_Time", "2026-05-01");
        StubServer.addRecord(s.phone, "AntiviralDrugsArray", "drug_Common_Name", "替诺福韦", "start_Time", "2026-04-01");
        View v = show(new CasesFragment()).getView();
        assertTrue(waitUntil(() -> "王芳".equals(text(v, R.id.tv_cases_name))));
        assertEquals(R.drawable.case_red_add, background(row(v, R.id.ll_cases, 0), R.id.tv_cases_item_1));
        // With no end_Time, the date reads as the start date plus a trailing dash; the same holds
        // for the antiviral page checked below.
        assertEquals("2026-05-01-", text(row(v, R.id.ll_bao, 0), R.id.tv_case_bao_date));
        ((TabLayout) v.findViewById(R.id.tabLayout)).getTabAt(2).select();
        waitUntil(200, () -> false);
        TabAdapter pages = (TabAdapter) ((ViewPager) v.findViewById(R.id.vp)).getAdapter();
        assertEquals("2026-04-01-", text(row(pages.getItem(2).getView(), R.id.ll_case_list, 0), R.id.tv_case_bao_date));
    }

    @Test
    public void mothersRecordThatFailsToLoadOffersRetry() {
        // A token the server rejects makes the load fail, so the progress state shows its retry
        // message.
        LocalStorage.getInstance().setToken("not-a-token");
        View v = show(new CasesFragment()).getView();
        // The null check comes first because the message view may not exist until the failure
        // state is shown.
        assertTrue(waitUntil(() -> v.findViewById(R.id.progress_state_message) != null
                && "加载失败，点击重试".equals(text(v, R.id.progress_state_message))));
        // A valid token is restored before the retry click, so the second load succeeds.
        LocalStorage.getInstance().setToken(StubServer.issueToken(s.phone));
        ((View) v.findViewById(R.id.progress_state_message).getParent()).performClick();
        // isShown confirms the content view replaced the error state, not only that the name text
        // was set.
        assertTrue(waitUntil(() -> "王芳".equals(text(v, R.id.tv_cases_name)) && v.findViewById(R.id.tv_cases_name).isShown()));
    }

    @Test
    public void babysRecordShowsInoculationCardsSerologyAndTheHbvDnaChart() {
        // Birth info added through the API supplies the header's baby number, delivery date and
        // time, and weight.
        StubServer.api(s.phone, "POST", "archives/v3/patient/baby/birth/info/add", "{\"baby_Number\":\"1\",\"delivery_Day\":\"2026-10-01\","
                + "\"delivery_Time\":\"08:30\",\"first_Baby_Weight\":\"3200\",\"first_Baby_Height\":\"50\"}");
        // Info_Type picks the inoculation card: the type 3 shots fill the first card, the type 5
        // shot appears in the separate third-shot row, and nothing is seeded for card 2.
        StubServer.addRecord(s.phone, "baby:InoculatedArray", "Info_Type", "3", "Inoculated_HBV_Dose", "10μg",
                "Inoculated_HBV_Time", "2026-10-01", "Inoculated_HBIG_Dose", "100IU", "Inoculated_HBIG_Time", "2026-10-01");
        StubServer.addRecord(s.phone, "baby:InoculatedArray", "Info_Type", "5", "Inoculated_HBV_Dose", "10μg", "Inoculated_HBV_Time", "2027-04-01");
        // This type 4 record lands on row 1 of the serology list.
        StubServer.addRecord(s.phone, "baby:QualitativeArray", "Info_Type", "4", "check_Qualitative_Date", "2027-05-01",
                "qualitative_HBsAg_Result", "阴性", "qualitative_HBsAb_Result", "阳性", "qualitative_HBeAg_Result", "阴性",
                "qualitative_HBeAb_Result", "阴性", "qualitative_HBcAb_Result", "阴性");
        // A Final of 0 is what the chart lifts to 1 below.
        StubServer.addRecord(s.phone, "baby:HBV_DNAArray", "Info_Type", "3", "check_Liver_HBV_DNA_Date", "2026-10-01",
                "Liver_HBV_DNA_Result", "<20", "Liver_HBV_DNA_Final", "0");
        // Reads the baby list through the app's own API and result helper, so the fragment gets
        // the same bean the app would pass; toBlocking().first() waits for the first emission.
        List<BabyAssayBean> babies = HepatitisFactory.getHepatitisApi().getBabyAssay(s.phone)
                .compose(RxResultHelper.<List<BabyAssayBean>>handleResult()).toBlocking().first();
        assertEquals(1, babies.size());

        // The fragment is built from the bean already in hand, so its views can be read without
        // waiting.
        BabyCaseFragment f = show(BabyCaseFragment.newInstance(babies.get(0), 0));
        View v = f.getView();
        assertEquals("宝宝1", text(v, R.id.tv_cases_name));
        // Date and time are joined with two spaces, and the weight gets a " g" suffix.
        assertEquals("2026-10-01  08:30", text(v, R.id.tv_case_date));
        assertEquals("3200 g", text(v, R.id.tv_case_due_weight));
        // card 1: HBIG then HBV; card 2 (no shot) a placeholder; the third shot in its own row
        assertEquals(2, ((ViewGroup) v.findViewById(R.id.ll_caseone)).getChildCount());
        assertEquals("乙肝球蛋白", text(row(v, R.id.ll_caseone, 0), R.id.tv_baby_item_name));
        assertEquals("10μg", text(row(v, R.id.ll_caseone, 1), R.id.tv_baby_item_liang));
        assertEquals(1, ((ViewGroup) v.findViewById(R.id.ll_casetwo)).getChildCount());
        assertEquals("乙肝疫苗", text(v, R.id.tv_baby_three_name));
        assertEquals("2027-04-01", text(v, R.id.tv_baby_three_date));

        View month7 = row(v, R.id.ll_cases, 1);
        assertEquals("7个月", text(month7, R.id.tv_cases_item_type));
        // In the baby's record, 阴性 (HBsAg) gives case_blue_reduction and 阳性 (HBsAb) gives
        // case_blue_add, unlike the red icons in the mother's record; row 0 has no data and shows
        // the red square.
        assertEquals(R.drawable.case_blue_reduction, background(month7, R.id.tv_cases_item_1));
        assertEquals(R.drawable.case_blue_add, background(month7, R.id.tv_cases_item_2));
        assertEquals(R.drawable.red, background(row(v, R.id.ll_cases, 0), R.id.tv_cases_item_1));

        FancyChart chart = (FancyChart) v.findViewById(R.id.chart1);
        // mData is private, so the series is read by reflection; renaming that field breaks only
        // this test.
        List<ChartData> series = ReflectionHelpers.getField(chart, "mData");
        assertEquals(1.0, series.get(0).getPoints().get(0).y, 0); // a final value of 0 is plotted as 1
        // getValue and getData take a position in the series; the test checks only the texts
        // stored at positions 8 and 9.
        assertEquals("<20", series.get(0).getValue(8));
        assertEquals("未知", series.get(0).getData(9));
        // Gives the chart a 600x300 size and draws it onto a bitmap of the same size, so the test
        // fails if drawing this series throws.
        chart.layout(0, 0, 600, 300);
        chart.draw(new Canvas(Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888)));
    }
}
