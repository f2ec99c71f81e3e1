package com.hq.hepatitis.ui.my.information;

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
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hq.hepatitis.R;
import com.hq.hepatitis.bean.request.RequestPatientBean;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.ui.common.ThankActivity;
import com.hq.hepatitis.ui.main.MainActivity;
import com.hq.hepatitis.ui.my.bind.BindDoctorActivity;
import com.hq.hepatitis.widget.CalcDialog;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.LocalDate;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;
import stubserver.StubServer;
import testsupport.TestSession;

/** The onboarding form (BaseInformationActivity) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BaseInformationActivityTest {
    @BeforeClass
    public static void server() {
        TestSession.start();
    }

    private Activity activity;

    private final java.util.List<ActivityController<?>> opened = new java.util.ArrayList<>();

    @After
    public void close() {
        for (ActivityController<?> c : opened) c.pause().stop(); // ends the draft autosave
        RxJavaHooks.reset();
    }

    private Activity open() {
        ActivityController<BaseInformationActivity> c = Robolectric.buildActivity(BaseInformationActivity.class).setup();
        opened.add(c);
        activity = c.get();
        return activity;
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void set(int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    static void pickDate(LocalDate d) {
        DatePickerDialog p = (DatePickerDialog) ShadowDialog.getLatestDialog();
        p.getDatePicker().updateDate(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth());
        p.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps "下一步"/"完成" and returns the toast it gives (null when the confirm dialog opened instead). */
    private String next() {
        ShadowToast.reset();
        click(R.id.btn_next);
        return ShadowToast.getTextOfLatestToast();
    }

    private void confirm() {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定正确", d.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private String routed() {
        assertTrue(ShadowToast.getTextOfLatestToast(), waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null));
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static JsonObject profile(TestSession s) {
        return StubServer.user(s.phone).getAsJsonObject("profile");
    }

    @Test
    public void fillsTheFormSavesItAndGoesOnToBindADoctor() {
        TestSession s = TestSession.loggedIn();
        open();
        assertEquals("基本信息", text(R.id.tv_title));
        set(R.id.et_person_name, "李娜");
        click(R.id.llyt_information_born);
        pickDate(LocalDate.of(1990, 5, 6));
        click(R.id.rb_nation_han);
        click(R.id.rb_hepatitis_yes);
        click(R.id.rb_gravid);
        assertEquals("下一步", text(R.id.btn_next));
        click(R.id.tv_calc);
        CalcDialog calc = (CalcDialog) ShadowDialog.getLatestDialog();
        calc.findViewById(R.id.tv_date).performClick();
        ShadowLooper.idleMainLooper();
        LocalDate due = LocalDate.now().plusDays(100);
        pickDate(due);
        calc.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(due.minusDays(280).toString(), text(R.id.tv_end_menstruation));

        assertNull(next());
        confirm();
        assertEquals(BindDoctorActivity.class.getName(), routed());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JsonObject p = profile(s);
        assertEquals("李娜", p.get("full_Name").getAsString());
        assertEquals("1990-05-06", p.get("birth_Date").getAsString());
        assertEquals("汉族", p.get("nation").getAsString());
        assertEquals(1, p.get("is_Hepatitis").getAsInt());
        assertEquals("1", p.get("pregnant_Status").getAsString());
        assertEquals(due.minusDays(280).toString(), p.get("last_Menstruation_Date").getAsString());
        assertEquals("李娜", LocalStorage.getUser().getFull_Name());
        assertNull(LocalStorage.getInstance().getLocalRequestPatientBean());
    }

    @Test
    public void checksEachFieldInOrder() {
        TestSession.loggedIn();
        open();
        assertEquals("请填写姓名", next());
        set(R.id.et_person_name, "王芳王芳王芳");
        assertEquals("王芳王芳王", text(R.id.et_person_name));
        assertEquals("请输入出生日期", next());
        set(R.id.tv_person_bord, "1992-03-15");
        assertEquals("请选择民族", next());
        click(R.id.rb_nation_other);
        set(R.id.et_person_card, "110105194912310021");
        assertEquals("请正确填写身份证信息", next());
        set(R.id.et_person_card, "110105194913310021");
        assertEquals("请正确填写身份证信息", next());
        set(R.id.et_person_card, "11010519491231002X");
        assertEquals("请选择是否乙肝", next());
        click(R.id.rb_hepatitis_yes);
        assertEquals("请选择怀孕状态", next());
        click(R.id.rb_gravid);
        assertEquals("请输入末次月经日期", next());
        click(R.id.rb_delivery);
        assertEquals("请输入末次月经日期", next());

        // the 196-day rule: a last menstruation less than 196 days ago allows no delivery date
        set(R.id.tv_end_menstruation, LocalDate.now().minusDays(100).toString());
        click(R.id.tv_delivered_date);
        assertEquals("您的怀孕状态或末次月经时间填写有误，请重新填写", ShadowToast.getTextOfLatestToast());
        assertEquals("请输入分娩日期", next());
        LocalDate lmp = LocalDate.now().minusDays(300);
        set(R.id.tv_end_menstruation, lmp.toString());
        click(R.id.tv_delivered_date);
        DatePickerDialog deliver = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(java.sql.Date.valueOf(lmp.plusDays(196)).getTime(), deliver.getDatePicker().getMinDate());
        pickDate(LocalDate.now().minusDays(20));
        assertEquals(LocalDate.now().minusDays(20).toString(), text(R.id.tv_delivered_date));
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals("请输入分娩时间", next());
        click(R.id.tv_delivered_time);
        time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(8, 5);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("08:05", text(R.id.tv_delivered_time));
        assertNull(next());

        // a save the server refuses keeps the form open
        LocalStorage.getInstance().setToken("unknown");
        confirm();
        assertTrue(waitUntil(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(activity.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void routesByHepatitisStatusAndDoctorAndUploadsAPickedAvatar() throws IOException {
        // not hepatitis B -> thanks
        TestSession s = TestSession.loggedIn().withProfile(0, "1");
        open();
        assertNull(next());
        confirm();
        assertEquals(ThankActivity.class.getName(), routed());

        // neither pregnant nor nursing -> main, with the avatar uploaded first
        s.withProfile(1, "0");
        open();
        click(R.id.img_information_user);
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK,
                InformationActivityTest.picked(InformationActivityTest.png("avatar.png")));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(next());
        confirm();
        assertEquals(MainActivity.class.getName(), routed());
        String photo = profile(s).get("info_Photo").getAsString();
        assertTrue(photo, photo.startsWith(StubServer.baseUrl() + "/frontend/files/"));
        assertEquals(photo, LocalStorage.getUser().getInfo_Photo());

        // pregnant with doctors bound -> main
        s.withProfile(1, "1").withDoctors();
        open();
        assertEquals("2026-09-01", text(R.id.tv_end_menstruation));
        assertNull(next());
        confirm();
        assertEquals(MainActivity.class.getName(), routed());
    }

    @Test
    public void aDraftIsSavedEveryFiveSecondsAndWinsOverTheProfile() throws InterruptedException {
        TestScheduler clock = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(sch -> clock);
        TestSession.loggedIn().withProfile(1, "1");
        open();
        assertEquals("王芳", text(R.id.et_person_name));
        set(R.id.et_person_name, "王小芳");
        clock.advanceTimeBy(4, TimeUnit.SECONDS);
        assertNull(LocalStorage.getInstance().getLocalRequestPatientBean());
        // the fifth second ticks on a timer thread, as the real clock does; the draft is built on the main thread
        Thread tick = new Thread(() -> clock.advanceTimeBy(1, TimeUnit.SECONDS));
        tick.start();
        tick.join();
        assertNull(LocalStorage.getInstance().getLocalRequestPatientBean());
        ShadowLooper.idleMainLooper();
        RequestPatientBean draft = LocalStorage.getInstance().getLocalRequestPatientBean();
        assertEquals("王小芳", draft.getFull_Name());
        assertEquals("1", draft.getPregnant_Status());
        opened.remove(0).pause().stop();

        open();
        assertEquals("王小芳", text(R.id.et_person_name));
        assertEquals("2026-09-01", text(R.id.tv_end_menstruation));
    }

    @Test
    public void aDraftLeavesUnansweredQuestionsUnanswered() {
        TestScheduler clock = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(sch -> clock);
        TestSession.loggedIn();
        open();
        set(R.id.et_person_name, "李娜");
        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        opened.remove(0).pause().stop();

        open();
        assertEquals("李娜", text(R.id.et_person_name));
        for (int id : new int[]{R.id.rb_nation_other, R.id.rb_hepatitis_no, R.id.rb_gravid})
            assertFalse(((CompoundButton) activity.findViewById(id)).isChecked());
    }
}
