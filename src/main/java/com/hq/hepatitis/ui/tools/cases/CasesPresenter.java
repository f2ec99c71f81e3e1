/*
 * Loads the medical record for a login name and passes it to the view. It calls showLoading first,
 * then on success showContent followed by addMedicationRecords, or handleError on failure. The
 * request passes through SchedulersCompat.applyNewSchedulers and RxResultHelper.handleResult,
 * which yields the MedicalRecordsBean. The subscription is registered through addSubscription from
 * BasePresenter.
 */
package com.hq.hepatitis.ui.tools.cases;

import android.app.Activity;

import com.hq.hepatitis.base.BasePresenter;
import com.hq.hepatitis.bean.MedicalRecordsBean;
import com.hq.hepatitis.utils.RxResultHelper;
import com.hq.hepatitis.utils.SchedulersCompat;

import rx.functions.Action1;

public class CasesPresenter extends BasePresenter<CasesConstrats.View> implements CasesConstrats.Presenter {

    public CasesPresenter(Activity context, CasesConstrats.View view) {
        super(context, view);
    }

    @Override
    public void getMedicationRecords(String loginName) {
        mView.showLoading();
        addSubscription(mHApi.getMedicaRecords(loginName)
                .compose(SchedulersCompat.applyNewSchedulers())
                .compose(RxResultHelper.handleResult())
                .subscribe(new Action1<MedicalRecordsBean>() {
                    @Override
                    public void call(MedicalRecordsBean bean) {
                        mView.showContent();
                        mView.addMedicationRecords(bean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }
                }));
    }
}
