/*
 * Sends the chosen type through mHApi on IO schedulers and reports back to the view, showing the
 * progress dialog before the request and hiding it on both success and failure. Errors go to
 * handleError after the dialog is hidden.
 */
package com.hq.hepatitis.ui.my.type;

import android.app.Activity;

import com.hq.hepatitis.base.BasePresenter;
import com.hq.hepatitis.utils.RxResultHelper;
import com.hq.hepatitis.utils.SchedulersCompat;

import rx.functions.Action1;

public class ChangePresenter extends BasePresenter<ChangeConstract.View> implements ChangeConstract.Presenter {
    public ChangePresenter(Activity activity, ChangeConstract.View mView) {
        super(activity, mView);
    }

    @Override
    public void changeType(final int type) {
        mView.showProgressDialog();
        addSubscription(mHApi.changeType(type)
                .compose(SchedulersCompat.applyIoSchedulers())
                .compose(RxResultHelper.<String>handleResult())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        mView.hideProgressDialog();
                        mView.success();
                        // Passes the type that was requested, not the response string, so the view
                        // receives exactly the value it sent.
                        mView.changeSuccess(type);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.hideProgressDialog();
                        handleError(throwable);
                    }
                }));
    }
}
