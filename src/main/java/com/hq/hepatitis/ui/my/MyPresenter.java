/*
 * Presenter for the personal tab. Each method builds a request from mHApi, applies
 * SchedulersCompat.applyIoSchedulers and RxResultHelper.handleResult, and registers the
 * subscription through addSubscription. Results go back to the view: base info to addBaseInfo and
 * baby IDs to babyResult. Errors go to handleError. getBabyDatas shows the progress dialog before
 * subscribing and hides it in both the success and the error callback.
 */
package com.hq.hepatitis.ui.my;

import android.app.Activity;

import com.hq.hepatitis.base.BasePresenter;
import com.hq.hepatitis.bean.PatientBaseInfoBean;
import com.hq.hepatitis.utils.RxResultHelper;
import com.hq.hepatitis.utils.SchedulersCompat;

import rx.functions.Action1;

public class MyPresenter extends BasePresenter<MyConstract.View> implements MyConstract.Presenter {

    public MyPresenter(Activity activity, MyConstract.View view) {
        super(activity, view);
    }

    @Override
    public void getBaseInfo() {
        // No progress dialog is used here. Failures only reach handleError.
        addSubscription(
                mHApi.getBaseInfo()
                        .compose(SchedulersCompat.applyIoSchedulers())
                        .compose(RxResultHelper.handleResult())
                        .subscribe(new Action1<PatientBaseInfoBean>() {
                            @Override
                            public void call(PatientBaseInfoBean bean) {
                                mView.addBaseInfo(bean);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                handleError(throwable);
                            }
                        }));
    }

    @Override
    public void getBabyDatas(String phoneNumber) {
        // Shown before the request starts. Both callbacks below hide it, so neither outcome leaves
        // the dialog on screen.
        mView.showProgressDialog();
        addSubscription(
                mHApi.getBabyIDs(phoneNumber)
                        .compose(SchedulersCompat.applyIoSchedulers())
                        .compose(RxResultHelper.handleResult())
                        .subscribe(babyBeens -> {
                            mView.hideProgressDialog();
                            mView.babyResult(babyBeens);
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Hides the dialog first, then reports the failure through
                                // handleError.
                                mView.hideProgressDialog();
                                handleError(throwable);
                            }
                        }));
    }
}
