/*
 * Checks DoctorActivity, which shows the bound doctor for each of three departments, and
 * AttendingDoctorActiity, which shows one doctor selected by the doctor_type extra. doctor(type)
 * builds a fresh profile screen each time and stores it in a, so text, shown and state always read
 * the latest screen. Both screens fill in after server replies, so tests poll with waitUntil
 * before reading views. state() reports the load-state message only while it is on screen; null
 * means that view is missing or hidden.
 */
package com.hq.hepatitis.ui.my.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSession.waitUntil;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.hq.hepatitis.R;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.widget.TimeView;
import com.hq.hepatitis.widget.dialog.NotificationDialog;
import com.hyphenate.chatuidemo.ui.ChatActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;
import testsupport.TestSession;

/** My doctors (DoctorActivity) and a doctor's profile (AttendingDoctorActiity) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DoctorActivityTest {
    @BeforeClass
    public static void server() {
        TestSession.start();
    }

    /**
     * Replaced by every build, so earlier screens are no longer inspected.
     */
    private Activity a;

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private int shown(int id) {
        return a.findViewById(id).getVisibility();
    }

    private void doctor(int type) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AttendingDoctorActiity.class).putExtra("doctor_type", type);
        a = Robolectric.buildActivity(AttendingDoctorActiity.class, i).setup().get();
    }

    /**
     * Returns null both when the layout has no message view and when it is not shown.
     */
    private String state() {
        TextView t = (TextView) a.findViewById(R.id.progress_state_message);
        return t != null && t.isShown() ? t.getText().toString() : null;
    }

    @Test
    public void showsTheThreeDoctorsAndOpensOne() {
        // complete() binds all three doctors, so the gynecology card shows a name and its
        // no-doctor view is GONE.
        TestSession.loggedIn().complete();
        a = Robolectric.buildActivity(DoctorActivity.class).setup().get();
        assertEquals("我的医生", text(R.id.tv_title));
        assertTrue(waitUntil(() -> "王建华(主治医生)".equals(text(R.id.tv_doctor_infection_name))));
        assertEquals("第一人民医院", text(R.id.tv_doctor_infection_hos));
        assertEquals("主任医师", text(R.id.tv_doctor_infection_zhice));
        assertEquals("张丽", text(R.id.tv_doctor_gynecology_name));
        assertEquals("陈晓", text(R.id.tv_doctor_pediatrics_name));
        assertEquals(View.GONE, shown(R.id.llyt_doctor_gynecology_no));

        // Tapping the gynecology photo starts the profile with doctor_type 2, the same type that
        // shows the gynecology doctor in the last test.
        a.findViewById(R.id.img_doctor_gynecology).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(AttendingDoctorActiity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("doctor_type", -1));

        ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_help, 0);
        assertTrue(String.valueOf(ShadowDialog.getLatestDialog()), ShadowDialog.getLatestDialog() instanceof NotificationDialog);
    }

    @Test
    public void aMissingDoctorIsBoundFromItsCard() {
        TestSession s = TestSession.loggedIn().withProfile(1, "1");
        // Binds only the infection doctor d101 through the server API, so the gynecology and
        // pediatrics cards start in their no-doctor state.
        StubServer.api(s.phone, "POST", "user/addBindDoctor", "{\"hospital_Id\":\"h1\",\"infection_Doctor_User_Id\":\"d101\","
                + "\"patient_User_Id\":\"" + s.userId + "\"}");
        s.store();
        a = Robolectric.buildActivity(DoctorActivity.class).setup().get();
        assertTrue(waitUntil(() -> "王建华(主治医生)".equals(text(R.id.tv_doctor_infection_name))));
        assertEquals(View.VISIBLE, shown(R.id.llyt_doctor_gynecology_no));
        assertEquals(View.VISIBLE, shown(R.id.llyt_doctor_pediatrics_no));

        // The bind button on the empty gynecology card lists that department's doctors; picking
        // the first binds d103 while leaving d101 in place.
        a.findViewById(R.id.btn_doctor_bind_gynecology).performClick();
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("张丽", list.getListView().getItemAtPosition(0));
        list.getListView().performItemClick(list.getListView(), 0, 0);
        // The latest toast is used as the failure message, showing any error the bind reported.
        assertTrue(ShadowToast.getTextOfLatestToast(), waitUntil(() -> "张丽".equals(text(R.id.tv_doctor_gynecology_name))));
        assertEquals(View.GONE, shown(R.id.llyt_doctor_gynecology_no));
        assertEquals("d103", StubServer.user(s.phone).getAsJsonObject("profile").get("obstetrics_Doctor_User_Id").getAsString());
        assertEquals("d101", StubServer.user(s.phone).getAsJsonObject("profile").get("infection_Doctor_User_Id").getAsString());
    }

    @Test
    public void theAttendingDoctorProfileAndTheContactButton() {
        TestSession s = TestSession.loggedIn().complete();
        // Types 0 and 1 both show the infection doctor with a contact button; type 2 shows the
        // gynecology doctor without one.
        doctor(0);
        assertTrue(waitUntil(() -> "王建华".equals(text(R.id.tv_name))));
        assertEquals("感染科", text(R.id.tv_ks));
        assertEquals("主任医师", text(R.id.tv_doctor_title));
        assertEquals("第一人民医院", text(R.id.tv_doctor_description));
        assertEquals("慢性乙型肝炎的抗病毒治疗、母婴阻断", text(R.id.tv_speciality));
        assertEquals("通知：周一上午、周三下午门诊，请携带近期化验单。", text(R.id.tv_notification));
        assertEquals(List.of("10", "31"), ((TimeView) a.findViewById(R.id.timeV)).getValues());
        assertEquals(View.VISIBLE, shown(R.id.btn_doctor));
        a.findViewById(R.id.btn_doctor).performClick();
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat opens with the doctor's account id, and its title puts a space before the
        // bracketed role, unlike the list row.
        assertEquals("13900000101", chat.getStringExtra("userId"));
        assertEquals("王建华 (主治医生)", chat.getStringExtra("chat_title"));

        doctor(1);
        assertTrue(waitUntil(() -> "王建华".equals(text(R.id.tv_name))));
        assertEquals(View.VISIBLE, shown(R.id.btn_doctor));
        doctor(2);
        assertTrue(waitUntil(() -> "张丽".equals(text(R.id.tv_name))));
        assertEquals(View.GONE, shown(R.id.btn_doctor));

        // a failed load offers a retry that loads again
        LocalStorage.getInstance().setToken("unknown");
        doctor(3);
        assertTrue(waitUntil(() -> "加载失败，点击重试".equals(state())));
        LocalStorage.getInstance().setToken(s.token);
        ((View) a.findViewById(R.id.progress_state_message).getParent()).performClick();
        assertTrue(waitUntil(() -> "陈晓".equals(text(R.id.tv_name)) && state() == null));
    }
}
