/*
 * Shows the patient's bound doctors in three sections (infection, gynecology/obstetrics and
 * pediatrics) and lets the user bind a doctor to a section. On start it asks DoctorPresenter for
 * the current doctors. addDoctor then switches each section between its empty and filled layouts
 * through hideHavaData and showHavaData, numbering the sections 1, 2 and 3. A bind button sends
 * the stored user's hospital to BindPresenter; the list callbacks open a name picker, and a pick
 * calls bindDoctor with that doctor's id in the section's argument slot. bindSuccess reloads the
 * doctors so the bound section redraws, and one ProgressDialog serves the show and hide callbacks.
 */
package com.hq.hepatitis.ui.my.doctor;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hq.hepatitis.R;
import com.hq.hepatitis.base.ToolbarActivity;
import com.hq.hepatitis.bean.DoctorBean;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.ui.my.bind.BindConstract;
import com.hq.hepatitis.ui.my.bind.BindPresenter;
import com.hq.hepatitis.utils.DialogUtils;
import com.hq.hepatitis.viewmodel.HospitalModel;
import com.hq.hepatitis.viewmodel.MyDoctorModel;
import com.hq.hepatitis.widget.dialog.NotificationDialog;
import com.hq.library.widget.CircleImageView;
import com.hq.library.widget.ProgressLayout;
import com.hyphenate.easeui.utils.ZhugeUtils;

import java.util.List;

/**
 * Implements both view contracts so the doctor-loading presenter and the binding presenter both
 * report back to this one activity.
 */
public class DoctorActivity extends ToolbarActivity<DoctorPresenter> implements DoctorConstract.View ,BindConstract.View{
    /**
     * The picker's click handler reads these fields at click time rather than a copy, so the
     * chosen index is resolved against whichever list was stored last for that section.
     */
    List<DoctorBean> mInfectionsList = null;
    List<DoctorBean> mGynecologysList = null;
    List<DoctorBean> mPediatricsList = null;
    /**
     * Id of the doctor last picked in each section; each is passed straight to bindDoctor in its
     * own argument slot.
     */
    String mInfectionDoctorId = null;
    String mGynecologyDoctorId = null;
    String mPediatricsId = null;
    /**
     * Second presenter, created next to mPresenter, used for doctor lists and binding, and
     * detached in onDestroy.
     */
    BindPresenter mBindPresenter;


    @Bind(R.id.img_doctor_infection)
    CircleImageView mImgInfectionAvatar;
    @Bind(R.id.img_doctor_pediatrics)
    CircleImageView mImgPediatricsAvatar;
    @Bind(R.id.llyt_doctor_infection_no)
    LinearLayout mLyDoctorInfectionNo;
    @Bind(R.id.tv_doctor_infection_name)
    TextView mTvInfectionName;
    @Bind(R.id.tv_doctor_infection_hos)
    TextView mTvInfectionHospital;
    @Bind(R.id.btn_doctor_bind_infection)
    TextView mBtnBindInfection;
    @Bind(R.id.llyt_doctor_infection_content_no)
    LinearLayout mLyDoctorInfectionContentNo;
    @Bind(R.id.tv_doctor_infection_zhice)
    TextView mTvInfectionPosition;
    @Bind(R.id.tv_doctor_infection_zhuang)
    TextView mTvInfectionMajor;
    @Bind(R.id.llyt_doctor_infection_content_hava)
    LinearLayout mLyInfectionContentHava;
    @Bind(R.id.tv_doctor_infection)
    TextView mTvInfection;

    @Bind(R.id.img_doctor_gynecology)
    CircleImageView mImgObstetrics;
    @Bind(R.id.llyt_doctor_gynecology_no)
    LinearLayout mLyObstetricsNo;
    @Bind(R.id.tv_doctor_gynecology_name)
    TextView mTvObstetricsName;
    @Bind(R.id.tv_doctor_gynecology_hos)
    TextView mTvObstetricsHospital;
    @Bind(R.id.llyt_doctor_gynecology_hava)
    LinearLayout mLyObstetricsHava;
    @Bind(R.id.btn_doctor_bind_gynecology)
    TextView mBtnBindObstetrics;
    @Bind(R.id.llyt_doctor_gynecology_content_no)
    LinearLayout mLyObstetricsContentNo;
    @Bind(R.id.tv_doctor_gynecology_zhice)
    TextView mTvObstetricsPosition;
    @Bind(R.id.tv_doctor_gynecology_zhuang)
    TextView mTvObstetricsMajor;
    @Bind(R.id.llyt_doctor_gynecology_content_hava)
    LinearLayout mLyObstetricsContentHava;
    @Bind(R.id.tv_doctor_gynecology)
    TextView mTvObstetrics;
    @Bind(R.id.llyt_doctor_pediatrics_no)
    LinearLayout mLyPediatricsNo;
    @Bind(R.id.tv_doctor_pediatrics_name)
    TextView mTvPediatricsName;
    @Bind(R.id.tv_doctor_pediatrics_hos)
    TextView mTvPediatricsHospital;
    @Bind(R.id.btn_doctor_bind_pediatrics)
    TextView mBtnBindPediatrics;
    @Bind(R.id.llyt_doctor_pediatrics_content_no)
    LinearLayout mLyPediatricsContentNo;
    @Bind(R.id.tv_doctor_pediatrics_zhice)
    TextView mTvPediatricsPosition;
    @Bind(R.id.tv_doctor_pediatrics_zhuang)
    TextView mTvPediatricsMajor;
    @Bind(R.id.llyt_doctor_pediatrics_content_hava)
    LinearLayout mLyPediatricsContentHava;
    @Bind(R.id.tv_doctor_pediatrics)
    TextView mTvPediatrics;

    /**
     * These two layouts are declared apart from their groups but are bound the same way and
     * toggled by hideHavaData and showHavaData with the rest of their section.
     */
    @Bind(R.id.llyt_doctor_infection_hava)
    LinearLayout mlyDoctorInfectionHava;
    @Bind(R.id.llyt_doctor_pediatrics_hava)
    LinearLayout mLyPediatricsHava;
    /**
     * Created once in initViewAndEvents and reused; the show and hide callbacks check isShowing,
     * so repeated calls have no extra effect.
     */
    protected ProgressDialog mProgressDialog;

    /**
     * No extras are put on the intent; the screen loads all of its data itself once started.
     */
    public static void startActivity(Context mContext) {
        Intent mDoctorIntent = new Intent(mContext, DoctorActivity.class);
        mContext.startActivity(mDoctorIntent);
    }

    @Override
    protected void initPresenter() {
        // Both presenters must exist before initViewAndEvents runs, since it calls
        // mPresenter.getMyDoctor and the bind buttons call mBindPresenter.
        mPresenter = new DoctorPresenter(mContext, this);
        mBindPresenter=new BindPresenter(mContext,this);

    }

    @Override
    protected void initViewAndEvents() {
        setTitleBackBtn("我的医生");
        // The help item records a tracking event and opens a NotificationDialog of the doctor
        // type; returning false reports the item click as not handled.
        showRightMenu(R.menu.menu_doctor, new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                ZhugeUtils.getInstance().setTrack("我的医生-点击帮助");

                new NotificationDialog(mContext, NotificationDialog.DOCTOR_TYPT, null).show();
                return false;
            }
        });
        // The dialog is assigned before the doctors are requested, so show or hide callbacks that
        // come later find the field set.
        mProgressDialog = DialogUtils.showProgressDialog(mContext, "正在绑定中");

        // Requests the current doctors; addDoctor is the view callback that draws them.
        mPresenter.getMyDoctor();
    }

    @Override
    protected ProgressLayout getLoadingView() {
        // Looked up by id on each call rather than held in a @Bind field.
        return (ProgressLayout) ButterKnife.findById(this, R.id.my_progress);
    }

    @Override
    public void addDoctor(MyDoctorModel mDoctor) {
        // With all three flags false, all three sections go empty at once, the same result the
        // per-section checks below give.
        if (mDoctor.hasPediatrics == false && mDoctor.hasInfection == false && mDoctor.hasObstetrics == false) {
            hideHavaData(1);
            hideHavaData(2);
            hideHavaData(3);
        } else {
            if (mDoctor.hasInfection == false) {
                hideHavaData(1);
            } else {
                showHavaData(1);
                mTvInfectionName.setText(mDoctor.infection.name);
                mTvInfectionHospital.setText(mDoctor.infection.hospital);
                mTvInfectionPosition.setText(mDoctor.infection.position);
                mTvInfectionMajor.setText(mDoctor.infection.major);
                // error() shows R.drawable.painting when the avatar fails to load, and dontAnimate
                // skips Glide's transition when the image appears.
                Glide.with(DoctorActivity.this).load(mDoctor.infection.avatar).error(R.drawable.painting).dontAnimate().into(mImgInfectionAvatar);
                // Set again on every addDoctor call; each call replaces the view's previous
                // listener, so a reload after binding does not stack listeners.
                mImgInfectionAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AttendingDoctorActiity.startActivity(v.getContext(),1);
                        ZhugeUtils.getInstance().setEvent("医生信息");
                    }
                });
            }
            if (mDoctor.hasObstetrics == false) {
                hideHavaData(2);
            } else {
                showHavaData(2);
                mTvObstetricsName.setText(mDoctor.obstetrics.name);
                mTvObstetricsHospital.setText(mDoctor.obstetrics.hospital);
                mTvObstetricsPosition.setText(mDoctor.obstetrics.position);
                mTvObstetricsMajor.setText(mDoctor.obstetrics.major);
                Glide.with(DoctorActivity.this).load(mDoctor.obstetrics.avatar).dontAnimate().error(R.drawable.painting).into(mImgObstetrics);

                mImgObstetrics.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes 2, the same section number hideHavaData and showHavaData use for
                        // gynecology.
                        AttendingDoctorActiity.startActivity(v.getContext(),2);
                        ZhugeUtils.getInstance().setEvent("医生信息");

                    }
                });
            }
            if (mDoctor.hasPediatrics == false) {
                hideHavaData(3);
            } else {
                showHavaData(3);
                mTvPediatricsName.setText(mDoctor.pediatrics.name);
                mTvPediatricsHospital.setText(mDoctor.pediatrics.hospital);

                mTvPediatricsPosition.setText(mDoctor.pediatrics.position);
                mTvPediatricsMajor.setText(mDoctor.pediatrics.major);
                Glide.with(DoctorActivity.this).load(mDoctor.pediatrics.avatar).error(R.drawable.painting).dontAnimate().into(mImgPediatricsAvatar);
                mImgPediatricsAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AttendingDoctorActiity.startActivity(v.getContext(),3);
                        ZhugeUtils.getInstance().setEvent("医生信息");
                    }
                });
            }
        }
    }

    @Override
    @Deprecated
    public void setHosptials(List<HospitalModel> mHospitalList) {

    }

    /**
     * Switches a section to its empty state: the no layouts become visible and the filled layouts
     * and label go GONE so they take no space. 1 is infection, 2 gynecology, and any other value,
     * not only 3, acts on pediatrics.
     */
    private void hideHavaData(int type) {
        if (type == 1) {
            mLyDoctorInfectionNo.setVisibility(View.VISIBLE);
            mlyDoctorInfectionHava.setVisibility(View.GONE);
            mTvInfection.setVisibility(View.GONE);
            mLyInfectionContentHava.setVisibility(View.GONE);
            mLyDoctorInfectionContentNo.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            mLyObstetricsHava.setVisibility(View.GONE);
            mLyObstetricsNo.setVisibility(View.VISIBLE);
            mLyObstetricsContentHava.setVisibility(View.GONE);
            mLyObstetricsContentNo.setVisibility(View.VISIBLE);
            mTvObstetrics.setVisibility(View.GONE);
        } else {
            mLyPediatricsContentHava.setVisibility(View.GONE);
            mLyPediatricsContentNo.setVisibility(View.VISIBLE);
            mLyPediatricsHava.setVisibility(View.GONE);
            mLyPediatricsNo.setVisibility(View.VISIBLE);
            mTvPediatrics.setVisibility(View.GONE);
        }
    }

    /**
     * Exact inverse of hideHavaData for the same section numbers; the two must keep toggling the
     * same five views per section, or a section could show both states at once.
     */
    private void showHavaData(int type) {
        if (type == 1) {
            mLyDoctorInfectionNo.setVisibility(View.GONE);
            mlyDoctorInfectionHava.setVisibility(View.VISIBLE);
            mTvInfection.setVisibility(View.VISIBLE);
            mLyInfectionContentHava.setVisibility(View.VISIBLE);
            mLyDoctorInfectionContentNo.setVisibility(View.GONE);
        } else if (type == 2) {
            mLyObstetricsHava.setVisibility(View.VISIBLE);
            mLyObstetricsNo.setVisibility(View.GONE);
            mLyObstetricsContentHava.setVisibility(View.VISIBLE);
            mLyObstetricsContentNo.setVisibility(View.GONE);
            mTvObstetrics.setVisibility(View.VISIBLE);
        } else {
            mLyPediatricsContentHava.setVisibility(View.VISIBLE);
            mLyPediatricsContentNo.setVisibility(View.GONE);
            mLyPediatricsHava.setVisibility(View.VISIBLE);
            mLyPediatricsNo.setVisibility(View.GONE);
            mTvPediatrics.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Clicks reach this method through the listeners set in the binder; the view id selects which
     * section's doctor list is requested for the stored user's hospital.
     */
    @OnClick({R.id.btn_doctor_bind_gynecology, R.id.btn_doctor_bind_infection, R.id.btn_doctor_bind_pediatrics})
    public void onClick(View view) {
        int id = view.getId();
        // Tracking and the lookup are skipped when no user is stored.
        if(LocalStorage.getUser()!=null){
            ZhugeUtils.getInstance().setTrack("我的医生-点击绑定医生");
        } else {
            return;
        }

        // Each case asks BindPresenter for one section's doctors; setInfectionsList,
        // setGynecologysList and setPediatricsList are the view callbacks that receive such lists.
        // An id matching no case does nothing.
        switch (id) {
            case R.id.btn_doctor_bind_gynecology:
                mBindPresenter.getGynecologyDoctor(LocalStorage.getUser().getPatient_Hospital());
                break;
            case R.id.btn_doctor_bind_infection:
                mBindPresenter.getInfectionDoctor(LocalStorage.getUser().getPatient_Hospital());
                break;
            case R.id.btn_doctor_bind_pediatrics:
                mBindPresenter.getPediatrics(LocalStorage.getUser().getPatient_Hospital());
                break;
        }
    }


    @Override
    public void setInfectionsList(List<DoctorBean> doctorList) {
        // The list is stored before the dialog opens because the dialog's click handler reads this
        // field, not the parameter.
        mInfectionsList = doctorList;
        openinfectionDoctorDialog();
    }

    @Override
    public void setGynecologysList(List<DoctorBean> doctorList) {
        mGynecologysList = doctorList;
        openinGynecologyDoctorDialog();
    }

    @Override
    public void setPediatricsList(List<DoctorBean> doctorList) {
        mPediatricsList = doctorList;
        openinPediatricsDoctorDialog();
    }

    @Override
    public void showProgressDialog() {
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void bindSuccess(String msg) {
           // msg is ignored; all doctors are reloaded so the newly bound section switches to its
           // filled layout through addDoctor.
           mPresenter.getMyDoctor();
    }

    @Override
    public void hideProgressDialog() {
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
    private void openinfectionDoctorDialog() {
        // Names are built in list order so the dialog's which index maps straight back to
        // mInfectionsList: tapping the second name gives which=1 and binds the doctor at index 1.
        // An empty list gives a dialog with no entries.
        String[] name = new String[mInfectionsList.size()];
        for (int i = 0, size = mInfectionsList.size(); i < size; i++) {
            name[i] = mInfectionsList.get(i).getDoctor_Name();
        }
        DialogUtils.getListDialog(this, name, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                mInfectionDoctorId = mInfectionsList.get(which).getUser_Id();
                // The infection id goes in the first doctor slot with the other two null; only the
                // slot differs between the three pickers. The hospital here comes from
                // getHospital_Id, while the list was requested with getPatient_Hospital.
                mBindPresenter.bindDoctor(LocalStorage.getUser().getHospital_Id(), mInfectionDoctorId, null, null);

            }
        });
    }

    private void openinGynecologyDoctorDialog() {
        String[] name = new String[mGynecologysList.size()];
        for (int i = 0, size = mGynecologysList.size(); i < size; i++) {
            name[i] = mGynecologysList.get(i).getDoctor_Name();
        }
        DialogUtils.getListDialog(this, name, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                mGynecologyDoctorId = mGynecologysList.get(which).getUser_Id();
                // Gynecology id in the second slot, the other two null.
                mBindPresenter.bindDoctor(LocalStorage.getUser().getHospital_Id(), null, mGynecologyDoctorId, null);

            }
        });
    }

    private void openinPediatricsDoctorDialog() {
        String[] name = new String[mPediatricsList.size()];
        for (int i = 0, size = mPediatricsList.size(); i < size; i++) {
            name[i] = mPediatricsList.get(i).getDoctor_Name();
        }
        DialogUtils.getListDialog(this, name, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                mPediatricsId = mPediatricsList.get(which).getUser_Id();

                // Pediatrics id in the third slot, the other two null.
                mBindPresenter.bindDoctor(LocalStorage.getUser().getHospital_Id(), null, null, mPediatricsId);
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so no dialog window stays attached to the activity once
        // it is destroyed.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
        // Null-checked so onDestroy still completes if mBindPresenter was never created.
        if(mBindPresenter!=null){
            mBindPresenter.detachView();
        }
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id bound in DoctorActivity$$ViewBinder, or binding fails
        // on the first missing one.
        return R.layout.activity_my_bindoctor;
    }
}
