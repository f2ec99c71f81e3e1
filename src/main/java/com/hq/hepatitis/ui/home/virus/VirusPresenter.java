/*
 * Fetches the current user's drug list and an article URL from mHApi. Each request is composed
 * with SchedulersCompat's schedulers and unwrapped by RxResultHelper.handleResult, then its result
 * is pushed to the view. Every subscription is registered through addSubscription, and any error
 * goes to handleError. The user id is read from LocalStorage when each request is built.
 */
package com.hq.hepatitis.ui.home.virus;

import android.app.Activity;

import com.hq.hepatitis.base.BasePresenter;
import com.hq.hepatitis.bean.DrugBean;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.utils.RxResultHelper;
import com.hq.hepatitis.utils.SchedulersCompat;

import java.util.List;

import rx.functions.Action1;

public class VirusPresenter extends BasePresenter<VirusConstract.View> implements VirusConstract.Presenter {

    public VirusPresenter(Activity context, VirusConstract.View view) {
        super(context, view);
    }

    /**
     * The drug argument is not used; this refetches the same list as getData but skips the loading
     * state before the request.
     */
    @Override
    public void modify(DrugBean drug) {
        addSubscription(mHApi.getDrug(LocalStorage.getUser().getUser_Id())
                .compose(SchedulersCompat.applyNewSchedulers())
                .compose(RxResultHelper.handleResult())
                .subscribe(new Action1<List<DrugBean>>() {
                    @Override
                    public void call(List<DrugBean> drugBeen) {
                        mView.getResult(drugBeen);
                        mView.showContent();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }
                }));
    }

    @Override
    public void getData() {
        // Shows loading before the request; on success getResult fills the rows, then showContent
        // replaces the loading view.
        mView.showLoading();
        addSubscription(mHApi.getDrug(LocalStorage.getUser().getUser_Id())
                .compose(SchedulersCompat.applyNewSchedulers())
                .compose(RxResultHelper.handleResult())
                .subscribe(new Action1<List<DrugBean>>() {
                    @Override
                    public void call(List<DrugBean> drugBeen) {
                        mView.getResult(drugBeen);
                        mView.showContent();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }
                }));
    }

    @Override
    public void getVirusWechatUrl() {
        // On success the string result is handed to the view, which keeps it for the check click;
        // failures go through the same handleError as the list requests.
        addSubscription(mHApi.getWechatUrl("2")
                .compose(SchedulersCompat.applyNewSchedulers())
                .compose(RxResultHelper.handleResult())
                .subscribe(res -> {
                    mView.setVirusWechatUrl(res);
                }, throwable -> {
                    handleError(throwable);
                }));
    }

}
