/*
 * Tests for the antiviral record screens. VirusActivity lists the user's drug records from
 * StubServer and starts AddOrModifyActivity for a result. The tests build that form activity from
 * the recorded intent, fill it through dialogs and save. They then check the toasts and the
 * "drugs" array StubServer keeps for the phone. The list reload is triggered by passing the result
 * back with receiveResult. Picked dates are counted back from today with LocalDate.
 */
package com.hq.hepatitis.ui.home.virus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSession.waitUntil;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hq.hepatitis.R;
import com.hq.hepatitis.ui.home.ADDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import stubserver.StubServer;
import testsupport.TestSession;

/** Antiviral records (VirusActivity list; AddOrModifyActivity add, modify, delete) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VirusActivityTest {
    static {
        TestSession.start();
    }

    /**
     * Recreated by setUp for every test, so drugs() reads the records of this test's phone.
     */
    private TestSession s;

    @Before
    public void setUp() {
        s = TestSession.loggedIn().complete();
    }

    private JsonArray drugs() {
        return StubServer.user(s.phone).getAsJsonArray("drugs");
    }

    /**
     * Idling after performClick runs the work the click posted before the caller asserts.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Picks the day daysAgo before today and returns it as the screen writes it ("y-M-d", no zero padding). */
    private static String date(Activity a, int row, int daysAgo) {
        // Works backwards from today so the picked day is in the past. The month is lowered by one
        // for the zero-based picker and returned unpadded. For example, month 3 day 5 is passed as
        // (year, 2, 5) and returned as "year-3-5".
        LocalDate day = LocalDate.now().minusDays(daysAgo);
        click(a, row);
        DatePickerDialog p = (DatePickerDialog) ShadowDialog.getLatestDialog();
        p.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        p.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return day.getYear() + "-" + day.getMonthValue() + "-" + day.getDayOfMonth();
    }

    /**
     * Reads the toast right after the click, so it suits checks the form makes before any request.
     */
    private static void save(Activity a, String toast) {
        click(a, R.id.tv_save);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Checks that the list started the form with VirusActivity.REQUESTCODE. It then builds the
     * form from that same intent so its extras, which choose add or modify, carry over.
     */
    private static AddOrModifyActivity form(ShadowActivity.IntentForResult started) {
        assertEquals(AddOrModifyActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(VirusActivity.REQUESTCODE, started.requestCode);
        return Robolectric.buildActivity(AddOrModifyActivity.class, started.intent).setup().get();
    }

    @Test
    public void addARecordAndTheListReloadsWithIt() {
        VirusActivity list = Robolectric.buildActivity(VirusActivity.class).setup().get();
        assertEquals("抗病毒", text(list, R.id.tv_title));
        ShadowLooper.idleMainLooper();
        // The link is clicked once and then repeatedly in the poll until a start is recorded,
        // regardless of when the article URL becomes ready.
        click(list, R.id.tv_check);
        assertTrue(waitUntil(() -> {
            click(list, R.id.tv_check);
            return shadowOf(list).peekNextStartedActivity() != null;
        }));
        Intent article = shadowOf(list).getNextStartedActivity();
        assertEquals(ADDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(StubServer.baseUrl() + "/frontend/pages/wechat2", article.getStringExtra("url"));

        click(list, R.id.rl_add);
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        AddOrModifyActivity add = form(started);
        assertEquals("添加抗病毒记录", text(add, R.id.tv_title));
        // Save stays disabled until a drug and both dates are chosen, and becomes enabled below.
        assertFalse(add.findViewById(R.id.tv_save).isEnabled());
        click(add, R.id.rl_drug_name);
        ListView names = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_drugs);
        // The first name in the drug dialog is kept so it can be compared with the stored record.
        // performItemClick with a null view selects it.
        String drug = (String) names.getAdapter().getItem(0);
        names.performItemClick(null, 0, 0);
        String start = date(add, R.id.rl_start_date, 40);
        click(add, R.id.rl_end_date);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("至今", text(add, R.id.tv_end_date));
        assertTrue(add.findViewById(R.id.tv_save).isEnabled());
        click(add, R.id.tv_save);
        assertTrue(waitUntil(add::isFinishing));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // RESULT_OK is set before finishing. Passing it back to the list below makes the list
        // reload and show the new row.
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        JsonObject d = drugs().get(0).getAsJsonObject();
        assertEquals(drug, d.get("name").getAsString());
        assertEquals(start, d.get("start_Time").getAsString());
        assertEquals("", d.get("end_Time").getAsString());

        shadowOf(list).receiveResult(started.intent, Activity.RESULT_OK, null);
        // The row view exists only after the reloaded list is bound, so the test waits for it
        // before reading its text.
        assertTrue(waitUntil(() -> list.findViewById(R.id.tv_drug_time) != null));
        assertEquals("用药时间：" + start + "~至今", text(list, R.id.tv_drug_time));
        assertEquals("药品名称： " + drug, text(list, R.id.tv_drug_name));
    }

    /**
     * Waits for a row's modify button, which needs at least one stored record. It clicks the
     * button and returns the modify form built from the started intent.
     */
    private AddOrModifyActivity modifyForm() {
        VirusActivity list = Robolectric.buildActivity(VirusActivity.class).setup().get();
        assertTrue(waitUntil(() -> list.findViewById(R.id.tv_modify) != null));
        click(list, R.id.tv_modify);
        return form(shadowOf(list).getNextStartedActivityForResult());
    }

    @Test
    public void modifyNeedsAChangeSavesItAndDeleteRemovesTheRecord() {
        StubServer.api(s.phone, "POST", "archives/v3/patient/drug/use/info/add",
                "{\"name\":\"恩替卡韦\",\"start_Time\":\"2020-1-1\",\"end_Time\":\"2020-2-1\"}");
        AddOrModifyActivity edit = modifyForm();
        assertEquals("修改抗病毒记录", text(edit, R.id.tv_title));
        assertEquals("2020-1-1", text(edit, R.id.tv_start_date));
        assertEquals("2020-2-1", text(edit, R.id.tv_end_date));
        // Saving an unchanged form stops at once with a toast, and the record is untouched.
        save(edit, "您没有修改任何数据");
        // Moving the end date to three days ago is a real change, so this save succeeds and
        // rewrites end_Time.
        String end = date(edit, R.id.rl_end_date, 3);
        click(edit, R.id.tv_save);
        assertTrue(waitUntil(edit::isFinishing));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(end, drugs().get(0).getAsJsonObject().get("end_Time").getAsString());

        // A second form is opened from a fresh list so it loads the updated record. It shows the
        // delete button, which asks for confirmation before removing the record.
        AddOrModifyActivity del = modifyForm();
        assertEquals(View.VISIBLE, del.findViewById(R.id.tv_delete).getVisibility());
        click(del, R.id.tv_delete);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要删除此条记录吗？删除后不可恢复", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitUntil(del::isFinishing));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, drugs().size());
    }

    @Test
    public void saveChecksEachFieldAndAServerRefusalKeepsTheForm() {
        StubServer.api(s.phone, "POST", "archives/v3/patient/drug/use/info/add",
                "{\"name\":\"替诺福韦\",\"start_Time\":\"2020-1-1\",\"end_Time\":\"\"}");
        // The form is built directly from an intent with TYPE 0, without going through the list.
        Intent intent = new Intent().putExtra("TYPE", 0);
        AddOrModifyActivity add = Robolectric.buildActivity(AddOrModifyActivity.class, intent).setup().get();
        // Each save reports the first missing field, in order: drug, start date, end date. The
        // form stays open throughout.
        save(add, "请选择服用药物");
        click(add, R.id.rl_drug_name);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_drugs)).performItemClick(null, 1, 1);
        save(add, "请选择开始服用日期");
        date(add, R.id.rl_start_date, 10);
        save(add, "请选择结束服用日期");
        assertFalse(add.isFinishing());

        AddOrModifyActivity edit = modifyForm();
        // The record is deleted on StubServer after the modify form has loaded it. extend_Id is
        // read before the delete. The later save therefore targets a missing record, gets the
        // error toast, and leaves the form open.
        StubServer.api(s.phone, "POST", "archives/v3/patient/drug/use/info/del/" + drugs().get(0).getAsJsonObject().get("extend_Id").getAsString(), null);
        date(edit, R.id.rl_start_date, 5);
        click(edit, R.id.tv_save);
        assertTrue(waitUntil(() -> "用药记录不存在".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(edit.isFinishing());
    }
}
