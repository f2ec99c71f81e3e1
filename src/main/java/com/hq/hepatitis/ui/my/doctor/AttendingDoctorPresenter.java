/*
 * Fetches doctor information for the doctor-info screen and hands it to the view. getDoctorInfo
 * shows the loading state, runs the request with the shared scheduler transform, unwraps the
 * response with handleResult, and registers the subscription with the base class.
 */
package com.hq.hepatitis.ui.my.doctor;

import android.app.Activity;

import com.hq.hepatitis.base.BasePresenter;
import com.hq.hepatitis.bean.DoctorInfoBean;
import com.hq.hepatitis.utils.RxResultHelper;
import com.hq.hepatitis.utils.SchedulersCompat;

import rx.functions.Action1;

public class AttendingDoctorPresenter extends BasePresenter<AttendingDoctorConstract.View>
        implements AttendingDoctorConstract.Presenter {

    public AttendingDoctorPresenter(Activity act, AttendingDoctorConstract.View view) {
        super(act, view);
    }

    @Override
    public void getDoctorInfo(int doctorType) {
        mView.showLoading();
        // type 0 loads the bound doctors, any other type loads that doctor's details
        addSubscription((doctorType == 0 ? mHApi.getPatientBindDoctors_Version_3()
                : mHApi.getPatientBindDoctorDetail_Version_3(doctorType))
                .compose(SchedulersCompat.applyIoSchedulers())
                .compose(RxResultHelper.handleResult())
                .subscribe(new Action1<DoctorInfoBean>() {
                    @Override
                    public void call(DoctorInfoBean result) {
                        // The result goes to the view before showContent, so the fields are filled
                        // by the time the content layout appears; errors go to the base class's
                        // handleError.
                        mView.showResult(result);
                        mView.showContent();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }
                }));
    }


}
