/*
 * Implements the knowledge search presenter over the mHApi service and LocalStorage. search and
 * getHistoryHotData subscribe through addSubscription, using SchedulersCompat's io schedulers and
 * RxResultHelper's result unwrapping, and send errors to handleError. The history edits read and
 * write LocalStorage directly on the calling thread.
 */
package com.hq.hepatitis.ui.tools.knowledge.search;

import android.app.Activity;

import com.hq.hepatitis.base.BasePresenter;
import com.hq.hepatitis.base.HotBean;
import com.hq.hepatitis.bean.KnowledgeBean;
import com.hq.hepatitis.bean.SearchTag;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.utils.RxResultHelper;
import com.hq.hepatitis.utils.SchedulersCompat;

import java.util.LinkedList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func2;

public class KnowledgeSearchPresenter extends BasePresenter<KnowledgeSearchConstract.View> implements KnowledgeSearchConstract.Presenter {
    public KnowledgeSearchPresenter(Activity context, KnowledgeSearchConstract.View view) {
        super(context, view);
    }

    @Override
    public void search(String text) {
        // The unwrapped list goes to setResult, and only then is showContent called. A failure
        // skips both and goes to handleError.
        addSubscription(mHApi.searchKnowledge(text)
                .compose(SchedulersCompat.applyIoSchedulers())
                .compose(RxResultHelper.handleResult())
                .subscribe(new Action1<List<KnowledgeBean>>() {
                    @Override
                    public void call(List<KnowledgeBean> str) {
                        mView.setResult(str);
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
    public void getHistoryHotData() {
        // zip emits one SearchTag only after both sources emit: the hot-term request and the
        // stored history. If the request fails, the zip fails and addHistoryHotData is not called,
        // even though local history is available.
        addSubscription(
                Observable
                        .zip(mHApi.getHotKnowledge()
                                        .compose(SchedulersCompat.applyIoSchedulers())
                                        .compose(RxResultHelper.handleResult()),
                                Observable.just(LocalStorage.getInstance().getHistoryData())
                                        .compose(SchedulersCompat.<LinkedList<String>>applyIoSchedulers())
                                , new Func2<List<HotBean>, List<String>, SearchTag>() {
                                    @Override
                                    public SearchTag call(List<HotBean> hotBeen, List<String> strings) {
                                        return new SearchTag(hotBeen, strings);
                                    }
                                })
                        .subscribe(new Action1<SearchTag>() {
                            @Override
                            public void call(SearchTag searchTag) {
                                mView.addHistoryHotData(searchTag);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                handleError(throwable);
                            }
                        }));
    }

    @Override
    public void addHistoryData(String data) {
        LinkedList<String> historyData = LocalStorage.getInstance().getHistoryData();
        if (historyData == null) {
            historyData = new LinkedList<>();
        } else if (historyData.contains(data)) {
            historyData.remove(data);
        }
        historyData.add(0, data);


        LocalStorage.getInstance().addHistoryData(historyData);
    }

    @Override
    public void clearHistoryData() {
        LocalStorage.getInstance().clearHistoryData();
        mView.addHistoryHotData(null);
    }

}
