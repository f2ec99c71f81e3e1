/*
 * Contract between the doctor-binding screen and its presenter. The presenter loads hospitals and
 * per-specialty doctor lists and submits the binding, and results come back through the View
 * callbacks. The View also owns the progress dialog, which the presenter shows before binding and
 * hides when binding ends.
 */
package com.hq.hepatitis.ui.my.bind;

import com.hq.hepatitis.base.IPresenter;
import com.hq.hepatitis.base.IView;
import com.hq.hepatitis.bean.DoctorBean;
import com.hq.hepatitis.viewmodel.HospitalModel;

import java.util.List;

public interface BindConstract {

    interface Presenter extends IPresenter<BindConstract.View> {

        void getHosptials();

        void getInfectionDoctor(String hospitalid);

        void getGynecologyDoctor(String hospitalid);

        void getPediatrics(String hospitalid);

        void bindDoctor(String hospital_id,String infection_Id,String gynecology_Id,String pediatrics_id);
    }

    interface View extends IView {
        void setHosptials(List<HospitalModel> list);

        void setInfectionsList(List<DoctorBean> list);

        void setGynecologysList(List<DoctorBean> list);

        void setPediatricsList(List<DoctorBean> list);

        void showProgressDialog();

        void bindSuccess(String patientCode);

        void hideProgressDialog();
    }
}
