/*
 * Screen where a patient picks a hospital and at most one doctor in each of three specialties,
 * then binds to them. The hospital comes back from ChooseDoctorActivity through onActivityResult.
 * Tapping a specialty row either asks the presenter for doctors or reuses a cached list, and the
 * presenter answers through the set*List callbacks, which cache the list and open a pick dialog.
 * Each pick stores a doctor id per specialty, which onBindClick sends to the presenter; success
 * shows a dialog with the patient code and then opens the main screen.
 */
package com.hq.hepatitis.ui.my.bind;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.ToolbarActivity;
import com.hq.hepatitis.bean.DoctorBean;
import com.hq.hepatitis.ui.main.MainActivity;
import com.hq.hepatitis.ui.my.information.ChooseDoctorActivity;
import com.hq.hepatitis.utils.DialogUtils;
import com.hq.hepatitis.utils.StringUtils;
import com.hq.hepatitis.viewmodel.HospitalModel;
import com.hq.hepatitis.widget.dialog.SerialNumberDialog;
import com.hq.library.utils.AppManager;
import com.hq.library.widget.ProgressLayout;
import com.hyphenate.easeui.utils.ZhugeUtils;

import java.util.List;

public class BindDoctorActivity extends ToolbarActivity<BindPresenter> implements BindConstract.View {

    @Bind(R.id.tv_person_hospital)
    TextView tvPersonHospital;
    @Bind(R.id.tv_person_infection)
    TextView tvPersonInfection;
    @Bind(R.id.tv_person_gynecology)
    TextView tvPersonGynecology;
    @Bind(R.id.tv_person_pediatrics)
    TextView tvPersonPediatrics;

    /**
     * Per-specialty doctor caches. Null means nothing has been fetched for the current hospital,
     * so a row tap sends a request instead of opening the dialog.
     */
    List<DoctorBean> infectionDoctor = null;
    List<DoctorBean> gynecologyDoctor = null;
    List<DoctorBean> pediatrics = null;

    /**
     * The ids sent on bind. A null specialty id means no doctor was picked, and onBindClick
     * requires at least one of the three to be non-null.
     */
    String hospitailId;
    String infectionDoctorId = null;
    String gynecologyDoctorId = null;
    String pediatricsId = null;
    /**
     * Request code that onActivityResult checks before it accepts a hospital result.
     */
    private static final int CHOOSE_REQUESR_CODE = 256;
    protected ProgressDialog progressDialog;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, BindDoctorActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new BindPresenter(mContext, this);
    }

    @Override
    protected void initViewAndEvents() {
        ZhugeUtils.getInstance().setTrack("进入绑定医生页");
        setTitleBackBtn("绑定医生", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back clears the whole activity stack through AppManager, not just this screen.
                AppManager.getAppManager().finishAllActivity();
            }
        });
        // The dialog is only created here, so showProgressDialog and hideProgressDialog rely on
        // this having run first.
        progressDialog = DialogUtils.showProgressDialog(mContext,"正在绑定中");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_dotor;
    }

    @Override
    protected ProgressLayout getLoadingView() {
        return null;
    }

    @OnClick({R.id.llyt_person_gynecology, R.id.llyt_person_hospital, R.id.llyt_person_infection, R.id.llyt_person_pediatrics})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llyt_person_hospital:
                Intent intent = new Intent(mContext, ChooseDoctorActivity.class);
                intent.putExtra("form", 1);
                startActivityForResult(intent, CHOOSE_REQUESR_CODE);
                break;
            case R.id.llyt_person_infection:
                // Each specialty row is blocked until a hospital is chosen, which is judged by
                // whether the hospital label is empty.
                if (tvPersonHospital.getText().toString().equals("")) {
                    showToast("请先选择医院");
                    return;
                }
                // The first tap fetches the list, and the dialog opens later from
                // setInfectionsList. If the presenter gets an empty list it only shows a toast, so
                // the cache stays null and the next tap fetches again.
                if (infectionDoctor == null) {
                    mPresenter.getInfectionDoctor(tvPersonHospital.getText().toString());
                } else {
                    openinfectionDoctorDialog();
                }
                break;
            case R.id.llyt_person_gynecology:
                if (tvPersonHospital.getText().toString().equals("")) {
                    showToast("请先选择医院");
                    return;
                }
                if (gynecologyDoctor == null) {
                    mPresenter.getGynecologyDoctor(tvPersonHospital.getText().toString());
                } else {
                    openinGynecologyDoctorDialog();
                }
                break;
            case R.id.llyt_person_pediatrics:
                if (tvPersonHospital.getText().toString().equals("")) {
                    showToast("请先选择医院");
                    return;
                }
                if (pediatrics == null) {
                    mPresenter.getPediatrics(tvPersonHospital.getText().toString());
                } else {
                    openinPediatricsDoctorDialog();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and other request codes are ignored.
        if (resultCode == RESULT_OK && requestCode == CHOOSE_REQUESR_CODE) {
            if (tvPersonHospital != null) {
                tvPersonHospital.setText(StringUtils.getS(data.getStringExtra("hospital_name")));
            }
            hospitailId = data.getStringExtra("hospital_id");

            // Changing hospital drops the cached lists and the picks. For example, after picking
            // an infection doctor at hospital A and then choosing hospital B, infectionDoctorId is
            // null again and the row is blank, so a doctor from A is never sent with B's id.
            infectionDoctor = null;
            gynecologyDoctor = null;
            pediatrics = null;

            infectionDoctorId = null;
            gynecologyDoctorId = null;
            pediatricsId = null;

            tvPersonInfection.setText("");
            tvPersonPediatrics.setText("");
            tvPersonGynecology.setText("");
        }
    }

    @Override
    @Deprecated
    public void setHosptials(List<HospitalModel> list) {

    }


    @Override
    public void setInfectionsList(List<DoctorBean> list) {
        // Caching the list lets later taps reopen the dialog without another request.
        infectionDoctor = list;
        openinfectionDoctorDialog();
    }

    @Override
    public void setGynecologysList(List<DoctorBean> list) {
        gynecologyDoctor = list;
        openinGynecologyDoctorDialog();
    }

    @Override
    public void setPediatricsList(List<DoctorBean> list) {
        pediatrics = list;
        openinPediatricsDoctorDialog();
    }

    @Override
    public void showProgressDialog() {
        // Checking isShowing makes a second show call a no-op.
        if(!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void bindSuccess(String patientCode) {
        // Navigation waits for the dialog's dismiss callback; only then is MainActivity started
        // and this screen finished.
        DialogUtils.getSerialDialog(mContext, patientCode, new SerialNumberDialog.OnDismissClick() {
            @Override
            public void onClick() {
                MainActivity.startActivity(mContext);
                finish();
            }
        });
    }

    @Override
    public void hideProgressDialog() {
        if (progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    @OnClick(R.id.btn_bind_sure)
    public void onBindClick(View view) {
        if (tvPersonHospital.getText().toString().equals("")) {
            showToast("请先选择医院");
            return;
        }
        // Unpicked specialties reach the presenter as null ids. For example, picking only a
        // pediatrics doctor sends (hospitailId, null, null, pediatricsId).
        if (infectionDoctorId == null && gynecologyDoctorId == null && pediatricsId == null) {
            showToast("请至少选择一位医生");
        } else {
            ZhugeUtils.getInstance().setTrack("绑定医生页-点击确定");
            mPresenter.bindDoctor(hospitailId, infectionDoctorId, gynecologyDoctorId, pediatricsId);
        }

    }

    private void openinfectionDoctorDialog() {
        // Names are copied in list order, so the dialog's which index is also the index of the
        // DoctorBean whose user id gets stored.
        final String[] infection = new String[infectionDoctor.size()];
        for (int i = 0, size = infectionDoctor.size(); i < size; i++) {
            infection[i] = infectionDoctor.get(i).getDoctor_Name();
        }
        DialogUtils.getListDialog(BindDoctorActivity.this, infection, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tvPersonInfection.setText(infection[which]);
                infectionDoctorId = infectionDoctor.get(which).getUser_Id();
            }
        });
    }

    private void openinGynecologyDoctorDialog() {
        // Uses the same index mapping as the infection dialog, for the gynecology list and
        // gynecologyDoctorId.
        final String[] geynecology = new String[gynecologyDoctor.size()];
        for (int i = 0, size = gynecologyDoctor.size(); i < size; i++) {
            geynecology[i] = gynecologyDoctor.get(i).getDoctor_Name();
        }
        DialogUtils.getListDialog(BindDoctorActivity.this, geynecology, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tvPersonGynecology.setText(geynecology[which]);
                gynecologyDoctorId = gynecologyDoctor.get(which).getUser_Id();
            }
        });
    }

    private void openinPediatricsDoctorDialog() {
        // Uses the same index mapping for the pediatrics list, storing pediatricsId.
        final String[] pediatric = new String[pediatrics.size()];
        for (int i = 0, size = pediatrics.size(); i < size; i++) {
            pediatric[i] = pediatrics.get(i).getDoctor_Name();
        }
        DialogUtils.getListDialog(BindDoctorActivity.this, pediatric, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tvPersonPediatrics.setText(pediatric[which]);
                pediatricsId = pediatrics.get(which).getUser_Id();
            }
        });
    }

}
