/*
 * Shows the names from the antiviral_drugs string array in a ListViewAdapter inside a full-width
 * dialog at the bottom. A tapped row is marked in the adapter, its text goes to the OnSelect
 * callback, and the dialog closes. Cancel closes without a callback.
 */
package com.hq.hepatitis.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.hq.hepatitis.R;

import java.util.Arrays;

/** Bottom list of antiviral drugs; tapping one passes its name to OnSelect and closes. */
public class DrugsDialog extends Dialog {

    /**
     * May be null; a tap then only marks the row and closes.
     */
    private final OnSelect mOnSelect;

    public DrugsDialog(Context context, OnSelect onSelect) {
        super(context, R.style.AppDialog2);
        mOnSelect = onSelect;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_drugs);
        // Width and gravity are set after the content so the dialog spans the screen and sits at
        // the bottom.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        final ListViewAdapter adapter = new ListViewAdapter(getContext());
        // setData stores the list as given; Arrays.asList gives a fixed-size list backed by the
        // resource array.
        adapter.setData(Arrays.asList(getContext().getResources().getStringArray(R.array.antiviral_drugs)));
        ListView lv = (ListView) findViewById(R.id.lv_drugs);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.setIndex(position);
                if (mOnSelect != null) {
                    // Passes the tapped row's text, read from the adapter's list by the same
                    // position.
                    mOnSelect.onSelect(adapter.urls.get(position));
                }
                // Closes on every tap, whether or not a callback is set.
                dismiss();
            }
        });
        findViewById(R.id.tv_drugs_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface OnSelect {
        void onSelect(String drug);
    }
}
