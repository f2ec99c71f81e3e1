/*
 * Viral-load picker that builds a value of the form d.dd*10^e from keypad taps, or accepts a
 * preset entry from the unit list. Taps fill a five-slot array in order, tracked by index, and
 * setV redraws tvValue and tvIndex after each change. save joins the slots into text, checks it
 * against a fixed pattern and requires a unit. It then hands a ViralLoadBean to the listener
 * through viewHolder.
 */
package com.hq.hepatitis.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.hq.hepatitis.R;
import com.hq.library.utils.ToastUtils;

import java.util.Arrays;

public class SelectViralLoadDialog extends SelectNumbersDialog {

    /**
     * Slots 0 to 3 hold the mantissa characters and slot 4 holds the exponent; index points at the
     * last filled slot and is -1 when nothing has been typed.
     */
    private Object[] values = null;

    public SelectViralLoadDialog(Context context, TextView aimTextView, OnSelectListener onSelectListener) {
        super(context, aimTextView, onSelectListener);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(mContext);
    }

    @Override
    void save() {
        // Example: slots 1, ., 2, 3, 5 give "1.23*10^5".
        String s = values[0] + "" + values[1] + values[2] + values[3] + "*".concat("10^").concat(values[4].toString());
        // Accepted mantissas are 1.00 to 9.99, 0.10 to 0.99 or 0.01 to 0.09, followed by a single
        // exponent digit from 1 to 9.
        setmRegex("^([1-9]\\.\\d{2}|0\\.[1-9]\\d|0\\.0[1-9])\\*10\\^[1-9]$");
        if (s.matches(mRegex) && s.replaceAll("0", "").length() != 4) {
            int i = ((ListViewAdapter) lv.getAdapter()).index;
            if (i == -1) {
                ToastUtils.show(mContext, "请选择单位", Toast.LENGTH_SHORT);
                return;
            }
            if (aimTextView != null) {
                aimTextView.setText(s.concat(" ").concat(lvs.get(i)));
            }
            // num keeps the mantissa, e.g. "1.23", and index keeps the exponent parsed back to an
            // int, e.g. 5.
            viewHolder.value = new ViralLoadBean(s, values[0] + "" + values[1] + "" + values[2] + "" + values[3], Integer.valueOf(values[4].toString()), lvs.get(i));
            if (onSelectListener != null) {
                onSelectListener.onSelect(viewHolder);
            }
            dismiss();
        } else {
            ToastUtils.show(mContext, "您输入的格式有误，请按格式重新填写。", Toast.LENGTH_SHORT);
        }
    }

    private void init(Context mContext) {
        tvValue.setVisibility(View.VISIBLE);
        tv10.setVisibility(View.VISIBLE);
        tvIndex.setVisibility(View.VISIBLE);

        values = new Object[]{0, ".", 0, 0, 0};
        tvValue.setHint("0.00");
        tvIndex.setHint("0");
        lvs.addAll(Arrays.asList(mContext.getResources().getStringArray(R.array.viral_load)));
        listViewAdapter.setData(lvs);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((ListViewAdapter) lv.getAdapter()).setIndex(position);
                // Rows 0 and 1 only mark a unit for save; later rows are complete answers, so
                // their bean carries just the row text.
                if (position > 1) {
                    if (aimTextView != null) {
                        aimTextView.setText(lvs.get(position));
                    }
                    viewHolder.value = new ViralLoadBean(lvs.get(position), null, 0, null);
                    if (onSelectListener != null) {
                        onSelectListener.onSelect(viewHolder);
                    }
                    dismiss();
                }
            }
        });
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Cells after 10 are backspace: the current slot is reset to 0 and index steps
                // back one; with nothing entered, the tap is ignored.
                if (position > 10) {
                    if (index < 0) {
                        return;
                    }
                    values[index--] = 0;
                    setV(values);
                } else {
                    // Typing stops once index reaches 4, so at most five slots are ever filled.
                    if (index < 4) {
                        values[++index] = ((GridViewAdapter) gv.getAdapter()).urls.get(position);
                    } else {
                        return;
                    }
                    setV(values);
                }
            }
        });
    }

    private int index = -1;

    public void setV(Object[] values) {
        StringBuilder builder = new StringBuilder();
        // When the exponent is filled, the loop stops at slot 3 so slot 4 stays out of tvValue;
        // for example, index 2 over 1, ., 2 shows "1.2".
        for (int i = 0; i <= (index == 4 ? 3 : index); i++) {
            builder = builder.append(values[i]);
        }
        tvValue.setText(index > -1 ? builder.toString() : "");
        tvIndex.setText(index == 4 ? String.valueOf(values[4]) : "");
    }
}
