/*
 * Number-entry dialog: keypad taps type into tvValue, the list picks a unit, and Save checks the
 * text and writes "value unit" into the target TextView. onCreate runs the base setup first, which
 * binds the views and installs the adapters. init then hides tv10 and tvIndex and installs its own
 * click listeners. hintS caps the input length, isZero decides whether an all-zero value passes,
 * and the format rule is the inherited mRegex.
 */
package com.hq.hepatitis.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.hq.library.utils.ToastUtils;

import java.util.List;

public class SelectNumberDialog extends SelectNumbersDialog {

    public String hintS = "";
    public boolean isZero = false;

    public SelectNumberDialog(Context context, TextView aimTextView, OnSelectListener onSelectListener) {
        super(context, aimTextView, onSelectListener);
    }

    public SelectNumberDialog(Context mContext, TextView aimTextView, OnSelectListener onSelectListener, boolean isZero) {
        super(mContext, aimTextView, onSelectListener);
        this.isZero = isZero;

    }

    /**
     * tvValue is bound in onCreate, so call this after the dialog is created; a hint of "0000"
     * limits typing to four characters.
     */
    public void setHintS(String hintS) {
        this.hintS = hintS;
        tvValue.setHint(hintS);
        tvValue.setMaxEms(hintS.length());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(mContext);
    }

    private void init(Context mContext) {
        tvValue.setVisibility(View.VISIBLE);
        tv10.setVisibility(View.GONE);
        tvIndex.setVisibility(View.GONE);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((ListViewAdapter) lv.getAdapter()).setIndex(position);
                // Row 0 only marks itself selected, so save can later append it as the unit; any
                // later row becomes the whole result and closes the dialog.
                if (position > 0) {
                    if (aimTextView != null) {
                        aimTextView.setText(((ListViewAdapter) lv.getAdapter()).urls.get(position));
                    }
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
                String value = tvValue.getText().toString();
                // Cells after 10 act as backspace; the others append their text.
                if (position > 10) {
                    if (value.length() > 0) {
                        tvValue.setText(value.substring(0, value.length() - 1));
                    }
                } else {
                    if (value.length() < hintS.length()) {
                        tvValue.setText(value + ((GridViewAdapter) gv.getAdapter()).urls.get(position));
                    }
                }
            }
        });
    }


    @Override
    void save() {
        String strValue = tvValue.getText().toString();
        Object value = strValue;
        try {
            // Parsing normalizes the text before the regex check: "007" becomes 7 and "1.50"
            // becomes 1.5; if parsing throws, the raw string is checked instead.
            if (strValue.contains(".")) {
                value = Float.valueOf(strValue);
            } else {
                value = Integer.valueOf(strValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With isZero false, "0.0" strips to nothing and fails, while "0.5" strips to "5" and
        // passes.
        if (value.toString().matches(mRegex) && (isZero || strValue.replaceAll("[0.]", "").length() >= 1)) {
            int i = ((ListViewAdapter) lv.getAdapter()).index;
            // A missing choice (index -1) is an error only when there are several units; a lone
            // unit is used by default.
            if (((ListViewAdapter) lv.getAdapter()).urls.size() > 1 && i == -1) {
                ToastUtils.show(mContext, "请选择单位", Toast.LENGTH_SHORT);
                return;
            }
            if (i == -1) {
                i = 0;
            }
            if (aimTextView != null) {
                aimTextView.setText(value.toString() + " " + ((ListViewAdapter) lv.getAdapter()).urls.get(i));
            }
            if (onSelectListener != null) {
                onSelectListener.onSelect(viewHolder);
            }
            dismiss();
        } else {
            ToastUtils.show(mContext, "您输入的格式有误，请按格式重新填写。", Toast.LENGTH_SHORT);
        }
    }


    /**
     * listViewAdapter exists only after onCreate, so this must run after the dialog is created.
     */
    public void setRightButtonTexts(List<String> list) {
        lvs.clear();
        lvs.addAll(list);
        listViewAdapter.setData(lvs);
    }
}
