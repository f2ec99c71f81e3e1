/*
 * Covers the delivery info form and the baby's seven-month info form against StubServer, for a
 * fresh logged-in, complete user made in setUp. Fields are typed straight into views and saved
 * with the save button. A failed check shows a toast and keeps the screen open, while a successful
 * save finishes it. Weights are entered as jin and liang and stored in grams: for example, 6 jin 4
 * liang gives 6×500 + 4×50 = 3200. Server data is read back through StubServer.user.
 */
package com.hq.hepatitis.ui.home.deliveryinformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSession.waitUntil;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hq.hepatitis.R;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.library.bean.RefreshDoctorMessage;
import com.hq.library.widget.ProgressLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import stubserver.StubServer;
import testsupport.TestSession;

/** Delivery info (DeliveryInformationActivity) and the baby's 7-month info (DeliveryBabySupplyActivity). */
@RunWith(RobolectricTestRunner.class)
public class DeliveryInformationActivityTest {
    static {
        // Runs once when the class loads, before any test.
        TestSession.start();
    }

    private TestSession s;

    @Before
    public void setUp() {
        // Each test starts from a new session, so server-side birth data from one test does not
        // reach another.
        s = TestSession.loggedIn().complete();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Drains the looper, so dialogs, visibility changes and toasts posted by the click are in
        // place before the next assertion.
        ShadowLooper.idleMainLooper();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * Clicks save and expects the given toast. Used where a check is expected to fail.
     */
    private static void save(Activity a, String toast) {
        click(a, R.id.tv_save);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private JsonObject birth() {
        return StubServer.user(s.phone).getAsJsonObject("birth");
    }

    private <T extends Activity> T open(Class<T> screen) {
        T a = Robolectric.buildActivity(screen).setup().get();
        ProgressLayout progress = (ProgressLayout) a.findViewById(R.id.progress);
        // The form is usable only after ProgressLayout shows its content, so typing earlier could
        // be overwritten by the load.
        assertTrue(waitUntil(progress::isContent));
        return a;
    }

    /**
     * Counts RefreshDoctorMessage events, which a successful delivery save posts.
     */
    public static class Bus {
        final List<Object> got = new ArrayList<>();

        @Subscribe
        public void on(RefreshDoctorMessage m) {
            got.add(m);
        }
    }

    @Test
    public void newBirthOfTwoIsSavedAndTheUserIsDelivered() {
        DeliveryInformationActivity a = open(DeliveryInformationActivity.class);
        assertEquals("分娩信息填写", text(a, R.id.tv_title));
        assertEquals("完成", text(a, R.id.tv_save));
        // Picking the date then opens the time picker, so one click covers both values.
        click(a, R.id.tv_di_date);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate born = LocalDate.now().minusDays(2);
        // DatePickerDialog months are zero-based, hence the minus one.
        date.updateDate(born.getYear(), born.getMonthValue() - 1, born.getDayOfMonth());
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(8, 5);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(born.toString(), text(a, R.id.tv_di_date));
        assertEquals("08:05", text(a, R.id.tv_di_time));
        // Choosing two babies shows the second baby's block and keeps the third hidden.
        click(a, R.id.rb_delivery_two);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_baby_two).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_baby3).getVisibility());
        type(a, R.id.et_baby_one_height, "50");
        type(a, R.id.et_baby1_weight_jin, "6");
        // 6 jin 4 liang is 3000 + 200 = 3200 grams, the value checked below.
        type(a, R.id.et_baby1_weight_liang, "4");
        click(a, R.id.rb_defect_one_no);
        type(a, R.id.et_baby_two_height, "48");
        // 5 jin with no liang gives 2500 grams.
        type(a, R.id.et_baby_two_weight_jin, "5");
        // Answering yes for a defect reveals the defect name field.
        click(a, R.id.rb_defect_two_yes);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_defect_name2).getVisibility());
        type(a, R.id.et_defect2_name, "唇裂");
        Bus bus = new Bus();
        EventBus.getDefault().register(bus);
        try {
            click(a, R.id.tv_save);
            // The save runs asynchronously, so the test waits for the screen to finish.
            assertTrue(waitUntil(a::isFinishing));
            assertEquals(1, bus.got.size());
        } finally {
            EventBus.getDefault().unregister(bus);
        }
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // A birth two days old opens no further screen after saving.
        assertNull(shadowOf(a).getNextStartedActivity());
        // The local user's pregnancy status becomes "2", matching the profile stored on the
        // server.
        assertEquals("2", LocalStorage.getUser().getPregnant_Status());
        JsonObject b = birth();
        assertEquals(born.toString(), b.get("delivery_Day").getAsString());
        assertEquals("2", b.get("baby_Number").getAsString());
        assertEquals("3200", b.get("first_Baby_Weight").getAsString());
        assertEquals("否", b.get("first_Baby_Have_Physiological_Defect").getAsString());
        assertEquals("2500", b.get("second_Baby_Weight").getAsString());
        assertEquals("唇裂", b.get("second_Baby_Physiological_Defect").getAsString());
        assertEquals("2", StubServer.user(s.phone).getAsJsonObject("profile").get("pregnant_Status").getAsString());
    }

    @Test
    public void everyCheckHasItsMessage() {
        DeliveryInformationActivity a = open(DeliveryInformationActivity.class);
        // The checks run in a fixed order, and each save stops at the first empty or invalid
        // field. The steps below fill one field at a time to reach every message in turn.
        save(a, "请选择分娩日期");
        click(a, R.id.tv_di_date);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Dismissing the time picker leaves the time empty, so the next check fails on it.
        ShadowDialog.getLatestDialog().dismiss();
        save(a, "请选择分娩时间");
        click(a, R.id.tv_di_time);
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // With no baby count chosen, the message names the baby without a number.
        save(a, "请输入宝宝身高");
        click(a, R.id.rb_delivery_three);
        save(a, "请输入宝宝1身高");
        type(a, R.id.et_baby_one_height, "50");
        save(a, "请输入宝宝1体重");
        type(a, R.id.et_baby1_weight_jin, "0");
        // "0" and, further down, "00" are both refused, so the jin value is checked as a number
        // and not as text.
        save(a, "体重斤数不可为0");
        type(a, R.id.et_baby1_weight_jin, "6");
        save(a, "请选择宝宝1是否有出生缺陷");
        click(a, R.id.rb_defect1_yes);
        save(a, "请输入宝宝1出生缺陷名称");
        type(a, R.id.et_defect_name, "多指");
        save(a, "请输入宝宝2身高");
        type(a, R.id.et_baby_two_height, "49");
        save(a, "请输入宝宝2体重");
        type(a, R.id.et_baby_two_weight_liang, "8");
        save(a, "请选择宝宝2是否有出生缺陷");
        click(a, R.id.rb_defect_two_yes);
        save(a, "请输入宝宝2出生缺陷名称");
        // Answering no for baby 2 clears the need for a defect name, so the check moves on to baby
        // 3.
        click(a, R.id.rb_defect_two_no);
        save(a, "请输入宝宝3身高");
        type(a, R.id.et_baby3_height, "47");
        save(a, "请输入宝宝3体重");
        type(a, R.id.et_baby3_weight_jin, "00");
        save(a, "体重斤数不可为0");
        type(a, R.id.et_baby3_weight_jin, "5");
        save(a, "请选择宝宝3是否有出生缺陷");
        click(a, R.id.rb_defect3_yes);
        save(a, "请输入宝宝3出生缺陷名称");
        assertFalse(a.isFinishing());
        // No save reached the server while any check failed.
        assertTrue(birth().entrySet().isEmpty());
    }

    @Test
    public void valuesOfAFailedAttemptAreNotSentWithTheNextSave() {
        DeliveryInformationActivity a = open(DeliveryInformationActivity.class);
        click(a, R.id.tv_di_date);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(a, R.id.rb_delivery_two);
        type(a, R.id.et_baby_one_height, "50");
        type(a, R.id.et_baby1_weight_jin, "6");
        click(a, R.id.rb_defect_one_no);
        type(a, R.id.et_baby_two_height, "48");
        // This attempt fails on the second baby's weight after its height was typed.
        save(a, "请输入宝宝2体重");
        // Switching back to one baby before saving again drops the second baby's fields.
        click(a, R.id.rb_delivery_one);
        click(a, R.id.tv_save);
        assertTrue(waitUntil(a::isFinishing));
        assertEquals("50", birth().get("first_Baby_Height").getAsString());
        // The height typed for baby 2 in the failed attempt is not sent.
        assertFalse(birth().has("second_Baby_Height"));
    }

    @Test
    public void aFailedLoadOffersRetryAndAFailedSaveClosesItsDialog() {
        // StubServer rejects this token, so the first load fails.
        LocalStorage.getInstance().setToken("unknown");
        DeliveryBabySupplyActivity a = Robolectric.buildActivity(DeliveryBabySupplyActivity.class).setup().get();
        ProgressLayout progress = (ProgressLayout) a.findViewById(R.id.progress);
        assertTrue(waitUntil(() -> a.findViewById(R.id.progress_state_message) != null
                && "加载失败，点击重试".equals(text(a, R.id.progress_state_message))));
        LocalStorage.getInstance().setToken(s.token);
        ((View) a.findViewById(R.id.progress_state_message).getParent()).performClick();
        assertTrue(waitUntil(progress::isContent));

        type(a, R.id.et_baby_one_height, "66");
        // The token is broken again only for the save, so the load succeeds but the save fails.
        LocalStorage.getInstance().setToken("unknown");
        click(a, R.id.tv_save);
        assertTrue(waitUntil(() -> "保存失败".equals(ShadowToast.getTextOfLatestToast())));
        // After a failed save the loading dialog is closed, and the screen stays open for another
        // try.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(a.isFinishing());
    }

    @Test
    public void aRecentBirthLocksServerFieldsAndGoesOnToTheSevenMonthInfo() {
        String day = LocalDate.now().minusDays(30).toString();
        // A birth 30 days old. The *_Can_Edit flags set to 0 lock the delivery day and the first
        // baby's height.
        StubServer.api(s.phone, "POST", "archives/v3/patient/baby/birth/info/add", "{\"delivery_Day\":\"" + day
                + "\",\"delivery_Time\":\"10:00\",\"baby_Number\":\"1\",\"first_Baby_Height\":\"51\",\"first_Baby_Weight\":\"3350\","
                + "\"first_Baby_Have_Physiological_Defect\":\"否\",\"delivery_Day_Can_Edit\":0,\"first_Baby_Height_Can_Edit\":0}");
        DeliveryInformationActivity a = open(DeliveryInformationActivity.class);
        assertEquals(day, text(a, R.id.tv_di_date));
        assertEquals("6", text(a, R.id.et_baby1_weight_jin));
        // 3350 grams reads back as 6 jin (3000) and 7 liang (350).
        assertEquals("7", text(a, R.id.et_baby1_weight_liang));
        assertFalse(a.findViewById(R.id.tv_di_date).isClickable());
        assertTrue(a.findViewById(R.id.tv_di_time).isClickable());
        assertFalse(a.findViewById(R.id.et_baby_one_height).isEnabled());
        assertTrue(a.findViewById(R.id.et_baby1_weight_jin).isEnabled());
        // The baby count is locked along with the day, while the time and weight stay editable.
        assertFalse(a.findViewById(R.id.rb_delivery_two).isClickable());
        // For this birth the save button reads as a next step, and the toolbar menu offers the
        // seven-month info.
        assertEquals("下一步", text(a, R.id.tv_save));
        Toolbar bar = (Toolbar) a.findViewById(R.id.toolbar);
        assertEquals("七月信息", bar.getMenu().getItem(0).getTitle().toString());
        bar.getMenu().performIdentifierAction(bar.getMenu().getItem(0).getItemId(), 0);
        // The menu item opens the seven-month screen directly.
        assertEquals(DeliveryBabySupplyActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        type(a, R.id.et_baby1_weight_liang, "8");
        // 6 jin 8 liang gives 3400 grams. Saving also goes on to the seven-month screen.
        click(a, R.id.tv_save);
        assertTrue(waitUntil(a::isFinishing));
        assertEquals(DeliveryBabySupplyActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("3400", birth().get("first_Baby_Weight").getAsString());
    }

    @Test
    public void sevenMonthInfoSavesOnlyFilledFields() {
        // A two-baby birth, so the seven-month form shows blocks for two babies.
        StubServer.api(s.phone, "POST", "archives/v3/patient/baby/birth/info/add", "{\"delivery_Day\":\"2026-06-01\","
                + "\"delivery_Time\":\"10:00\",\"baby_Number\":\"2\"}");
        // Stores a second-baby height of 70 on the seven-month record, which the form shows on
        // load.
        StubServer.api(s.phone, "POST", "archives/v3/patient/baby/serven/months/info/add", "{\"second_Baby_Height\":\"70\"}");
        DeliveryBabySupplyActivity a = open(DeliveryBabySupplyActivity.class);
        assertEquals("补充宝宝信息", text(a, R.id.tv_title));
        // The seven-month form hides the delivery date row.
        assertEquals(View.GONE, a.findViewById(R.id.ll_di_date).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_baby_two).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_baby3).getVisibility());
        assertEquals("70", text(a, R.id.et_baby_two_height));
        type(a, R.id.et_baby_two_height, "");
        // With every field empty, save refuses with a "nothing filled" message instead of sending
        // an empty record.
        save(a, "还没有填写任何数据");
        type(a, R.id.et_baby1_weight_jin, "0");
        save(a, "体重斤数不可为0");
        // 16 jin is 16 × 500 = 8000 grams.
        type(a, R.id.et_baby1_weight_jin, "16");
        click(a, R.id.tv_save);
        assertTrue(waitUntil(a::isFinishing));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JsonObject seven = StubServer.user(s.phone).getAsJsonObject("seven");
        assertEquals("8000", seven.get("first_Baby_Seven_Weight").getAsString());
        // The first baby's height was left empty, so it is not stored.
        assertFalse(seven.has("first_Baby_Seven_Height"));
        // The cleared second-baby height was not sent, so the stored value still reads 70.
        assertEquals("70", seven.get("second_Baby_Seven_Height").getAsString());
    }
}
