/*
 * Main-screen presenter: each request runs on IO schedulers, is unwrapped by
 * RxResultHelper.handleResult, and is registered through addSubscription. Results go to the
 * MainContract.View, and errors go to handleError.
 */
package com.hq.hepatitis.ui.main;

import android.app.Activity;

import com.hq.hepatitis.base.BasePresenter;
import com.hq.hepatitis.bean.BabyInformationBean;
import com.hq.hepatitis.bean.NotificationBean;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.utils.RxResultHelper;
import com.hq.hepatitis.utils.SchedulersCompat;
import com.hyphenate.chatuidemo.DemoHelper;

import rx.functions.Action1;

public class MainPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {


    public MainPresenter(Activity activity, MainContract.View view) {
        super(activity, view);
    }

    /**
     * Returns the group id stored in LocalStorage, after calling DemoHelper's getUserBean with the
     * current chat user name.
     */
    @Override
    public String getGroupID() {
        String groupid = LocalStorage.getInstance().getGroupID();
        String uid = DemoHelper.getInstance().getCurrentUsernName();
        DemoHelper.getInstance().getUserBean(uid);

        return groupid;

    }

    /**
     * Fetches a pending notification; a null result shows nothing, otherwise the view opens a
     * notification dialog.
     */
    @Override
    public void push() {
        addSubscription(mHApi.push().compose(SchedulersCompat.applyIoSchedulers())
                .compose(RxResultHelper.<NotificationBean>handleResult())
                .subscribe(new Action1<NotificationBean>() {
                    @Override
                    public void call(final NotificationBean notificationBean) {
                        if (notificationBean != null)
                            mView.showNotification(notificationBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }
                }));
    }

    /**
     * Passes the caller's type back unchanged with the result. On error, the dialog is hidden only
     * when type is not -1, matching getBabyInformation, which shows it only in that case.
     */
    @Override
    public void getPatientBabyBirthInfo(int type) {
        addSubscription(mHApi.getPatientBabyBirthInfo().compose(SchedulersCompat.applyIoSchedulers())
                .compose(RxResultHelper.<BabyInformationBean>handleResult())
                .subscribe(bean -> mView.showBabyInformation(type, bean),
                        throwable -> {
                            if (type != -1)
                                mView.hideProgressDialog();
                            handleError(throwable);
                        }));

    }


}
