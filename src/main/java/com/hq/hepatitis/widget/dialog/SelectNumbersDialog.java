/*
 * Abstract full-screen keypad dialog shared by the number and viral-load pickers. onCreate sets up
 * the window, inflates dialog_number_input, binds the views and gives the grid and list fresh
 * adapters; subclasses must call super.onCreate before touching those fields. Cancel dismisses the
 * dialog, and Save calls the subclass's save. save reads tvValue, the unit chosen in the list and
 * mRegex, then reports to aimTextView and to onSelectListener through the shared viewHolder.
 */
package com.hq.hepatitis.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hq.hepatitis.R;

import java.util.ArrayList;
import java.util.List;

abstract class SelectNumbersDialog extends Dialog {

    @Bind(R.id.tv_value)
    protected TextView tvValue;

    @Bind(R.id.tv_10)
    protected TextView tv10;

    @Bind(R.id.tv_index)
    protected TextView tvIndex;

    @Bind(R.id.gv)
    protected GridView gv;

    @Bind(R.id.lv)
    protected ListView lv;

    /**
     * Set only by the constructors that take aimTextView; onCreate passes it to both adapters.
     */
    protected Context mContext;
    public ListViewAdapter listViewAdapter;

    protected TextView aimTextView;
    protected OnSelectListener onSelectListener;
    /**
     * Unit strings shown in the list; the four-argument constructor stores the caller's list
     * itself.
     */
    protected List<String> lvs = new ArrayList<>();
    protected String mRegex = "";
    /**
     * One holder is reused for every onSelect call; subclasses may fill value before notifying.
     */
    protected ViewHolder viewHolder = new ViewHolder(null);

    public SelectNumbersDialog(Context context) {
        super(context);
    }

    public SelectNumbersDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public SelectNumbersDialog(Context mContext, TextView aimTextView, OnSelectListener onSelectListener) {
        this(mContext);
        this.aimTextView = aimTextView;
        this.onSelectListener = onSelectListener;
        this.mContext = mContext;
    }

    public SelectNumbersDialog(Context mContext, TextView aimTextView, OnSelectListener onSelectListener, List<String> lvs) {
        this(mContext);
        this.aimTextView = aimTextView;
        this.onSelectListener = onSelectListener;
        this.mContext = mContext;
        this.lvs = lvs;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android requires window features to be
        // requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_number_input);
        //设置对话框的大小
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        setCanceledOnTouchOutside(false);
        getWindow().setGravity(android.view.Gravity.CENTER);
        // Binding must happen before the adapter calls below, which dereference gv and lv.
        ButterKnife.bind(this);
        GridViewAdapter gva = new GridViewAdapter(mContext);
        gv.setAdapter(gva);
        listViewAdapter = new ListViewAdapter(mContext);
        lv.setAdapter(listViewAdapter);
    }


    @OnClick({R.id.tv_cancel, R.id.tv_save})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_save:
                save();
                break;
        }
    }

    abstract void save();

    public void setmRegex(String mRegex) {
        this.mRegex = mRegex;
    }
}
