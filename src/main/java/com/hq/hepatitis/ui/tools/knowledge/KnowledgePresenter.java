/*
 * Loads knowledge pages and reports article clicks through the API, running on I/O schedulers and
 * unwrapping results with RxResultHelper. Each subscription is registered through addSubscription.
 * getData reads the public page counter n, which the fragment sets before each call, and sends the
 * reply to the view's first-page or next-page method. Failures of either request go to
 * handleError.
 */
package com.hq.hepatitis.ui.tools.knowledge;

import android.app.Activity;

import com.hq.hepatitis.base.BasePresenter;
import com.hq.hepatitis.bean.KnowledgeNew;
import com.hq.hepatitis.utils.RxResultHelper;
import com.hq.hepatitis.utils.SchedulersCompat;

import rx.functions.Action1;

public class KnowledgePresenter extends BasePresenter<KnowledgeConstract.View>
        implements KnowledgeConstract.Presenter {
    /**
     * A zero-based page index written by the fragment. It is reset to 0 on refresh and raised by
     * one on load-more.
     */
    public int n = 0;

    public KnowledgePresenter(Activity mContext, KnowledgeConstract.View view) {
        super(mContext, view);
    }

    @Override
    public void getData(String key, String type) {
        // Loading is shown before every request, including load-more pages.
        mView.showLoading();
        final int page = n;
        addSubscription(mHApi.getKnowledgesClass(page, key, type)
                .compose(SchedulersCompat.applyIoSchedulers())
                .compose(RxResultHelper.handleResult())
                .subscribe(new Action1<KnowledgeNew>() {
                    @Override
                    public void call(KnowledgeNew knowledgeNew) {
                        // The page is taken when the request is made, not when the reply arrives. 0
                        // replaces the list, and any other value appends.
                        if (page == 0) {
                            mView.setResult(knowledgeNew);
                        } else {
                            mView.setMoreResult(knowledgeNew);
                            // Only the later-page path calls showContent here, because setResult
                            // itself chooses between the content and the empty view.
                            mView.showContent();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }
                }));
    }

    @Override
    public void updateKnowledgeClicks(String id) {
        addSubscription(mHApi.updateKnowledgeClicks(id)
                .compose(SchedulersCompat.applyIoSchedulers())
                .compose(RxResultHelper.handleResult())
                .subscribe(new Action1<String>() {
                    // A successful click report needs no view update, since the fragment has
                    // already raised the count.
                    @Override
                    public void call(String o) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }
                }));
    }
}
