/*
 * Sends add, modify and delete requests for antiviral drug records on behalf of the add/modify
 * screen. Each method shows the view's progress dialog and subscribes to the matching mHApi call,
 * with schedulers applied and the response unwrapped by RxResultHelper.handleResult. The
 * subscription is registered through addSubscription. On success the presenter shows a toast and
 * calls result, which closes the screen. On error it hides the dialog and passes the throwable to
 * handleError. Add and modify also record ZhugeUtils analytics events, using the throwable message
 * as the failure reason.
 */
package com.hq.hepatitis.ui.home.virus;

import android.app.Activity;

import com.hq.hepatitis.base.BasePresenter;
import com.hq.hepatitis.bean.DrugBean;
import com.hq.hepatitis.utils.RxResultHelper;
import com.hq.hepatitis.utils.SchedulersCompat;
import com.hyphenate.easeui.utils.ZhugeUtils;

import rx.functions.Action1;

public class AddOrModifyPresenter extends BasePresenter<AddOrModifyConstract.View> implements AddOrModifyConstract.Presenter {

    public AddOrModifyPresenter(Activity context, AddOrModifyConstract.View view) {
        super(context, view);
    }

    @Override
    public void add(DrugBean drugBean) {
        // The dialog is shown before subscribing and hidden in both callbacks, so either outcome
        // leaves it dismissed.
        mView.showProgressDialog();
        addSubscription(mHApi.addDrug(drugBean)
                .compose(SchedulersCompat.applyNewSchedulers())
                .compose(RxResultHelper.<DrugBean>handleResult())//处理状态
                .subscribe(new Action1<DrugBean>() {
                    @Override
                    public void call(DrugBean result) {
                        mView.hideProgressDialog();
                        ZhugeUtils.getInstance().setTrack("抗病毒填写-添加成功");
                        mView.showToast("添加成功");
                        // result finishes the activity, so here it runs last, after the toast.
                        mView.result(result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.hideProgressDialog();
                        handleError(throwable);
                        ZhugeUtils.getInstance().setTrack("抗病毒填写-添加失败",
                                new ZhugeUtils.JSONObjectBuilder()
                                .setKeyVaule("失败原因", throwable.getMessage())
                                .getJsonObject());
                    }
                }));
    }

    @Override
    public void modify(DrugBean drugBean) {
        mView.showProgressDialog();
        // Modify logs the save attempt before the request, and each outcome logs again.
        ZhugeUtils.getInstance().setTrack("抗病毒填写-修改保存");
        addSubscription(mHApi.modifyDrug(drugBean)
                .compose(SchedulersCompat.applyNewSchedulers())
                .compose(RxResultHelper.<DrugBean>handleResult())//处理状态
                .subscribe(new Action1<DrugBean>() {
                    @Override
                    public void call(DrugBean result) {
                        // Here result, which finishes the activity, runs before the toast and
                        // before the dialog is dismissed.
                        mView.result(result);
                        ZhugeUtils.getInstance().setTrack("抗病毒填写-修改保存成功");
                        mView.showToast("修改成功");
                        mView.hideProgressDialog();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ZhugeUtils.getInstance().setTrack("抗病毒填写-修改保存失败",
                                new ZhugeUtils.JSONObjectBuilder()
                                .setKeyVaule("失败原因", throwable.getMessage())
                                .getJsonObject());
                        mView.hideProgressDialog();
                        handleError(throwable);
                    }
                }));
    }

    @Override
    public void delete(String drugId) {
        mView.showProgressDialog();
        // Delete takes only the record id and logs no analytics here; the activity logs the click
        // before calling it.
        addSubscription(mHApi.delteDrug(drugId)
                .compose(SchedulersCompat.applyNewSchedulers())
                .compose(RxResultHelper.<DrugBean>handleResult())//处理状态
                .subscribe(new Action1<DrugBean>() {
                    @Override
                    public void call(DrugBean result) {
                        // result ignores the returned bean, so a delete reports success to the
                        // caller the same way a save does.
                        mView.result(result);
                        mView.showToast("删除成功");
                        mView.hideProgressDialog();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.hideProgressDialog();
                        handleError(throwable);
                    }
                }));
    }
}
