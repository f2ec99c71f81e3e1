package com.hq.hepatitis.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.hq.hepatitis.R;
import com.hq.hepatitis.utils.DialogUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class CalcDialogTest {

    @Test
    public void dueDatePickedGivesLastMenstruationDate280DaysEarlier() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final String[] selected = new String[1];
        CalcDialog calc = (CalcDialog) DialogUtils.getCalcDialog(activity, "", new CalcDialog.OnSelect() {
            @Override
            public void onSelect(String lastDate) {
                selected[0] = lastDate;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        calc.findViewById(R.id.tv_date).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate due = LocalDate.now().plusDays(100);
        picker.getDatePicker().updateDate(due.getYear(), due.getMonthValue() - 1, due.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        String expected = due.minusDays(280).toString();
        assertEquals(due.toString(), ((TextView) calc.findViewById(R.id.tv_date)).getText().toString());
        assertEquals(expected, ((TextView) calc.findViewById(R.id.tv_last_date)).getText().toString());

        calc.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(expected, selected[0]);
    }
}
