/*
 * Does the settings screen's logout and cache-clearing work on behalf of SettingActivity. Logout
 * signs out of the chat service when a session exists, then resets account, analytics and push
 * state. Cache clearing empties the image disk cache at once. It then runs a short countdown that
 * shows a progress dialog on subscribe, and on completion hides the dialog and tells the view the
 * cache is cleared.
 */
package com.hq.hepatitis.ui.my.setting;

import android.app.Activity;

import com.hq.hepatitis.base.BasePresenter;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.utils.ImageCatchUtil;
import com.hq.hepatitis.utils.JpushUtils;
import com.hq.hepatitis.utils.RxCountDown;
import com.hq.library.utils.Logger;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.umeng.analytics.MobclickAgent;

import rx.Subscriber;
import rx.functions.Action0;

public class SettingPresenter extends BasePresenter<SettingConstract.View> implements SettingConstract
        .Presenter {

    public SettingPresenter(Activity activity, SettingConstract.View view) {
        super(activity, view);
    }

    /**
     * 退出用户的登录：注销环信、清除用户相关数据、友盟注销、重置极光别名和标签
     */
    @Override
    public void loginOut() {
        // The chat helper is only logged out when it reports a logged-in session. The local
        // clearing below runs either way.
        if (DemoHelper.getInstance().isLoggedIn()) {
            DemoHelper.getInstance().logout(false, null);
        }
        EaseUI.getInstance().exitAccount();//解除环信相关账户绑定
        LocalStorage.getInstance().clearData();//清除用户数据
        PreferenceManager.getInstance().setCurrentBkkfName(null);//清除内存数据

        MobclickAgent.onProfileSignOff();//友盟注销
        JpushUtils.setAliasAndTags("", null);
        Logger.d("loginOut", "loginOut");
    }

    @Override
    public void clearDisk() {
        ImageCatchUtil.getInstance().clearImageDiskCache();//清除图片磁盘缓存
        // The disk cache is already cleared at this point. The countdown only drives the dialog
        // and messages, and it is tracked through addSubscription from the base presenter.
        addSubscription(RxCountDown.countdown(2)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mView.showProgressDialog();
                    }
                })
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        mView.hideProgressDialog();
                        mView.showToast("清除缓存成功");
                        mView.clearDiskSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error only a failure toast is shown, and clearDiskSuccess is not
                        // called.
                        mView.showToast("清除缓存失败");
                    }

                    @Override
                    public void onNext(Integer integer) {

                    }
                }));
    }
}
