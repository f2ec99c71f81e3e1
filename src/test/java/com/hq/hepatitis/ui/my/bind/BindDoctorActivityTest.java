/*
 * Exercises BindDoctorActivity, which takes a hospital from ChooseDoctorActivity and one doctor
 * per department from server-filled list dialogs, then saves the binding on the server. chooser()
 * taps the hospital row, keeps the for-result intent in started and builds the chooser from it;
 * returnResult() hands the chooser's result back through that same intent, so the two run in that
 * order against the same bind activity. pick() collects every name in the latest AlertDialog
 * before choosing one, so a test can check both the offered list and the choice. The second test
 * walks the validation messages from no hospital at all to a typed-in hospital that has no
 * doctors.
 */
package com.hq.hepatitis.ui.my.bind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSession.waitUntil;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hq.hepatitis.R;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.ui.main.MainActivity;
import com.hq.library.utils.AppManager;
import com.hq.hepatitis.ui.my.information.ChooseDoctorActivity;
import com.hq.hepatitis.viewmodel.HospitalModel;
import com.hq.hepatitis.widget.InputDialog;
import com.hq.hepatitis.widget.dialog.SerialNumberDialog;
import com.hq.library.bean.RefreshDoctorMessage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import stubserver.StubServer;
import testsupport.TestSession;

/** Binding doctors (BindDoctorActivity with ChooseDoctorActivity) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BindDoctorActivityTest {
    /**
     * Runs once before any test; each test then sets up its own logged-in account.
     */
    @BeforeClass
    public static void server() {
        TestSession.start();
    }

    /**
     * bind is rebuilt by each test; started holds the latest chooser intent so returnResult can
     * answer that exact request.
     */
    private Activity bind;
    private Intent started;

    public static class Bus {
        final List<Object> got = new ArrayList<>();

        @Subscribe
        public void on(RefreshDoctorMessage m) {
            got.add(m);
        }
    }

    private void click(Activity a, int id) {
        // Clearing toasts first means a toast read afterwards can only come from this tap.
        ShadowToast.reset();
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the hospital row and opens the chooser with the intent it started. */
    private Activity chooser() {
        click(bind, R.id.llyt_person_hospital);
        // Popping the for-result request consumes it; its intent is kept because receiveResult
        // matches the request by that intent.
        started = shadowOf(bind).getNextStartedActivityForResult().intent;
        assertEquals(ChooseDoctorActivity.class.getName(), started.getComponent().getClassName());
        // A default of 0 makes the assert fail when the form extra is missing.
        assertEquals(1, started.getIntExtra("form", 0));
        return Robolectric.buildActivity(ChooseDoctorActivity.class, started).setup().get();
    }

    private void returnResult(Activity choose) {
        // The chooser must have finished itself with RESULT_OK; its result intent is then
        // delivered to bind as if the chooser had returned.
        assertTrue(choose.isFinishing());
        ShadowActivity sc = shadowOf(choose);
        assertEquals(Activity.RESULT_OK, sc.getResultCode());
        shadowOf(bind).receiveResult(started, Activity.RESULT_OK, sc.getResultIntent());
    }

    /** Taps a department row and picks the doctor named, from the list the server gave. */
    private List<String> pick(int row, String name) {
        click(bind, row);
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()));
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        List<String> names = new ArrayList<>();
        // Items are cast to String, so the dialog's adapter holds plain doctor names in server
        // order.
        for (int i = 0; i < d.getListView().getCount(); i++) names.add((String) d.getListView().getItemAtPosition(i));
        // The item is clicked at the position where the requested name was found in the collected
        // list.
        d.getListView().performItemClick(d.getListView(), names.indexOf(name), 0);
        ShadowLooper.idleMainLooper();
        return names;
    }

    @Test
    public void choosesAHospitalAndDoctorsBindsThemAndGoesToMain() {
        TestSession s = TestSession.loggedIn().withProfile(1, "1");
        bind = Robolectric.buildActivity(BindDoctorActivity.class).setup().get();
        assertEquals("绑定医生", text(bind, R.id.tv_title));

        Activity choose = chooser();
        ListView lv = (ListView) choose.findViewById(R.id.lv);
        // Two hospitals arrive from the server; typing into the search box filters synchronously,
        // so row 0 is the match right away.
        assertTrue(waitUntil(() -> lv.getCount() == 2));
        ((EditText) choose.findViewById(R.id.et_search)).setText("第一");
        assertEquals("第一人民医院", ((HospitalModel) lv.getItemAtPosition(0)).name);
        lv.performItemClick(lv, 0, 0);
        returnResult(choose);
        assertEquals("第一人民医院", text(bind, R.id.tv_person_hospital));

        // The infection list comes back in server order and the chosen name then appears on its
        // row.
        assertEquals(List.of("王建华", "李明"), pick(R.id.llyt_person_infection, "李明"));
        assertEquals("李明", text(bind, R.id.tv_person_infection));
        pick(R.id.llyt_person_gynecology, "张丽");
        pick(R.id.llyt_person_pediatrics, "陈晓");

        Bus bus = new Bus();
        EventBus.getDefault().register(bus);
        try {
            // Confirming saves the choices; the serial-number dialog appearing marks that the save
            // has completed.
            click(bind, R.id.btn_bind_sure);
            assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SerialNumberDialog));
            // once, and once more while a MainActivity is open
            assertEquals(AppManager.getActivity(MainActivity.class) == null ? 1 : 2, bus.got.size());
        } finally {
            EventBus.getDefault().unregister(bus);
        }
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // The server profile holds hospital h1 and doctors d102 to d104, one per department
        // picked, and the dialog shows the profile's patient_Code.
        JsonObject p = StubServer.user(s.phone).getAsJsonObject("profile");
        assertEquals("h1", p.get("hospital_Id").getAsString());
        assertEquals("d102", p.get("infection_Doctor_User_Id").getAsString());
        assertEquals("d103", p.get("obstetrics_Doctor_User_Id").getAsString());
        assertEquals("d104", p.get("pediatrics_Doctor_User_Id").getAsString());
        assertTrue(LocalStorage.isHasDoctor());
        String code = p.get("patient_Code").getAsString();
        Dialog serial = ShadowDialog.getLatestDialog();
        assertEquals(code, ((TextView) serial.findViewById(R.id.tv_serial_number)).getText().toString());
        // Dismissing the serial dialog starts MainActivity and finishes the bind screen.
        serial.findViewById(R.id.btn_dismiss).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
        assertTrue(bind.isFinishing());
    }

    @Test
    public void eachMissingChoiceHasItsMessage() {
        TestSession s = TestSession.loggedIn().withProfile(1, "1");
        bind = Robolectric.buildActivity(BindDoctorActivity.class).setup().get();
        // Before any hospital is chosen, a department row and the confirm button both toast the
        // same prompt and do nothing else.
        click(bind, R.id.llyt_person_infection);
        assertEquals("请先选择医院", ShadowToast.getTextOfLatestToast());
        click(bind, R.id.btn_bind_sure);
        assertEquals("请先选择医院", ShadowToast.getTextOfLatestToast());

        // the filter: best match first, the empty view when nothing matches
        Activity choose = chooser();
        ListView lv = (ListView) choose.findViewById(R.id.lv);
        assertTrue(waitUntil(() -> lv.getCount() == 2));
        EditText search = (EditText) choose.findViewById(R.id.et_search);
        // A partial query reorders rather than drops: the closest match comes first and the other
        // hospital stays second; a query matching nothing hides the list and shows the empty view.
        search.setText("妇幼医院");
        assertEquals("市妇幼保健院", ((HospitalModel) lv.getItemAtPosition(0)).name);
        assertEquals("第一人民医院", ((HospitalModel) lv.getItemAtPosition(1)).name);
        search.setText("协和");
        assertEquals(View.VISIBLE, choose.findViewById(R.id.llyt_empty).getVisibility());
        assertEquals(View.GONE, lv.getVisibility());

        // a hospital typed in by hand has no registered doctors
        click(choose, R.id.tv_choose_hospital_add);
        InputDialog input = (InputDialog) ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input)).setText(" 协和医院 ");
        input.findViewById(R.id.tv_input_ok).performClick();
        Intent result = shadowOf(choose).getResultIntent();
        assertEquals("协和医院", result.getStringExtra("hospital_name"));
        assertEquals("", result.getStringExtra("hospital_id"));
        returnResult(choose);
        // With a hospital but no doctor, confirm asks for at least one; each department tap asks
        // the server and toasts later, hence the polling.
        click(bind, R.id.btn_bind_sure);
        assertEquals("请至少选择一位医生", ShadowToast.getTextOfLatestToast());
        click(bind, R.id.llyt_person_infection);
        assertTrue(waitUntil(() -> "该医院感染科暂无小贝壳注册医生".equals(ShadowToast.getTextOfLatestToast())));
        click(bind, R.id.llyt_person_gynecology);
        assertTrue(waitUntil(() -> "该医院妇产科暂无小贝壳注册医生".equals(ShadowToast.getTextOfLatestToast())));
        click(bind, R.id.llyt_person_pediatrics);
        assertTrue(waitUntil(() -> "该医院儿科暂无小贝壳注册医生".equals(ShadowToast.getTextOfLatestToast())));
        // None of these failed attempts writes a hospital_Id to the server profile.
        assertEquals(false, StubServer.user(s.phone).getAsJsonObject("profile").has("hospital_Id"));
    }
}
