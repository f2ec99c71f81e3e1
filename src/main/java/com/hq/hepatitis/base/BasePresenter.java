/*
 * Base for presenters: holds the view and activity, turns request errors into view states or
 * messages, and gathers RxJava subscriptions so detachView can cancel them together. Each error
 * helper checks connectivity first, so when offline the net-error view is shown whatever the
 * throwable was. A ServerException supplies its own message; any other throwable gets a fixed
 * connection-failure text.
 */
package com.hq.hepatitis.base;

import android.app.Activity;

import com.hq.hepatitis.api.HepatitisApi;
import com.hq.hepatitis.api.HepatitisFactory;
import com.hq.hepatitis.utils.NetUtils;
import com.hq.hepatitis.utils.ServerException;
import com.hq.hepatitis.utils.StringUtils;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BasePresenter<T extends IView> implements IPresenter<T> {

    protected T mView;
    protected CompositeSubscription mCompositeSubscription;
    protected Activity mActivity;
    /**
     * Static, so every presenter subclass shares one API instance, created when the class loads.
     */
    protected static final HepatitisApi mHApi = HepatitisFactory.getHepatitisApi();

    public BasePresenter(Activity activity, T view) {
        mView = view;
        mActivity = activity;
    }

    protected void handleError(Throwable e) {
        e.printStackTrace();
        if (!NetUtils.isNetworkConnected(mActivity)) {
            mView.showNetErrorView();
            return;
        }

        if (e instanceof ServerException) {
            mView.showFailedView(StringUtils.getS(e.getMessage()));
        } else {
            mView.showFailedView("连接服务器失败,请稍后再试");
        }
    }

    protected String handleErrorMgs(Throwable e) {
        e.printStackTrace();
        if (!NetUtils.isNetworkConnected(mActivity)) {
            mView.showNetErrorView();
            // An empty string means the net-error view has already been shown, so the caller has
            // no message to display.
            return "";
        }
        if (e instanceof ServerException) {
            return StringUtils.getS(e.getMessage());
        } else {
            return "连接服务器失败,请稍后再试";
        }
    }
    protected String handleErrorCode(Throwable e) {
        e.printStackTrace();
        // Gives the server's error code only for a ServerException; any other throwable yields an
        // empty string.
        return  (e  instanceof  ServerException)?((ServerException) e).errCode:"";

    }
    protected void addSubscription(Subscription s) {
        if (this.mCompositeSubscription == null) {
            // Created on first use, so a presenter that never subscribes allocates nothing.
            this.mCompositeSubscription = new CompositeSubscription();
        }
        this.mCompositeSubscription.add(s);
    }

    @Override
    public void detachView() {
        mView = null;
        // A CompositeSubscription that has been unsubscribed also unsubscribes anything added to
        // it later, right away.
        if (null != mCompositeSubscription) mCompositeSubscription.unsubscribe();
    }
}
