/*
 * Drives the baby-information screen: each method puts the view into a busy state, runs a network
 * call on the schedulers from SchedulersCompat, unwraps the reply with RxResultHelper and reports
 * back to the view. Both subscriptions are registered through addSubscription from BasePresenter.
 * Save success and save failure are also recorded as tracking events, and the failure event
 * carries the exception message.
 */
package com.hq.hepatitis.ui.home.deliveryinformation;

import android.app.Activity;

import com.hq.hepatitis.base.BasePresenter;
import com.hq.hepatitis.bean.BabyInformationBean;
import com.hq.hepatitis.bean.DeliveryBean;
import com.hq.hepatitis.utils.RxResultHelper;
import com.hq.hepatitis.utils.SchedulersCompat;
import com.hyphenate.easeui.utils.ZhugeUtils;

import rx.functions.Action1;

public class DeliveryInformationPresenter extends BasePresenter<DeliveryInformationConstract.View> implements DeliveryInformationConstract.Presenter {
    public DeliveryInformationPresenter(Activity context, DeliveryInformationConstract.View view) {
        super(context, view);
    }

    @Override
    public void save(DeliveryBean bean) {
        // The dialog stays up until one of the two branches hides it, and both the success and the
        // failure branch call hideProgressDialog.
        mView.showProgressDialog();
        addSubscription(mHApi.addBaby(bean)
                .compose(SchedulersCompat.applyIoSchedulers())
                .compose(RxResultHelper.<DeliveryBean>handleResult())
                .subscribe(new Action1<DeliveryBean>() {
                    @Override
                    public void call(DeliveryBean ret) {
                        ZhugeUtils.getInstance().setTrack("宝宝信息填写-保存成功");
                        mView.showToast("保存成功");
                        // The toast comes before result(ret), and the dialog is hidden only after
                        // the view has handled the result.
                        mView.result(ret);
                        mView.hideProgressDialog();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        e.printStackTrace();
                        // The failure reason is the exception message, which Throwable allows to
                        // be null.
                        ZhugeUtils.getInstance().setTrack("宝宝信息填写-保存失败", new ZhugeUtils.JSONObjectBuilder()
                                .setKeyVaule("失败原因", e.getMessage())
                                .getJsonObject());
                        mView.hideProgressDialog();
                        mView.showToast("保存失败");
                    }
                }));
    }

    @Override
    public void getPatientBabyBirthInfo() {
        // showContent follows showBabyInformation, so the content appears already filled. On error
        // the error view shows, with its retry.
        mView.showLoading();
        addSubscription(mHApi.getPatientBabyBirthInfo()
                .compose(SchedulersCompat.applyIoSchedulers())
                .compose(RxResultHelper.<BabyInformationBean>handleResult())
                .subscribe(new Action1<BabyInformationBean>() {
                    @Override
                    public void call(BabyInformationBean ret) {
                        mView.showBabyInformation(ret);
                        mView.showContent();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // Load errors go to the shared handleError in BasePresenter, unlike save
                        // failures, which get a toast here.
                        handleError(e);
                    }
                }));
    }
}
