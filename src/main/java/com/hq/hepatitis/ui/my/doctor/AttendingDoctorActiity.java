/*
 * Shows one doctor's profile, clinic times and notice, and lets the patient open a one-to-one chat
 * with that doctor. startActivity puts an integer type in the intent; initViewAndEvents reads it,
 * shows a loading dialog and asks the presenter for data, which comes back through showResult or
 * one of the error views. The chat peer's phone and display name are filled in by showResult and
 * read later by onClick, so they hold data only after a result has arrived.
 */
package com.hq.hepatitis.ui.my.doctor;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.ToolbarActivity;
import com.hq.hepatitis.bean.DoctorInfoBean;
import com.hq.hepatitis.utils.DialogUtils;
import com.hq.hepatitis.utils.PhotoHelper;
import com.hq.hepatitis.utils.StringUtils;
import com.hq.hepatitis.widget.TimeView;
import com.hq.library.widget.ProgressLayout;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.hyphenate.easeui.utils.ZhugeUtils;

import java.util.List;

public class AttendingDoctorActiity extends ToolbarActivity<AttendingDoctorPresenter> implements AttendingDoctorConstract.View {

    public static final String DOCTOR_TYPE = "doctor_type";
    @Bind(R.id.img_information_user)
    ImageView imgInformationUser;
    @Bind(R.id.tv_ks)
    TextView tvKs;
    @Bind(R.id.tv_doctor_title)
    TextView tvDoctorTitle;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_doctor_description)
    TextView tvDoctorDescription;
    @Bind(R.id.btn_doctor)
    TextView btnDoctor;
    @Bind(R.id.tv_speciality)
    TextView tvSpeciality;
    @Bind(R.id.tv_notification)
    TextView tvNotification;
    @Bind(R.id.timeV)
    TimeView timeV;
    private ProgressDialog progressDialog;
    /**
     * 0 selects the patient's own bound doctor; any other value is sent as the argument of the
     * detail request. A missing extra also reads as 0.
     */
    private int doctorType;
    private String doctorPhone, doctorName;
    private View.OnClickListener tryAgain;

    public static void startActivity(Context context, int doctorType) {
        Intent intent = new Intent(context, AttendingDoctorActiity.class);
        intent.putExtra(DOCTOR_TYPE, doctorType);
        context.startActivity(intent);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new AttendingDoctorPresenter(mContext, this);
    }

    @OnClick({R.id.btn_doctor})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_doctor:
                // Records a tracking event first, then opens a chat addressed to doctorPhone as
                // the peer, with the current user and the doctor's name plus a label as the title.
                ZhugeUtils.getInstance().setTrack("医生信息-点击联系医生");
                ChatActivity.startActivity(this, ChatActivity.CHATTYPE_SINGLE, doctorPhone,
                        PreferenceManager.getInstance().getCurrentUsername(),
                        doctorName + " (主治医生)");
                break;
        }
    }

    @Override
    protected void initViewAndEvents() {
        setTitleBackBtn("医生信息");
        doctorType = getIntent().getIntExtra(DOCTOR_TYPE, 0);
        progressDialog = DialogUtils.showProgressDialog(this, "正在加载...");
        mPresenter.getDoctorInfo(doctorType);
        // Kept in a field so the net-error, failed and empty views can all reuse it; each retry
        // repeats the same request with the same doctorType.
        tryAgain = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.getDoctorInfo(doctorType);
            }
        };
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_attending_doctor;
    }

    @Override
    protected ProgressLayout getLoadingView() {
        return ButterKnife.findById(this, R.id.progress);
    }

    @Override
    public void showProgressDialog() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void hideProgressDialog() {
        // hide keeps the dialog object, so a later showProgressDialog can show it again.
        if (progressDialog.isShowing()) {
            progressDialog.hide();
        }
    }

    @Override
    public void showNetErrorView() {
        mProgressLayout.showNetError(tryAgain);
    }

    @Override
    public void showFailedView(String msg) {
        // The message is not displayed; every failure shows the same retry view.
        mProgressLayout.showFailed(tryAgain);
    }

    @Override
    public void showNoneData() {
        mProgressLayout.showNone(tryAgain);
    }

    @Override
    public void showResult(DoctorInfoBean result) {
        if (result == null) {
            return;
        }
        final DoctorInfoBean.InfectionVoBean doctor = result.getDoctorVo();
        if (doctor != null) {
            PhotoHelper.setCircleImageView(imgInformationUser, doctor.getDoctor_Photo(), R.drawable.avter);
            tvKs.setText(StringUtils.getS(doctor.getDepartment_Name()));
            tvDoctorTitle.setText(StringUtils.getS(doctor.getTitle_Name()));
            tvName.setText(StringUtils.getS(doctor.getDoctor_Name()));
            // For a specific doctor the contact button appears only when that doctor's phone
            // matches the stored major doctor; for type 0 the chat always targets the stored major
            // doctor, whatever phone the result carries.
            if (doctorType != 0) {
                doctorPhone = doctor.getDoctor_Phone();
                btnDoctor.setVisibility(PreferenceManager.getInstance().getMajorDoctor().equals(doctorPhone) ?
                        View.VISIBLE : View.GONE);
            } else {
                doctorPhone = PreferenceManager.getInstance().getMajorDoctor();
                btnDoctor.setVisibility(View.VISIBLE);
            }
            doctorName = StringUtils.getS(doctor.getDoctor_Name());
            tvDoctorDescription.setText(StringUtils.getS(doctor.getHospital_Name()));
            tvSpeciality.setText(StringUtils.getS(doctor.getDoctor_Major()));
        }
        // Visibility is set in both branches so a reload without a notice hides a notice shown
        // earlier.
        if (StringUtils.noEmpty(result.getDoctor_shortNotice())) {
            tvNotification.setText("通知：" + result.getDoctor_shortNotice());
            tvNotification.setVisibility(View.VISIBLE);
        } else {
            tvNotification.setVisibility(View.GONE);
        }
        List<String> values = result.getDoctor_clinicTime();
        // A null or empty list leaves the time view as it was, so earlier values stay after a
        // reload that has no times.
        if (values != null && values.size() > 0)
            timeV.setValues(values);
    }
}
