/*
 * Screen that collects either a last menstruation date (type 0) or a delivery date and time (type
 * 1 or 2) and submits it through BaseInformationPresenter. The type comes from the intent extra
 * written by startActivity. initViewAndEvents sets labels and visibility from that type, and
 * selectDate opens the matching picker dialogs. onClick validates the fields, builds a
 * RequestPatientBean and, after the user confirms, calls addOrModifyPatientInfo. The presenter
 * then drives the progress dialog and calls one of the four navigation callbacks, each of which
 * finishes this screen.
 */
package com.hq.hepatitis.ui.my.information;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.ToolbarActivity;
import com.hq.hepatitis.bean.PatientBaseInfoBean;
import com.hq.hepatitis.bean.request.RequestPatientBean;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.ui.common.SmallReleaseActivity;
import com.hq.hepatitis.ui.common.ThankActivity;
import com.hq.hepatitis.ui.my.bind.BindDoctorActivity;
import com.hq.hepatitis.utils.DialogUtils;
import com.hq.hepatitis.utils.StringUtils;
import com.hq.hepatitis.widget.CalcDialog;
import com.hq.library.bean.RefreshDoctorMessage;
import com.hq.library.widget.ProgressLayout;
import com.hyphenate.easeui.utils.ZhugeUtils;

import de.greenrobot.event.EventBus;

/**
 * 怀孕信息或分娩信息填写
 *
 */
public class CorrelationActivity extends ToolbarActivity<BaseInformationPresenter> implements BaseInformationConstract.View {

    private ProgressDialog mProgressDialog;

    @Bind(R.id.tv_em_label)
    TextView tvEmLabel;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_calc)
    TextView tvCalc;
    @Bind(R.id.llyt_end_menstruation)
    LinearLayout llytEndMenstruation;
    @Bind(R.id.btn_next)
    TextView btnNext;
    @Bind(R.id.tv_baseinfo_hint)
    TextView tvBaseinfoHint;

    /**
     * Screen mode taken from the TYPE extra: 0 for pregnancy info, 1 or 2 for delivery info. Any
     * other value skips every setup branch, and onClick then submits a request that carries only
     * the user id.
     */
    private int type;

    /**
     * Cached user from LocalStorage, which may be null, so each use checks it before passing its
     * dates to a dialog helper.
     */
    private PatientBaseInfoBean user;

    /**
     * Callers choose the mode here. The extra key must match the one read in initViewAndEvents,
     * which falls back to 0 (pregnancy) when the extra is absent.
     */
    public static void startActivity(Context context, int type) {
        Intent intent = new Intent(context, CorrelationActivity.class);
        intent.putExtra("TYPE", type);
        context.startActivity(intent);
    }

    protected void initPresenter() {
        mPresenter = new BaseInformationPresenter(this.mContext, this);
    }

    protected void initViewAndEvents() {
        type = getIntent().getIntExtra("TYPE", 0);
        if (type == 0) {
            setTitleBackBtn("怀孕信息填写");
            tvEmLabel.setText("末次月经日期");
            tvDate.setHint("请选择");
            tvTime.setVisibility(View.GONE);
            tvCalc.setVisibility(View.VISIBLE);
            // Only pregnancy mode offers the estimate dialog. Its chosen string goes straight into
            // tvDate, the field onClick validates. user is read when the view is tapped, so it
            // sees the value assigned at the end of this method.
            tvCalc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.getCalcDialog(mContext, user != null ?
                            user.getDelivery_day() : null, new CalcDialog.OnSelect() {
                        @Override
                        public void onSelect(String s) {
                            ZhugeUtils.getInstance().setTrack("怀孕信息填写页-点击估算");
                            tvDate.setText(s);
                        }
                    });
                }
            });
            btnNext.setText("下一步");
        } else if (type == 1 || type == 2) {
            setTitleBackBtn("分娩信息填写");
            tvEmLabel.setText("分娩时间");
            tvDate.setHint("请选择日期");
            tvTime.setVisibility(View.VISIBLE);
            btnNext.setText("完成");
        }
        // The progress dialog is created only here, and showProgressDialog and hideProgressDialog
        // assume it is non-null, so the presenter must not call them before this method has run.
        mProgressDialog = DialogUtils.showProgressDialog(mContext, "正在上传信息");
        user = LocalStorage.getUser();
    }


    @OnClick(R.id.btn_next)
    public void onClick(View view) {
        // Validation returns with a toast before anything is sent. In delivery mode the date is
        // checked before the time, so only the first missing field is reported.
        RequestPatientBean requestPatientBean = new RequestPatientBean();
        if (type == 0) {
            if (StringUtils.isEmpty(tvDate.getText().toString())) {
                showToast("请输入末次月经日期");
                return;
            }
            requestPatientBean.setLast_Menstruation_Date(tvDate.getText().toString());
        } else if (type == 1 || type == 2) {
            if (StringUtils.isEmpty(tvDate.getText().toString())) {
                showToast("请输入分娩日期");
                return;
            } else if (StringUtils.isEmpty(tvTime.getText().toString())) {
                showToast("请输入分娩时间");
                return;
            }
            requestPatientBean.setDelivery_day(tvDate.getText().toString());
            requestPatientBean.setDelivery_time(tvTime.getText().toString());
        }
        // The user id is set in every mode, after the mode-specific fields.
        requestPatientBean.setUser_Id(LocalStorage.getInstance().getId());

        // Nothing is submitted unless the user confirms. The field text was already copied into
        // the bean, so edits made while the dialog is open do not change this request.
        DialogUtils.getConfirmDialog2(mContext, "请确保您的信息填写正确,否则将对您的使用造成影响。", "确定正确", "重新修改", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                ZhugeUtils.getInstance().setTrack("怀孕信息填写页-点击完成");
                mPresenter.addOrModifyPatientInfo(requestPatientBean);
            }
        });


    }

    @Override
    protected ProgressLayout getLoadingView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_correlation;
    }

    @Override
    public void showProgressDialog() {
        // The isShowing checks make repeated show or hide calls from the presenter harmless.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void hideProgressDialog() {
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }


    @OnClick({R.id.tv_date, R.id.tv_time})
    public void selectDate(View v) {
        switch (v.getId()) {
            case R.id.tv_date:
                if (type == 0) {
                    DialogUtils.getDatePickerDialogStartEnd(this.mContext, user != null ? user.getDelivery_day() : null, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                            // Pregnancy mode adds 1 to DatePicker's zero-based month and writes
                            // the date without padding, so month index 0 and day 5 become "1" and
                            // "5".
                            tvDate.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                        }
                    }).show();
                } else if (type == 1 || type == 2) {
                    DialogUtils.getDeliverDialog(this, user != null ? user.getLast_Menstruation_Date() : null, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                            // Delivery mode pads to a four-digit year and two-digit month and day,
                            // so month index 2 and day 5 become "03" and "05". Picking a date then
                            // opens the time dialog straight away and gives it tvTime to fill.
                            tvDate.setText(String.format("%04d-%02d-%02d", year, (month + 1), dayOfMonth));
                            DialogUtils.getSelectTimeMenstruationDialog(CorrelationActivity.this, tvTime, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                }
                            });
                        }
                    }).show();
                }
                break;
            case R.id.tv_time:
                // Tapping the time field on its own reopens the same time dialog, which again
                // receives tvTime directly.
                DialogUtils.getSelectTimeMenstruationDialog(this, tvTime, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
                break;
        }
    }

    /**
     * Each navigation callback finishes this screen so that it does not stay on the back stack.
     */
    @Override
    public void toThank() {
        ThankActivity.startActivity(mContext);
        finish();
    }

    @Override
    public void toSmallRelease() {
        SmallReleaseActivity.startActivity(mContext);
        finish();
    }

    @Override
    public void toCompleteRelease() {
        // Instead of opening a screen, this posts a RefreshDoctorMessage on the default EventBus
        // for its subscribers and then closes.
        EventBus.getDefault().post(new RefreshDoctorMessage(null));
        finish();
    }

    @Override
    public void toBindDocor() {
        BindDoctorActivity.startActivity(mContext);
        finish();
    }
}
