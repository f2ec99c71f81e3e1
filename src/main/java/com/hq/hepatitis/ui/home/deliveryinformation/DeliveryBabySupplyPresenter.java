package com.hq.hepatitis.ui.home.deliveryinformation;

import android.app.Activity;

import com.hq.hepatitis.base.BasePresenter;
import com.hq.hepatitis.bean.Baby7Bean;
import com.hq.hepatitis.bean.DeliveryBean;
import com.hq.hepatitis.utils.RxResultHelper;
import com.hq.hepatitis.utils.SchedulersCompat;

import rx.functions.Action1;

public class DeliveryBabySupplyPresenter extends BasePresenter<DeliveryBabySupplyConstract.View> implements DeliveryBabySupplyConstract.Presenter {
    public DeliveryBabySupplyPresenter(Activity context, DeliveryBabySupplyConstract.View view) {
        super(context, view);
    }

    @Override
    public void save7(DeliveryBean bean) {
        // The dialog is shown before the request starts. It is hidden when the request ends, on
        // success after the view has the result.
        mView.showProgressDialog();
        addSubscription(mHApi.add7Baby(bean)
                .compose(SchedulersCompat.applyIoSchedulers())
                .compose(RxResultHelper.<DeliveryBean>handleResult())
                .subscribe(new Action1<DeliveryBean>() {
                    @Override
                    public void call(DeliveryBean ret) {
                        // The view receives the saved bean first, then the toast, and the dialog
                        // is hidden last.
                        mView.resultSave(ret);
                        mView.showToast("保存成功");
                        mView.hideProgressDialog();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // Failures are printed, the dialog is hidden and the user is told.
                        e.printStackTrace();
                        mView.hideProgressDialog();
                        mView.showToast("保存失败");
                    }
                }));
    }

    @Override
    public void getPatientBaby7MonthInfo() {
        // The view enters the loading state first. showContent runs only after resultBaby7 has
        // filled the view, and the error branch shows the error view with its retry.
        mView.showLoading();
        addSubscription(mHApi.getPatientBaby7MonthInfo()
                .compose(SchedulersCompat.applyIoSchedulers())
                .compose(RxResultHelper.<Baby7Bean>handleResult())
                .subscribe(new Action1<Baby7Bean>() {
                    @Override
                    public void call(Baby7Bean ret) {
                        mView.resultBaby7(ret);
                        mView.showContent();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        handleError(e);
                    }
                }));
    }
}
