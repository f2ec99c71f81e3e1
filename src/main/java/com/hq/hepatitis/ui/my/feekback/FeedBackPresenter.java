/*
 * Fetches help questions through mHApi, composes SchedulersCompat.applyIoSchedulers and
 * RxResultHelper.handleResult, and registers each subscription with addSubscription. List results
 * are routed by the page counter pn, which the activity raises before asking again. A detail
 * result goes straight to feedBackDetail, and errors from either request go to handleError.
 */
package com.hq.hepatitis.ui.my.feekback;

import android.app.Activity;

import com.hq.hepatitis.base.BasePresenter;
import com.hq.hepatitis.bean.HelpFeedBackBean;
import com.hq.hepatitis.bean.HelpFeedBackDetailBean;
import com.hq.hepatitis.utils.RxResultHelper;
import com.hq.hepatitis.utils.SchedulersCompat;

import java.util.List;

import rx.functions.Action1;

public class FeedBackPresenter extends BasePresenter<FeedBackConstract.View> implements FeedBackConstract.Presenter {

    public FeedBackPresenter(Activity mContext, FeedBackConstract.View mView) {
        super(mContext, mView);
    }

    //分页
    public int pn = 0;

    protected void restPn() {
        pn = 1;
    }

    @Override
    public void getFeedBackList() {

        // The loading state is shown before the request so that showContent on success replaces
        // it.
        mView.showLoading();

        addSubscription(mHApi.feedBackList(pn)
                .compose(SchedulersCompat.applyIoSchedulers())
                .compose(RxResultHelper.<List<HelpFeedBackBean>>handleResult())
                .subscribe(new Action1<List<HelpFeedBackBean>>() {
                    @Override
                    public void call(List<HelpFeedBackBean> data) {
                        mView.showContent();
                        // Example: the first call with pn 0 sends the list to feedBackFistList
                        // even if it is empty. After one footer tap pn is 1: an empty reply only
                        // shows a toast, and a non-empty one calls showList and then feedBackList.
                        if (pn == 0) {
                            mView.feedBackFistList(data);
                        } else {
                            // An empty follow-up page returns early, so the view keeps what it
                            // showed and pn stays at its raised value.
                            if (data.size() == 0) {
                                mView.showToast("没有更多问题");
                                return;
                            }
                            mView.showList();
                            mView.feedBackList(data);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // handleError is the only failure path here; showContent is not called on
                        // error.
                        handleError(throwable);
                    }
                }));
    }

    @Override
    public void getFeedBckDetail(String id) {

        mView.showLoading();
        // A successful detail result reaches feedBackDetail after showContent, unless the view
        // has been detached.
        addSubscription(mHApi.feedBackDetail(id)
                .compose(SchedulersCompat.applyIoSchedulers())
                .compose(RxResultHelper.<HelpFeedBackDetailBean>handleResult())
                .subscribe(new Action1<HelpFeedBackDetailBean>() {
                    @Override
                    public void call(HelpFeedBackDetailBean bean) {
                        mView.showContent();
                        mView.feedBackDetail(bean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }
                }));
    }
}
