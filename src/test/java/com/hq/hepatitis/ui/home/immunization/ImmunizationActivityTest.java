package com.hq.hepatitis.ui.home.immunization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSession.waitUntil;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hq.hepatitis.R;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.ui.home.ADDetailActivity;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;
import stubserver.StubServer;
import testsupport.TestSession;

/** Baby immunization dates (ImmunizationActivity, ItemFragment pages per baby, MagicIndicator tabs). */
@RunWith(RobolectricTestRunner.class)
public class ImmunizationActivityTest {
    static {
        TestSession.start();
    }

    private static TestSession mother(int babies) {
        TestSession s = TestSession.loggedIn().complete();
        StubServer.api(s.phone, "POST", "archives/v3/patient/baby/birth/info/add",
                "{\"baby_Number\":\"" + babies + "\",\"delivery_Day\":\"2026-01-01\",\"delivery_Time\":\"上午\"}");
        return s;
    }

    private static ImmunizationActivity open(int pages) {
        ImmunizationActivity a = Robolectric.buildActivity(ImmunizationActivity.class).setup().get();
        assertTrue(waitUntil(() -> ((ViewPager) a.findViewById(R.id.vp)).getAdapter().getCount() == pages));
        ShadowLooper.idleMainLooper();
        return a;
    }

    private static View page(ImmunizationActivity a, int i) {
        return ((FragmentPagerAdapter) ((ViewPager) a.findViewById(R.id.vp)).getAdapter()).getItem(i).getView();
    }

    private static <T extends View> List<T> find(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) out.add(type.cast(v));
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), type, out);
        return out;
    }

    /** Taps a row and answers its date picker: a date, or "未接种" when day is 0. */
    private static void pick(View page, int row, int day) {
        Dialog before = ShadowDialog.getLatestDialog();
        TestSession.click(page.findViewById(row));
        DatePickerDialog p = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(p != before);
        if (day > 0) p.updateDate(2026, 0, day);
        p.getButton(day > 0 ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static JsonObject stored(TestSession s, int baby) {
        return StubServer.user(s.phone).getAsJsonObject("inoculated").getAsJsonObject(String.valueOf(baby));
    }

    private static String day(JsonObject o, String key) {
        return o == null || !o.has(key) ? null : o.get(key).getAsString();
    }

    @Test
    public void secondBabysDatesAreSavedFromItsTab() {
        TestSession s = mother(2);
        ImmunizationActivity a = open(2);
        assertEquals("免疫接种", text(a.getWindow().getDecorView(), R.id.tv_title));
        View indicator = a.findViewById(R.id.indicator);
        assertEquals(View.VISIBLE, indicator.getVisibility());
        List<BadgePagerTitleView> tabs = find(indicator, BadgePagerTitleView.class, new ArrayList<>());
        assertEquals(2, tabs.size());
        assertEquals("宝宝2", find(tabs.get(1), SimplePagerTitleView.class, new ArrayList<>()).get(0).getText().toString());
        tabs.get(1).performClick();
        assertEquals(1, ((ViewPager) a.findViewById(R.id.vp)).getCurrentItem());

        View second = page(a, 1);
        assertEquals(View.VISIBLE, second.findViewById(R.id.iv_edit3).getVisibility());
        View save = a.findViewById(R.id.btn_save);
        assertEquals(View.GONE, save.getVisibility());
        pick(second, R.id.rl_one_hepatitisB, 2);
        assertEquals("2026-1-2", text(second, R.id.tv_one_hepatitisB));
        assertEquals(View.VISIBLE, save.getVisibility());
        pick(second, R.id.rl_two_hepatitisB, 0);
        assertEquals("未接种", text(second, R.id.tv_two_hepatitisB));
        TestSession.click(save);
        assertTrue(waitUntil(() -> save.getVisibility() == View.GONE));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2026-1-2", day(stored(s, 2), "first_Inoculated_HBV_Day"));
        assertEquals("未接种", day(stored(s, 2), "second_Inoculated_HBV_Day"));
        assertNull(day(stored(s, 1), "first_Inoculated_HBV_Day"));

        assertTrue(waitUntil(() -> {
            TestSession.click(a.findViewById(R.id.tv_check));
            return shadowOf(a).peekNextStartedActivity() != null;
        }));
        Intent article = shadowOf(a).getNextStartedActivity();
        assertEquals(ADDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(StubServer.baseUrl() + "/frontend/pages/wechat1", article.getStringExtra(ADDetailActivity.URL));
        assertEquals("免疫接种知识详情界面", article.getStringExtra(ADDetailActivity.TITLE));

        Dialog last = ShadowDialog.getLatestDialog();
        a.onBackPressed();
        assertTrue(a.isFinishing());
        assertTrue(last == ShadowDialog.getLatestDialog());
    }

    @Test
    public void aRefusedSaveClosesItsDialog() {
        mother(1);
        ImmunizationActivity a = open(1);
        pick(page(a, 0), R.id.rl_one_hepatitisB, 2);
        LocalStorage.getInstance().setToken("unknown");
        TestSession.click(a.findViewById(R.id.btn_save));
        Dialog saving = ShadowDialog.getLatestDialog();
        assertTrue(saving.isShowing());
        assertTrue(waitUntil(() -> !saving.isShowing()));
    }

    @Test
    public void aMissingArticleOffersARetryThatReloadsTheTabsOnce() {
        mother(1);
        JsonElement wechat = StubServer.config("wechat");
        StubServer.setConfig("wechat", "{}");
        // the article link is asked for once the tabs are in
        TestScheduler later = new TestScheduler();
        RxJavaHooks.setOnNewThreadScheduler(sc -> later);
        try {
            ImmunizationActivity a = open(1);
            later.triggerActions();
            TextView state = (TextView) a.findViewById(R.id.progress_state_message);
            assertTrue(waitUntil(state::isShown));
            ((View) state.getParent()).performClick();
            View vp = a.findViewById(R.id.vp);
            assertTrue(waitUntil(vp::isShown));
            assertEquals(1, ((ViewPager) vp).getAdapter().getCount());
        } finally {
            RxJavaHooks.reset();
            StubServer.setConfig("wechat", wechat.toString());
        }
    }

    private static ImmunizationActivity backWithChange(int row, int button) {
        ImmunizationActivity a = open(1);
        pick(page(a, 0), row, 3);
        a.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("检测到您有未保存的修改，是否保存", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(a.isFinishing());
        return a;
    }

    @Test
    public void backWithUnsavedChangesAsksToSaveOrDiscard() {
        TestSession s = mother(1);
        backWithChange(R.id.rl_one_immune, DialogInterface.BUTTON_NEGATIVE);
        assertNull(day(stored(s, 1), "first_Inoculated_HBIG_Day"));

        backWithChange(R.id.rl_three_hepatitisB, DialogInterface.BUTTON_POSITIVE);
        assertTrue(waitUntil(() -> "2026-1-3".equals(day(stored(s, 1), "third_Inoculated_HBV_Day"))));
        assertNull(day(stored(s, 1), "first_Inoculated_HBIG_Day"));
    }

    @Test
    public void withoutBabiesOneBlankTabThatCannotBeEdited() {
        TestSession.loggedIn().complete();
        ImmunizationActivity a = open(1);
        assertEquals(View.GONE, a.findViewById(R.id.indicator).getVisibility());
        assertEquals("宝宝", ((ViewPager) a.findViewById(R.id.vp)).getAdapter().getPageTitle(0));
        View only = page(a, 0);
        assertEquals(View.INVISIBLE, only.findViewById(R.id.iv_edit1).getVisibility());
        Dialog before = ShadowDialog.getLatestDialog();
        TestSession.click(only.findViewById(R.id.rl_one_hepatitisB));
        assertTrue(before == ShadowDialog.getLatestDialog());
    }
}
