/*
 * Runs the immunization screen's three network requests and passes their results to the view.
 * getBabyInfo loads the current user's baby records into getBabyInfoResult, and modify uploads the
 * edited list and calls modifyResult on success. getImmunizationWechatUrl delivers the article
 * link. Each request is registered through addSubscription, and each error path ends in
 * handleError from BasePresenter.
 */
package com.hq.hepatitis.ui.home.immunization;

import android.app.Activity;

import com.hq.hepatitis.base.BasePresenter;
import com.hq.hepatitis.base.ImmunizateBean;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.utils.RxResultHelper;
import com.hq.hepatitis.utils.SchedulersCompat;
import com.hyphenate.easeui.utils.ZhugeUtils;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class ImmunizationPresenter extends BasePresenter<ImmunizationConstract.View> implements ImmunizationConstract.Presenter {
    public ImmunizationPresenter(Activity mContext, ImmunizationConstract.View mView) {
        super(mContext, mView);
    }

    @Override
    public void modify(List<ImmunizateBean> ibs) {
        ZhugeUtils.getInstance().setTrack("免疫接种填写-点击保存");
        // Records the save tap and shows the blocking dialog before the request starts.
        mView.showProgressDialog();
        // The dialog is hidden once the request ends; on success modifyResult refreshes the
        // reference state. The server message is toasted whether or not the save succeeded.
        addSubscription(mHApi.modifyBabyInoculated(ibs).compose(SchedulersCompat.applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiResponse -> {
                    mView.hideProgressDialog();
                    if (apiResponse.isSuccess()){
                        ZhugeUtils.getInstance().setTrack("免疫接种填写-保存成功");
                        mView.modifyResult();
                    }
                    mView.showToast(apiResponse.getRspMsg());
                }, throwable -> {
                    mView.hideProgressDialog();
                    // Records the throwable's message as the failure reason before the shared
                    // error handling runs.
                    ZhugeUtils.getInstance().setTrack("免疫接种填写-保存失败", new ZhugeUtils.JSONObjectBuilder()
                            .setKeyVaule("失败原因", throwable.getMessage()).getJsonObject());
                    handleError(throwable);
        }));
    }

    @Override
    public void getBabyInfo() {
        // The loading view stays up until the records arrive; showContent is called only after
        // getBabyInfoResult has built the pages.
        mView.showLoading();
        // Records are requested for the user kept in LocalStorage, and handleResult turns the
        // response into the list passed to the view.
        addSubscription(mHApi.getBabyInoculated(LocalStorage.getUser().getUser_Id())
                .compose(SchedulersCompat.applyIoSchedulers()).compose(RxResultHelper.handleResult())
                .subscribe(ibs -> {
                    mView.getBabyInfoResult(ibs);
                    mView.showContent();
                    }, throwable -> {
                        handleError(throwable);
                }));
    }

    @Override
    public void getImmunizationWechatUrl() {
        // The view only stores the result; nothing appears until the user taps the article entry.
        addSubscription(mHApi.getWechatUrl("1").compose(SchedulersCompat.applyNewSchedulers())
                .compose(RxResultHelper.handleResult())
                .subscribe(wechaturl -> {
                    mView.setImmunizationWechatUrl(wechaturl);
                },
                throwable ->{
                    handleError(throwable);
        }));
    }
}
