/*
 * Loads the baby assay list for a key and drives the view through its loading, content and error
 * states. getBabyAssay first shows loading and then subscribes to the API call. On success it
 * switches the view to content before handing it the list, and any failure goes to the base class
 * handleError.
 */
package com.hq.hepatitis.ui.tools.babycases;

import android.app.Activity;

import com.hq.hepatitis.base.BasePresenter;
import com.hq.hepatitis.bean.BabyAssayBean;
import com.hq.hepatitis.utils.RxResultHelper;
import com.hq.hepatitis.utils.SchedulersCompat;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BabyPresenter extends BasePresenter<BabyCasesConstrats.View> implements BabyCasesConstrats.Presenter {
    public BabyPresenter(Activity activity, BabyCasesConstrats.View view) {
        super(activity, view);
    }

    @Override
    public void getBabyAssay(String key) {
        mView.showLoading();
        // The subscription is registered with the base class through addSubscription, and
        // observeOn puts both callbacks on the Android main thread so they can touch the view.
        addSubscription(mHApi.getBabyAssay(key)
                .compose(SchedulersCompat.applyIoSchedulers())
                .compose(RxResultHelper.handleResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<BabyAssayBean>>() {
                    @Override
                    public void call(List<BabyAssayBean> medicationRecordsBean) {
                        mView.showContent();
                        mView.addMedicationRecords(medicationRecordsBean);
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
