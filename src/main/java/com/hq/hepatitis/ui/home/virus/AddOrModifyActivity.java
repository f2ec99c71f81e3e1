/*
 * Lets the user create a new antiviral drug record, or edit or delete an existing one, with the
 * mode chosen by the TYPE extra. The screen collects a drug name and start and end dates through
 * picker dialogs. In modify mode it mirrors every pick into a working DrugBean. On save it checks
 * all three fields, then hands a bean to AddOrModifyPresenter. The presenter drives the progress
 * dialog through the View interface and calls result on success, which returns RESULT_OK to the
 * caller and closes the screen.
 */
package com.hq.hepatitis.ui.home.virus;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.ToolbarActivity;
import com.hq.hepatitis.bean.DrugBean;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.utils.DialogUtils;
import com.hq.hepatitis.utils.StringUtils;
import com.hq.hepatitis.widget.dialog.DrugsDialog;
import com.hq.library.utils.ToastUtils;
import com.hq.library.widget.ProgressLayout;
import com.hyphenate.easeui.utils.ZhugeUtils;

import org.apache.commons.lang.SerializationUtils;

/**
 * 抗病毒填写
 */
public class AddOrModifyActivity extends ToolbarActivity<AddOrModifyPresenter> implements AddOrModifyConstract.View {

    /**
     * ADD and MODIFY are the values of the TYPE extra; a missing extra falls back to ADD.
     */
    public static final int ADD = 0;
    public static final int MODIFY = 1;
    @Bind(R.id.tv_drug_name)
    TextView tvDrugName;

    @Bind(R.id.rl_drug_name)
    RelativeLayout rlDrugName;

    @Bind(R.id.tv_start_date)
    TextView tvStartDate;

    @Bind(R.id.rl_start_date)
    RelativeLayout rlStartDate;

    @Bind(R.id.tv_end_date)
    TextView tvEndDate;

    @Bind(R.id.rl_end_date)
    RelativeLayout rlEndDate;

    @Bind(R.id.tv_delete)
    TextView tvDelete;

    @Bind(R.id.tv_save)
    TextView tvSave;

    /**
     * Set once in initViewAndEvents from the intent. Save reads it to choose between add and
     * modify.
     */
    private int type;

    private ProgressDialog progressDialog;
    /**
     * Working copy that the pickers edit in modify mode. It stays null in add mode, or when no
     * Data extra was passed, and the picker callbacks skip it then.
     */
    private DrugBean data;
    /**
     * Snapshot of data taken as soon as init fills it. Save compares against it to tell whether
     * anything changed.
     */
    private DrugBean localData;

    /**
     * resultCode is passed to startActivityForResult as the request code, so the caller matches it
     * in onActivityResult. drugBean travels as the serializable "Data" extra that init reads back.
     */
    public static void startActivity(Activity activity, int type, DrugBean drugBean, int resultCode) {
        Intent intent = new Intent(activity, AddOrModifyActivity.class);
        intent.putExtra("TYPE", type);
        intent.putExtra("Data", drugBean);
        activity.startActivityForResult(intent, resultCode);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new AddOrModifyPresenter(mContext, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_modify_virus;
    }

    @Override
    protected void initViewAndEvents() {
        type = getIntent().getIntExtra("TYPE", ADD);
        progressDialog = new ProgressDialog(this);
        setTitleBackBtn(type == ADD ? "添加抗病毒记录" : "修改抗病毒记录");
        // Modify mode loads the existing record into the fields. Add mode starts with save
        // disabled until the watchers see all three fields filled.
        if (type == MODIFY) {
            init();
        } else {
            tvSave.setEnabled(false);
        }
        // The watchers are attached after init, so the text that init sets does not re-evaluate
        // the save button.
        addTextWatcher(tvDrugName);
        addTextWatcher(tvEndDate);
        addTextWatcher(tvStartDate);
    }

    /**
     * Each edit of the watched view recomputes whether save is enabled, using the watched view and
     * both date views. The parameter hides the field of the same name.
     */
    private void addTextWatcher(final TextView tvDrugName) {
        tvDrugName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvSave.setEnabled(!TextUtils.isEmpty(tvDrugName.getText()) && !TextUtils.isEmpty(tvEndDate.getText()) && !TextUtils.isEmpty(tvStartDate.getText()));
            }
        });
    }

    private void init() {
        // The record's period arrives as one Drug_Time string. A new bean is built rather than
        // editing the extra, with the period split into separate start and end times.
        DrugBean data1 = (DrugBean) getIntent().getSerializableExtra("Data");
        if (data1 == null) {
            return;
        }
        data = new DrugBean();
        data.setName(data1.getName());
        data.setExtend_Id(data1.getExtend_Id());
        String startTime = null, endTime = null;
        // "未知" leaves both times null. Otherwise the text is split on "~", so "a~b" gives start
        // "a" and end "b". Text with no "~" sets start to the whole text; reading times[1] then
        // throws, the exception is caught, and end stays null.
        if (!"未知".equals(data1.getDrug_Time())) {
            try {
                String[] times = StringUtils.getS(data1.getDrug_Time()).split("~");
                startTime = times[0];
                endTime = times[1];
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        data.setStart_Time(startTime);
        data.setEnd_Time(endTime);
        // SerializationUtils.clone makes a deep copy through serialization, so later picker edits
        // to data do not reach localData.
        localData = (DrugBean) SerializationUtils.clone(data);
        tvDrugName.setText(StringUtils.getS(data.getName()));
        tvStartDate.setText(StringUtils.getS(startTime));
        tvEndDate.setText(StringUtils.getS(endTime));
        // The delete button is made visible only here, after a record has been loaded.
        tvDelete.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.rl_drug_name, R.id.rl_start_date, R.id.rl_end_date, R.id.tv_delete, R.id.tv_save})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.rl_drug_name:
                DialogUtils.getDrugsDialog(mContext, new DrugsDialog.OnSelect() {
                    @Override
                    public void onSelect(String drugEntry) {
                        tvDrugName.setText(drugEntry);
                        if(data != null) {
                            data.setName(drugEntry);
                        }
                    }
                });
                break;
            case R.id.rl_start_date:
                // This dialog receives the end date currently shown, just as the end picker
                // receives the start date.
                DatePickerDialog startDatePickerDialog = DialogUtils.getDrugsStartDatePickerDialog(mContext, tvEndDate.getText().toString(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // Picker months are zero-based, hence month + 1. Nothing is zero-padded,
                        // so month index 2 and day 7 end in "-3-7".
                        tvStartDate.setText(year + "-" + (month + 1) + "-" + day);
                        if (data != null) {
                            data.setStart_Time(year + "-" + (month + 1) + "-" + day);
                        }
                    }
                });
                startDatePickerDialog.show();
                break;
            case R.id.rl_end_date:
                DatePickerDialog endDatePickerDialog = DialogUtils.getDrugsEndDatePickerDialog(mContext, tvStartDate.getText().toString(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // a null picker means "until now"
                        tvEndDate.setText(view != null ? year + "-" + (month + 1) + "-" + day : "至今");
                        if (data != null) {
                            // For an open-ended course the display and the stored value differ:
                            // the view shows the "至今" label, while the bean gets an empty string.
                            data.setEnd_Time(view != null ? year + "-" + (month + 1) + "-" + day : "");
                        }
                    }
                });
                endDatePickerDialog.show();
                break;
            case R.id.tv_delete:
                DialogUtils.getConfirmDialog2(mContext, "确定要删除此条记录吗？删除后不可恢复", "删除", "取消", new DialogInterface
                        .OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ZhugeUtils.getInstance().setTrack("抗病毒填写-点击删除");
                        // Deletes by the Extend_Id that init copied into data. On success, result
                        // closes the screen just as it does after a save.
                        mPresenter.delete(data.getExtend_Id());
                    }
                });
                break;
            case R.id.tv_save:
                // The no-change check runs before field validation, so an unchanged record is
                // rejected first. It relies on DrugBean's equals to compare data with the
                // snapshot.
                if (type == MODIFY && data != null && data.equals(localData)) {
                    ToastUtils.showShort(mContext, "您没有修改任何数据");
                    return;
                }
                if (TextUtils.isEmpty(tvDrugName.getText().toString())) {
                    ToastUtils.showShort(mContext, "请选择服用药物");
                    return;
                }
                if (TextUtils.isEmpty(tvStartDate.getText().toString())) {
                    ToastUtils.showShort(mContext, "请选择开始服用日期");
                    return;
                }
                if (TextUtils.isEmpty(tvEndDate.getText().toString())) {
                    ToastUtils.showShort(mContext, "请选择结束服用日期");
                    return;
                }
                // Add builds a fresh bean from the displayed text. Modify sends the working copy
                // that the pickers have kept in step.
                if (type == ADD) {
                    mPresenter.add(getDrugBean());
                } else {
                    // An end time held as the "至今" label, which init produces from a period such
                    // as "x~至今", is sent as empty, like a newly picked open end.
                    if ("至今".equals(data.getEnd_Time())) {
                        data.setEnd_Time("");
                    }
                    mPresenter.modify(data);
                }
                break;
        }
    }

    @NonNull
    private DrugBean getDrugBean() {
        DrugBean drugBean = new DrugBean();
        // The owner id comes from the logged-in user in LocalStorage. The "至今" label shown for an
        // open end is stored as an empty string.
        drugBean.setUser_Id(LocalStorage.getUser().getUser_Id());
        drugBean.setName(tvDrugName.getText().toString());
        drugBean.setStart_Time(tvStartDate.getText().toString());
        String endTime = tvEndDate.getText().toString();
        drugBean.setEnd_Time("至今".equals(endTime) ? "" : endTime);
        return drugBean;
    }

    @Override
    public void showProgressDialog() {
        // The guards let the presenter call show and dismiss repeatedly without showing twice or
        // dismissing a hidden dialog.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void result(DrugBean drugBean) {
        // The returned bean is ignored; the caller only learns that add, modify or delete
        // succeeded.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected ProgressLayout getLoadingView() {
        return null;
    }
}
