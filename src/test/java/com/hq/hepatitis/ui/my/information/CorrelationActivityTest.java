/*
 * Opens CorrelationActivity with TYPE 0 and checks its date-only form. It validates the date,
 * picks and saves the last menstruation date, posts one RefreshDoctorMessage on the default
 * EventBus and finishes. Its due-date calculator fills the date field. Each test logs in a
 * TestSession whose profile is not pregnant and reads the saved values back from the server and
 * LocalStorage.
 */
package com.hq.hepatitis.ui.my.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.TestSession.waitUntil;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hq.hepatitis.R;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.widget.CalcDialog;
import com.hq.library.bean.RefreshDoctorMessage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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

/** Pregnancy info (CorrelationActivity type 0, from home) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CorrelationActivityTest {
    @BeforeClass
    public static void server() {
        TestSession.start();
    }

    private Activity activity;

    public static class Bus {
        final List<Object> got = new ArrayList<>();

        @Subscribe
        public void on(RefreshDoctorMessage m) {
            got.add(m);
        }
    }

    private Activity open() {
        // as CorrelationActivity.startActivity(ctx, 0) builds it
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CorrelationActivity.class).putExtra("TYPE", 0);
        // setup() runs create through resume with the TYPE extra, so the screen is in its TYPE 0
        // layout before the first assert.
        activity = Robolectric.buildActivity(CorrelationActivity.class, i).setup().get();
        return activity;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void savesTheLastMenstruationAndTellsTheOtherScreens() {
        TestSession s = TestSession.loggedIn().withProfile(1, "0").withDoctors();
        open();
        assertEquals("怀孕信息填写", text(R.id.tv_title));
        assertEquals("末次月经日期", text(R.id.tv_em_label));
        // In TYPE 0 the time row is hidden and only a date is asked for.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_time).getVisibility());
        click(R.id.btn_next);
        assertEquals("请输入末次月经日期", ShadowToast.getTextOfLatestToast());

        click(R.id.tv_date);
        LocalDate lmp = LocalDate.now().minusDays(40);
        BaseInformationActivityTest.pickDate(lmp);
        // This picker writes month and day without leading zeros, so a March 7 date shows as
        // year-3-7. The expected text is built by hand instead of with LocalDate.toString().
        String unpadded = lmp.getYear() + "-" + lmp.getMonthValue() + "-" + lmp.getDayOfMonth();
        assertEquals(unpadded, text(R.id.tv_date));

        Bus bus = new Bus();
        EventBus.getDefault().register(bus);
        // Unregistering in finally keeps a failed assert from leaving the subscriber on the shared
        // default bus.
        try {
            click(R.id.btn_next);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertTrue(waitUntil(() -> activity.isFinishing()));
            // One save posts exactly one refresh message.
            assertEquals(1, bus.got.size());
        } finally {
            EventBus.getDefault().unregister(bus);
        }
        JsonObject p = StubServer.user(s.phone).getAsJsonObject("profile");
        // The server keeps the unpadded date as given. Saving sets the pregnancy status to "1"
        // both there and on the stored user.
        assertEquals(unpadded, p.get("last_Menstruation_Date").getAsString());
        assertEquals("1", p.get("pregnant_Status").getAsString());
        assertEquals("1", LocalStorage.getUser().getPregnant_Status());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCalculatorFillsTheDate() {
        TestSession.loggedIn().withProfile(1, "0");
        open();
        click(R.id.tv_calc);
        CalcDialog calc = (CalcDialog) ShadowDialog.getLatestDialog();
        calc.findViewById(R.id.tv_date).performClick();
        ShadowLooper.idleMainLooper();
        LocalDate due = LocalDate.now().plusDays(150);
        BaseInformationActivityTest.pickDate(due);
        calc.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        // The calculator fills the date 280 days before the picked due date: with the due date 150
        // days ahead that is 130 days ago. Here the date is zero-padded, unlike the plain picker
        // above.
        assertEquals(due.minusDays(280).toString(), text(R.id.tv_date));
    }
}
