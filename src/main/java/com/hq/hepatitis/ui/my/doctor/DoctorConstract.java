/*
 * Declares the doctor-list screen's view, which receives a MyDoctorModel, and a presenter with one
 * parameterless fetch request.
 */
package com.hq.hepatitis.ui.my.doctor;

import com.hq.hepatitis.base.IPresenter;
import com.hq.hepatitis.base.IView;
import com.hq.hepatitis.viewmodel.MyDoctorModel;

public interface DoctorConstract {
    interface View extends IView {
        void addDoctor(MyDoctorModel model);

    }

    interface Presenter extends IPresenter<View> {

        void getMyDoctor();
    }
}
