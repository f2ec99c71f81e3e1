/*
 * Loads the patient's doctors and gives the view a ready model. getMyDoctor shows loading, runs
 * the request with the shared scheduler and result-unwrapping transforms, converts the response
 * bean with transform, then shows content and passes the model to addDoctor; any error along the
 * way goes to handleError.
 */
package com.hq.hepatitis.ui.my.doctor;

import android.app.Activity;

import com.hq.hepatitis.base.BasePresenter;
import com.hq.hepatitis.bean.MyDoctorBean;
import com.hq.hepatitis.utils.RxResultHelper;
import com.hq.hepatitis.utils.SchedulersCompat;
import com.hq.hepatitis.viewmodel.MyDoctorModel;

import rx.functions.Action1;
import rx.functions.Func1;

public class DoctorPresenter extends BasePresenter<DoctorConstract.View> implements DoctorConstract.Presenter {

    public DoctorPresenter(Activity act, DoctorConstract.View view) {
        super(act, view);
    }

    @Override
    public void getMyDoctor() {
        mView.showLoading();
        addSubscription(mHApi.getMyDoctor().compose(SchedulersCompat.applyIoSchedulers())
                .compose(RxResultHelper.handleResult())
                .map(new Func1<MyDoctorBean, MyDoctorModel>() {
                    @Override
                    public MyDoctorModel call(MyDoctorBean myDoctorBean) {
                        return myDoctorBean.transform();
                    }
                })
                .subscribe(new Action1<MyDoctorModel>() {
                    @Override
                    public void call(MyDoctorModel model) {
                        mView.showContent();
                        mView.addDoctor(model);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }
                })
        );
    }
}
