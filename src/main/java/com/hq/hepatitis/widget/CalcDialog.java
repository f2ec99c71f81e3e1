/*
 * Dialog where the user picks an expected due date and the caller receives a date derived from it.
 * The constructor fixes the picker's allowed range from the last string passed in. Tapping tv_date
 * opens that picker, writes the picked date to tvDate and DateUtils.getDate's -280 offset of it to
 * tvLastDate. Confirm hands tvLastDate's text to OnSelect and closes the dialog. The @Bind fields
 * are bound on window attach, so they are null before the dialog is shown.
 */
package com.hq.hepatitis.widget;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hq.hepatitis.R;
import com.hq.hepatitis.utils.DateUtils;
import com.hq.hepatitis.utils.DialogUtils;
import com.hq.hepatitis.utils.StringUtils;
import com.hq.library.utils.ToastUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CalcDialog extends Dialog {
    private Context context;
    private String lastDate;
    private String endMenstruationStartDate;
    private String endMenstruationEndDate;

    @Bind(R.id.iv_close)
    ImageView ivClose;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.btn_photo_album)
    TextView btnPhotoAlbum;
    @Bind(R.id.tv_last_date)
    TextView tvLastDate;
    @Bind(R.id.tv_confirm)
    TextView tvConfirm;
    public CalcDialog(Context context,String last, int themeResId) {
        super(context, themeResId);
        this.context=context;
        // The upper bound starts at today minus 14 days, using a calendar in the China locale.
        Calendar now = Calendar.getInstance(Locale.CHINA);
        now.add(Calendar.DATE,-14);
        // With no last value the lower bound stays null and the upper bound is the 14-days-ago
        // date.
        if(StringUtils.noEmpty(last)) {
            // The lower bound uses offset -293 (-280-13) from last. moth24 uses offset -197, and
            // when it falls later than today minus 14 days it becomes the upper bound instead.
            endMenstruationStartDate= DateUtils.getDate(last,-280-13);
            String moth24 = DateUtils.getDate(last, -197);
            String d = DateUtils.format(now.getTime());
            int i = DateUtils.compareDate(d, moth24);
            if (i < 0) { //d是否小于moth24
                Date date = DateUtils.getDate(moth24);
                if (date != null) {
                    now.setTime(date);
                }
            }
        }
        endMenstruationEndDate=DateUtils.format(now.getTime());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires requestWindowFeature before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_calc);
        setCanceledOnTouchOutside(false);
    }

    @OnClick({R.id.iv_close, R.id.tv_date,R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_date:
                // Without an OnSelect listener neither the picker nor confirm does anything.
                if(mOnSelect!=null){
                    DialogUtils.getDatePickerDialogExpected(context, endMenstruationStartDate, endMenstruationEndDate, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                            // DatePicker months are zero-based, hence i1+1; for example, month
                            // index 0 prints as 01.
                            tvDate.setText(String.format("%04d-%02d-%02d",i,i1+1,i2));
                            String date = DateUtils.getDate(String.format("%04d-%02d-%02d", i, i1 + 1, i2), -280);
                            tvLastDate.setText(date);
                        }
                    }).show();
                }
                break;
            case R.id.tv_confirm:
                if(mOnSelect!=null){
                    lastDate = tvLastDate.getText().toString();
                    // An empty derived date means nothing was picked yet, so the toast shows and
                    // the dialog stays open.
                    if(TextUtils.isEmpty(lastDate)){
                        ToastUtils.showShort(context,"请选择预产期");
                        return;
                    }
                    mOnSelect.onSelect(lastDate);
                    dismiss();
                }
                break;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Views exist only after setContentView, and binding here ties the fields to the window's
        // lifetime; unbinding on detach clears them.
        ButterKnife.bind(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ButterKnife.unbind(this);
    }

    public void setmOnSelect(OnSelect mOnSelect) {
        this.mOnSelect = mOnSelect;
    }

    private OnSelect mOnSelect;
    public interface OnSelect{
        void onSelect(String lastDate);
    }

}
