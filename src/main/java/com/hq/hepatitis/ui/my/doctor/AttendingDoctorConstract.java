/*
 * Pairs the doctor-info screen's view callbacks with a presenter whose single request takes the
 * doctor type that selects which record is loaded.
 */
package com.hq.hepatitis.ui.my.doctor;

import com.hq.hepatitis.base.IPresenter;
import com.hq.hepatitis.base.IView;
import com.hq.hepatitis.bean.DoctorInfoBean;

public interface AttendingDoctorConstract {
    interface View extends IView {

        void showProgressDialog();

        void hideProgressDialog();

        void showResult(DoctorInfoBean result);

    }


    interface Presenter extends IPresenter<View> {
        void getDoctorInfo(int doctorType);
    }
}
