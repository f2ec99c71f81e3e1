/*
 * Robolectric test of SelectViralLoadDialog: keys pressed on its grid build the text in tvValue
 * and tvIndex, a unit must be chosen from the list before save, and save writes the result into
 * the target TextView, hands a ViralLoadBean to the listener and closes the dialog. For the keys 1
 * . 2 5 6 the value reads 1.25 and the index 6, giving 1.25*10^6.
 */
package com.hq.hepatitis.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.hq.hepatitis.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectViralLoadDialogTest {

    private static void press(SelectViralLoadDialog dialog, String key) {
        // Finds the key by its label in the adapter's urls list and clicks that position; a label
        // not in the list gives -1.
        int position = ((GridViewAdapter) dialog.gv.getAdapter()).urls.indexOf(key);
        dialog.gv.performItemClick(null, position, position);
    }

    @Test
    public void keypadAndUnitGiveMantissaTimesPowerOfTen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView aim = new TextView(activity);
        // One-element array so the anonymous listener can record its argument; it stays null
        // unless save goes through.
        final ViewHolder[] selected = new ViewHolder[1];
        SelectViralLoadDialog dialog = new SelectViralLoadDialog(activity, aim, new OnSelectListener() {
            @Override
            public void onSelect(ViewHolder view) {
                selected[0] = view;
            }
        });
        dialog.show();
        // Idles so the shown dialog's views are ready before any key is pressed.
        shadowOf(Looper.getMainLooper()).idle();

        for (String key : new String[]{"1", ".", "2", "5", "6"}) {
            press(dialog, key);
        }
        assertEquals("1.25", dialog.tvValue.getText().toString());
        assertEquals("6", dialog.tvIndex.getText().toString());

        // saving without a unit is refused
        dialog.findViewById(R.id.tv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(selected[0]);

        // Picks the first unit in the list; save then writes value*10^index followed by a space
        // and the unit.
        dialog.lv.performItemClick(null, 0, 0);
        dialog.findViewById(R.id.tv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String unit = activity.getResources().getStringArray(R.array.viral_load)[0];
        assertEquals("1.25*10^6 " + unit, aim.getText().toString());
        ViralLoadBean bean = (ViralLoadBean) selected[0].value;
        assertEquals("1.25*10^6", bean.finals);
        assertEquals("1.25", bean.num);
        assertEquals(6, bean.index);
        assertEquals(unit, bean.unit);
        assertFalse(dialog.isShowing());
    }
}
