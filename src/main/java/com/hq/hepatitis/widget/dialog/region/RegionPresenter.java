/*
 * Fetches region lists from the region API on an IO thread and hands them to the view on the main
 * thread, using level 1 for the top list and the caller's type for child lists. Two independent
 * subscriptions are kept: one for the top-level list and one shared by every child request, so a
 * new child request cancels any child request still pending, whatever its level. Replies with a
 * non-zero status or an empty list are dropped and errors are only logged, leaving the view as it
 * was.
 */
package com.hq.hepatitis.widget.dialog.region;

import com.hq.hepatitis.api.HepatitisFactory;
import com.hq.hepatitis.bean.ProvinceBean;
import com.hq.library.utils.Logger;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RegionPresenter implements RegionConstract.Presenter {
    private RegionConstract.View mView;
    /**
     * subscription tracks the getList call and subscription1 the latest getChildren call.
     */
    private Subscription subscription, subscription1;

    public RegionPresenter(RegionConstract.View view) {
        this.mView = view;
    }

    @Override
    public void getList() {
        unSubscribe();//如果已经注册，先取消注册
        subscription = HepatitisFactory.getRegionApi().getList("YOUR_MAP_API_KEY")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<ProvinceBean, List<ProvinceBean.ResultBean>>() {
                    @Override
                    public List<ProvinceBean.ResultBean> call(ProvinceBean provinceBean) {
                        // Status 0 is treated as success and the first inner list of the result is
                        // used; any other status maps to null, which the subscriber below ignores.
                        if (provinceBean.getStatus() == 0) {
                            return provinceBean.getResult().get(0);
                        }
                        return null;
                    }
                })
                .subscribe(new Action1<List<ProvinceBean.ResultBean>>() {
                    @Override
                    public void call(List<ProvinceBean.ResultBean> list) {
                        if (null != list && list.size() > 0) {
                            mView.addData(1, list);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.d("lislist", throwable.getMessage());
                    }
                });
    }

    @Override
    public void getChildren(int type, String parentId) {
        // City and county requests share this slot, so a county request started while a city
        // request is pending cancels the city reply.
        unSubscribe1();//如果已经注册，先取消注册
        subscription1 = HepatitisFactory.getRegionApi().getChildren(parentId, "YOUR_MAP_API_KEY")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<ProvinceBean, List<ProvinceBean.ResultBean>>() {//data还有取值的过程
                    @Override
                    public List<ProvinceBean.ResultBean> call(ProvinceBean provinceBean) {
                        if (provinceBean.getStatus() == 0) {
                            return provinceBean.getResult().get(0);
                        }
                        return null;
                    }
                })
                .subscribe(new Action1<List<ProvinceBean.ResultBean>>() {
                    @Override
                    public void call(List<ProvinceBean.ResultBean> list) {
                        if (null != list && list.size() > 0) {
                            Logger.d("ProvinceBean", list.size() + "");
                            // type is passed through unchanged: 2 refills cities, 3 refills
                            // counties.
                            mView.addData(type, list);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.d("aaaa", throwable.getMessage());
                    }
                });
    }

    private void unSubscribe() {
        // Guarded so a call before the first request or after completion does nothing.
        if (null != subscription && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    private void unSubscribe1() {
        if (null != subscription1 && !subscription1.isUnsubscribed()) {
            subscription1.unsubscribe();
        }
    }

}
