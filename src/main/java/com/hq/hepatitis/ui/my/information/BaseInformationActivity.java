package com.hq.hepatitis.ui.my.information;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hq.hepatitis.R;
import com.hq.hepatitis.base.ToolbarActivity;
import com.hq.hepatitis.bean.PatientBaseInfoBean;
import com.hq.hepatitis.bean.request.RequestPatientBean;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.ui.common.SmallReleaseActivity;
import com.hq.hepatitis.ui.common.ThankActivity;
import com.hq.hepatitis.ui.main.MainActivity;
import com.hq.hepatitis.ui.my.bind.BindDoctorActivity;
import com.hq.hepatitis.utils.DateUtils;
import com.hq.hepatitis.utils.DialogUtils;
import com.hq.hepatitis.utils.PhotoCallBack;
import com.hq.hepatitis.utils.PhotoHelper;
import com.hq.hepatitis.utils.StringUtils;
import com.hq.hepatitis.widget.CalcDialog;
import com.hq.hepatitis.widget.FilterEditText;
import com.hq.library.utils.Logger;
import com.hq.library.utils.ToastUtils;
import com.hq.library.widget.CircleImageView;
import com.hq.library.widget.ProgressLayout;
import com.hyphenate.easeui.utils.ZhugeUtils;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Form where the patient enters name, birth date, nation, ID number, hepatitis and pregnancy
 * status, and an avatar. It restores a local draft if one exists, autosaves it while visible, and
 * submits through the presenter.
 */
public class BaseInformationActivity
        extends ToolbarActivity<BaseInformationPresenter>
        implements BaseInformationConstract.View {

    private static final String TAG = "BaseInformationActivity";
    @Bind(R.id.et_person_name)
    FilterEditText mEtName;
    @Bind(R.id.et_person_card)
    EditText mEtCard;
    @Bind(R.id.tv_person_bord)
    TextView mTvBord;
    @Bind(R.id.rb_nation_han)
    RadioButton mRbNationHan;
    @Bind(R.id.rb_nation_other)
    RadioButton mRbNationOther;
    @Bind(R.id.rg_nation)
    RadioGroup mRgNation;
    @Bind(R.id.rb_hepatitis_yes)
    RadioButton mRbHepatitisYes;
    @Bind(R.id.rb_hepatitis_no)
    RadioButton mRbHepatitisNo;
    @Bind(R.id.rg_hepatitis)
    RadioGroup mRgHepatitis;
    @Bind(R.id.rg_gravida)
    RadioGroup mRgGravida;
    @Bind(R.id.img_information_user)
    CircleImageView mImgUser;
    @Bind(R.id.btn_next)
    TextView mBtnNext;
    @Bind(R.id.v_em_line)
    View vEmLine;
    @Bind(R.id.line_delivered)
    View line_delivered;
    @Bind(R.id.tv_em_label)
    TextView tvEmLabel;
    @Bind(R.id.tv_end_menstruation)
    TextView mTvEndMenstruation;
    @Bind(R.id.tv_calc)
    TextView tvCalc;
    @Bind(R.id.llyt_end_menstruation)
    LinearLayout mLlytEndMenstruation;
    @Bind(R.id.llyt_information_born)
    LinearLayout llytInformationBorn;
    @Bind(R.id.rb_gravida_pregnant)
    RadioButton rbGravidaPregnant;
    @Bind(R.id.rb_gravid)
    RadioButton rbGravid;
    @Bind(R.id.rb_delivery)
    RadioButton rbDelivery;
    @Bind(R.id.tv_baseinfo_hint)
    TextView tvBaseinfoHint;
    @Bind(R.id.tv_delivered_date)
    TextView tvDeliveredDate;
    @Bind(R.id.tv_delivered_time)
    TextView tvDeliveredTime;
    @Bind(R.id.llyt_delivered)
    LinearLayout llytDelivered;

    protected ProgressDialog mProgressDialog;
    protected CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    /**
     * Recreated on every avatar tap. onActivityResult ignores results while this is still null.
     */
    private PhotoHelper mPhotoHelper;
    /**
     * Local path of the avatar picked on this screen, or one restored from a draft. It is null
     * when the avatar shown came from the stored profile.
     */
    private String mUrl = null;
    /**
     * Passed to each new PhotoHelper as its selection list.
     */
    private List<String> mUrls = new ArrayList<>();

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, BaseInformationActivity.class));
    }

    @Override
    protected void initPresenter() {
        mPresenter = new BaseInformationPresenter(mContext, this);
    }

    @Override
    protected void initViewAndEvents() {
        ZhugeUtils.getInstance().setTrack("进入基本信息填写页");
        setTitleBackBtn("基本信息");
        mProgressDialog = DialogUtils.showProgressDialog(mContext, "正在上传信息");
        // A saved draft wins over the stored profile, so unsent edits survive leaving the screen.
        RequestPatientBean requestPatientBean = LocalStorage.getInstance().getLocalRequestPatientBean();

        if (requestPatientBean == null) {
            setData(LocalStorage.getUser());
        } else {
            setData(requestPatientBean);
        }
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String editable = s.toString();
                int max = 10;
                // StringUtils.getStringLength is the count capped at 10. The toast in next()
                // describes 10 as five Chinese or ten Latin characters.
                int len = StringUtils.getStringLength(editable);

                if (len <= max) {
                } else {
                    // Deleting from the Editable fires afterTextChanged again, so characters keep
                    // being trimmed until the length is within 10. The trim always removes the
                    // last character, even if the user typed in the middle.
                    s.delete(editable.length() - 1, editable.length());
                }
            }
        });

        mRgGravida.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button to the setRG codes: rb_gravid is 1, rb_delivery is 2,
                // anything else is 0.
                setRG(checkedId == R.id.rb_gravid ? 1 : checkedId == R.id.rb_delivery ? 2 : 0);
                setNextBtnState();
            }
        });

        mRgHepatitis.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                setNextBtnState();
            }
        });
    }

    //妊娠，显示末次月经时间
    private void setRG(int pregnantStatus) {
        // 1 shows only the last-menstruation row. 2 also shows the delivery date and time rows.
        // Any other value hides the menstruation and delivery rows.
        if (pregnantStatus == 1) {
            mLlytEndMenstruation.setVisibility(View.VISIBLE);
            vEmLine.setVisibility(View.VISIBLE);
            llytDelivered.setVisibility(View.GONE);
            line_delivered.setVisibility(View.GONE);
        } else if (pregnantStatus == 2) {
            vEmLine.setVisibility(View.VISIBLE);
            mLlytEndMenstruation.setVisibility(View.VISIBLE);
            llytDelivered.setVisibility(View.VISIBLE);
            line_delivered.setVisibility(View.VISIBLE);
        } else {
            mLlytEndMenstruation.setVisibility(View.GONE);
            llytDelivered.setVisibility(View.GONE);
            vEmLine.setVisibility(View.GONE);
        }
    }

    //更改下一步或者完成按钮
    private void setNextBtnState() {
        if (mRbHepatitisNo.isChecked() || rbGravidaPregnant.isChecked() ) {//乙肝,妊娠状态多选按钮
            mBtnNext.setText("完成");
        } else {
            mBtnNext.setText("下一步");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Autosaves a draft every 5 seconds, with the first save 5 seconds after onStart. The
        // draft build skips validation, so it records whatever is on screen.
        // The ticks are handed to the main thread, which alone reads the views.
        mCompositeSubscription.add(Observable.interval(5, 5, TimeUnit.SECONDS).onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread()).subscribe(tick -> {
            Logger.d(TAG, Thread.currentThread().getName());
            LocalStorage.getInstance().updateLocalRequestPatientBean(buildRequestPatientBean(true));
        }));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // clear() rather than unsubscribe() keeps the composite usable, so the next onStart can
        // add a fresh timer.
        mCompositeSubscription.clear();
    }

    private void setData(@Nullable RequestPatientBean bean) {
        //乙肝，妊娠状态，民族初始化全是没选中状态
		String s = bean.toString();
		Logger.d(TAG, s);
        // Hides the conditional rows first. They only reappear below when a stored pregnancy
        // status of "1" or "2" calls setRG again.
        setRG(0);

        if (bean == null) {
            return;
        }
        mEtName.setText(StringUtils.getS(bean.getFull_Name()));
        mTvBord.setText(StringUtils.getS(bean.getBirth_Date()));
        mEtCard.setText(StringUtils.getS(bean.getId_Number()));

        if (!StringUtils.getS(bean.getNation()).equals("")) {
            if (StringUtils.getS(bean.getNation()).equals("汉族")) {
                mRbNationHan.setChecked(true);
            } else if (StringUtils.getS(bean.getNation()).equals(getString(R.string.other1))) {
                mRbNationOther.setChecked(true);
            }
        }

        //乙肝
        if (bean.getIs_Hepatitis() != null) {
            if (bean.getIs_Hepatitis() == 0) {
                mRbHepatitisNo.setChecked(true);
            } else {
                mRbHepatitisYes.setChecked(true);
            }
        }
        //妊娠状态
        if (bean.getPregnant_Status() != null) {
            int pregnantStatus = 0;
            // Status strings "0", "1" and "2" match the values buildRequestPatientBean writes.
            if ("0".equals(bean.getPregnant_Status())) {
                //非孕非哺
                rbGravidaPregnant.setChecked(true);
            } else if ("1".equals(bean.getPregnant_Status())) {
                //妊娠
                rbGravid.setChecked(true);
                pregnantStatus = 1;
                mTvEndMenstruation.setText(StringUtils.getS(bean.getLast_Menstruation_Date()));
            } else if ("2".equals(bean.getPregnant_Status())) {
                //已分娩
                pregnantStatus = 2;
                rbDelivery.setChecked(true);
                mTvEndMenstruation.setText(StringUtils.getS(bean.getLast_Menstruation_Date()));
                tvDeliveredDate.setText(StringUtils.getS(bean.getDelivery_day()));
                tvDeliveredTime.setText(StringUtils.getS(bean.getDelivery_time()));
            }
            setRG(pregnantStatus);
        }


        // Restoring mUrl means a locally picked avatar saved in a draft is still sent on submit,
        // not only displayed.
        if (bean.isImgChange()) {//草稿中保存了本地选择的头像
            mUrl = bean.getInfo_Photo();
        }

        Glide.with(this)
                .load(bean.getInfo_Photo())
                .placeholder(R.drawable.baseinfo_avatar)
                .error(R.drawable.baseinfo_avatar)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(mImgUser);
    }

    /**
     * Same restore as the draft overload, for the stored profile. mUrl stays null here, so
     * submitting without a new pick sends a null photo.
     */
    private void setData(@Nullable PatientBaseInfoBean bean) {
        //乙肝，妊娠状态，民族初始化全是没选中状态

        setRG(0);

        if (bean == null) {
            return;
        }
        mEtName.setText(StringUtils.getS(bean.getFull_Name()));
        mTvBord.setText(StringUtils.getS(bean.getBirth_Date()));
        mEtCard.setText(StringUtils.getS(bean.getId_Number()));

        if (!StringUtils.getS(bean.getNation()).equals("")) {
            if (StringUtils.getS(bean.getNation()).equals("汉族")) {
                mRbNationHan.setChecked(true);
            } else if (StringUtils.getS(bean.getNation()).equals(getString(R.string.other1))) {
                mRbNationOther.setChecked(true);
            }
        }

        //乙肝
        if (bean.getIs_Hepatitis() != null) {
            if (bean.getIs_Hepatitis() == 0) {
                mRbHepatitisNo.setChecked(true);
            } else {
                mRbHepatitisYes.setChecked(true);
            }
        }
        //妊娠状态
        if (bean.getPregnant_Status() != null) {
            int pregnantStatus = 0;
            if ("0".equals(bean.getPregnant_Status())) {
                //非孕非哺
                rbGravidaPregnant.setChecked(true);
            } else if ("1".equals(bean.getPregnant_Status())) {
                //妊娠
                rbGravid.setChecked(true);
                pregnantStatus = 1;
                mTvEndMenstruation.setText(StringUtils.getS(bean.getLast_Menstruation_Date()));
            } else if ("2".equals(bean.getPregnant_Status())) {
                //已分娩
                pregnantStatus = 2;
                rbDelivery.setChecked(true);
                mTvEndMenstruation.setText(StringUtils.getS(bean.getLast_Menstruation_Date()));
                tvDeliveredDate.setText(StringUtils.getS(bean.getDelivery_day()));
                tvDeliveredTime.setText(StringUtils.getS(bean.getDelivery_time()));
            }
            setRG(pregnantStatus);
        }

        Glide.with(this)
                .load(bean.getInfo_Photo())
                .placeholder(R.drawable.baseinfo_avatar)
                .error(R.drawable.baseinfo_avatar)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(mImgUser);
    }


    @OnClick({R.id.btn_next, R.id.tv_calc})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                ZhugeUtils.getInstance().setTrack("基本信息填写页-点击下一步");
                next();
                break;
            case R.id.tv_calc://计算工具
                // The calculator receives the current delivery date. Its result fills the
                // last-menstruation field, not the delivery field.
                DialogUtils.getCalcDialog(this, tvDeliveredDate.getText().toString(), new CalcDialog.OnSelect() {
                    @Override
                    public void onSelect(String date) {
                        mTvEndMenstruation.setText(date);
                    }
                });
                break;
        }
    }


    /**
     * Checks fields in screen order and stops at the first failure, so only one toast shows per
     * tap. The ID number is optional and is only checked when filled.
     */
    public void next() {
        if (mEtName.getText().toString().equals("")) {
            showToast("请填写姓名");
            return;
        } else if (StringUtils.getStringLength(mEtName.getText().toString()) > 10) {
            ToastUtils.showShort(this, "您输入的姓名过长,中文为5位,英文为10位");
            return;
        }

        if (mTvBord.getText().toString().equals("")) {
            showToast("请输入出生日期");
            return;
        }

        if (!mRbNationHan.isChecked() && !mRbNationOther.isChecked()) {
            showToast("请选择民族");
            return;
        }

        if (!mEtCard.getText().toString().equals("")) {
            try {
                if (!StringUtils.iDCardValidate(mEtCard.getText().toString())) {
                    showToast("请正确填写身份证信息");
                    return;
                }
            } catch (ParseException e) {
                // A birth date in the number that no calendar has fails the number too.
                e.printStackTrace();
                showToast("请正确填写身份证信息");
                return;
            }
        }

        if (!mRbHepatitisYes.isChecked() && !mRbHepatitisNo.isChecked()) {
            showToast("请选择是否乙肝");
            return;
        }

        if (!rbGravidaPregnant.isChecked() && !rbGravid.isChecked() && !rbDelivery.isChecked()) {
            showToast("请选择怀孕状态");
            return;
        }

        if (rbGravid.isChecked()) {//妊娠需要填入最后一次月经时间
            if (StringUtils.isEmpty(mTvEndMenstruation.getText().toString())) {
                showToast("请输入末次月经日期");
                return;
            }
        } else if (rbDelivery.isChecked()) {//已分娩需要填入最后一次月经时间以及分娩日期和时间
            if (StringUtils.isEmpty(mTvEndMenstruation.getText().toString())) {
                showToast("请输入末次月经日期");
                return;
            }
            if (StringUtils.isEmpty(tvDeliveredDate.getText().toString())) {
                showToast("请输入分娩日期");
                return;
            }
            if (StringUtils.isEmpty(tvDeliveredTime.getText().toString())) {
                showToast("请输入分娩时间");
                return;
            }
        }

        // Built before the dialog opens. Edits made while the dialog is showing are not included
        // in what gets sent.
        RequestPatientBean requestPatientBean = buildRequestPatientBean(false);

        DialogUtils.getConfirmDialog2(mContext, "请确保您的信息填写正确," +
                "否则将对您的使用造成影响。", "确定正确", "重新修改", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mPresenter.addOrModifyPatientInfo(requestPatientBean);
            }
        });
    }

    /**
     * With isDraft false, the photo is only mUrl, meaning a newly picked local file or null. With
     * isDraft true, the stored profile photo fills in when nothing was picked, and imgChange
     * records which case applies.
     */
    private RequestPatientBean buildRequestPatientBean(boolean isDraft) {
        // With neither nation button checked, which only a draft can reach, this stays null, so
        // the restored draft leaves the question unanswered. Hepatitis likewise stays null.
        String nation = mRbNationHan.isChecked() ? getString(R.string.han_nation) : mRbNationOther.isChecked() ? getString(R.string.other1) : null;
        /*
        乙肝转为Int型的代码
         */
        Integer hepatitis = mRbHepatitisYes.isChecked() ? Integer.valueOf(1) : mRbHepatitisNo.isChecked() ? Integer.valueOf(0) : null;
        String pregnantStatus = null;
        // With no pregnancy button checked, which only a draft can reach, the status stays null.
        if (rbGravidaPregnant.isChecked()){
            //非孕非哺
            pregnantStatus = "0";
        }else if (rbDelivery.isChecked()){
            //已分娩
            pregnantStatus = "2";
        }else if (rbGravid.isChecked()){
            //妊娠
            pregnantStatus = "1";
        }

        /*
        记录所有相应的值
         */
        RequestPatientBean bean = new RequestPatientBean();
        bean.setFull_Name(mEtName.getText().toString());
        bean.setBirth_Date(mTvBord.getText().toString());
        bean.setNation(nation);
        bean.setId_Number(mEtCard.getText().toString());
        bean.setIs_Hepatitis(hepatitis);
        bean.setPregnant_Status(pregnantStatus);
        // Menstruation and delivery fields are only set for the statuses that show them. Hidden
        // rows are not sent even if they hold old text.
        if ("1".equals(pregnantStatus)){//妊娠
            bean.setLast_Menstruation_Date(mTvEndMenstruation.getText().toString());
        }else if ("2".equals(pregnantStatus)){//已分娩
            bean.setLast_Menstruation_Date(mTvEndMenstruation.getText().toString());
            bean.setDelivery_day(tvDeliveredDate.getText().toString());
            bean.setDelivery_time(tvDeliveredTime.getText().toString());
        }
        if (isDraft) {
            String photo = LocalStorage.user == null ? null : LocalStorage.user.getInfo_Photo();
            photo = mUrl != null ? mUrl : photo;
            bean.setInfo_Photo(photo);
            bean.setImgChange(mUrl != null);//标记头像是否为本地选择
        } else {
            bean.setInfo_Photo(mUrl);
        }
        bean.setUser_Id(LocalStorage.getInstance().getId());
        return bean;
    }


    @OnClick({R.id.llyt_information_born, R.id.tv_end_menstruation, R.id.tv_delivered_date, R.id.tv_delivered_time})
    public void selectDate(View v) {
        switch (v.getId()) {
            case R.id.llyt_information_born://出生日期选着
                DialogUtils.getDatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                        // DatePicker months are zero-based, hence the + 1. For example, month
                        // index 0 and day 5 become "-01-05".
                        mTvBord.setText(String.format("%04d-%02d-%02d", i, i1 + 1, i2));
                    }
                }).show();
                break;
            case R.id.tv_end_menstruation://末次月经日期
                // The current delivery date is passed as a bound for the last-menstruation picker.
                DialogUtils.getDatePickerDialogStartEnd(mContext, tvDeliveredDate.getText().toString(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                        mTvEndMenstruation.setText(String.format("%04d-%02d-%02d", i, i1 + 1, i2));
                    }
                }).show();
                break;
            case R.id.tv_delivered_date://分娩日期
                String menstruationDateStr = mTvEndMenstruation.getText().toString();//末次月经时间
                if (StringUtils.noEmpty(menstruationDateStr)) {
                    // When a last-menstruation date exists, DateUtils compares it, offset by 196,
                    // with today. A date after today blocks the delivery picker until that date is
                    // corrected.
                    int compare = DateUtils.compareDate(DateUtils.getDate(menstruationDateStr, 196), DateUtils.getToDay());
                    if (compare > 0) {//末次月经时间不合理，提示重新填写
                        ToastUtils.showShort(this,"您的怀孕状态或末次月经时间填写有误，请重新填写");
                        return;
                    }
                }
                DialogUtils.getDeliverDialog(this, mTvEndMenstruation.getText().toString(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        tvDeliveredDate.setText(String.format("%04d-%02d-%02d", year, monthOfYear + 1, dayOfMonth));
                        // Picking a delivery date opens the time selector straight away. The
                        // selector writes into tvDeliveredTime itself, so the click listener has
                        // nothing to do.
                        DialogUtils.getSelectTimeMenstruationDialog(BaseInformationActivity.this, tvDeliveredTime, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                    }
                }).show();
                break;
            case R.id.tv_delivered_time://分娩时间
                DialogUtils.getSelectTimeMenstruationDialog(this, tvDeliveredTime, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                break;
        }
    }

    /*
   调用本地相册
    */
    @OnClick(R.id.img_information_user)
    public void selectImage(View view) {
        mPhotoHelper = new PhotoHelper(this, (ArrayList) mUrls);
        // Single-select mode, so the gallery callback only reads paths.get(0).
        mPhotoHelper.SingleMode(true);
        mPhotoHelper.openGrally();
    }


    @Override
    public void showProgressDialog() {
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive before any avatar tap have no helper to handle them and are dropped.
        if (mPhotoHelper != null) {
            mPhotoHelper.handleResult(requestCode, resultCode, data, new PhotoCallBack() {
                @Override
                public void onCameraBack(File file) {
                    // Either source only sets mUrl. The upload itself happens when the form is
                    // submitted.
                    mUrl = file.getAbsolutePath();
                    mPhotoHelper.setImageView(mImgUser, Uri.fromFile(file), 0f);
                }

                //相册回调
                @Override
                public void onback(ArrayList<String> paths) {
                    mUrl = paths.get(0);
                    mPhotoHelper.setImageView(mImgUser, paths.get(0), 0f);
                }
            });
        }
    }

    @Override
    public void toThank() {
        ThankActivity.startActivity(mContext);
        // Each navigation call finishes this screen, so Back does not return to the submitted
        // form.
        finish();
    }

    @Override
    public void toSmallRelease() {
        SmallReleaseActivity.startActivity(mContext);
        finish();
    }

    @Override
    public void toCompleteRelease() {
        MainActivity.startActivity(mContext);
        finish();
    }

    @Override
    public void toBindDocor() {
        BindDoctorActivity.startActivity(mContext);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_information;
    }

    @Override
    protected ProgressLayout getLoadingView() {
        // No in-layout loading view. Progress is shown with mProgressDialog instead.
        return null;
    }

}
