/*
 * Runs the login and verification-code requests for the login view and decides where a signed-in
 * user goes next. login chains the login call, local storage of the session, a profile fetch and
 * the extra sign-ins into one subscription. It then passes the profile to toWhere, which calls
 * exactly one navigation method on the view. getCode shows a dialog while the code is requested
 * and resets the view's countdown on failure.
 */
package com.hq.hepatitis.ui.common.login;

import android.app.Activity;
import android.os.Build;

import com.hq.hepatitis.base.BasePresenter;
import com.hq.hepatitis.bean.ApiResponse;
import com.hq.hepatitis.bean.PatientBaseInfoBean;
import com.hq.hepatitis.bean.User;
import com.hq.hepatitis.bean.request.RequestUser;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.utils.Md5Util;
import com.hq.hepatitis.utils.RxResultHelper;
import com.hq.hepatitis.utils.StringUtils;
import com.hq.library.utils.Logger;
import com.hq.library.utils.ToastUtils;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.easeui.utils.ZhugeUtils;
import com.umeng.analytics.MobclickAgent;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LoginPresenter extends BasePresenter<LoginConstract.View> implements LoginConstract.Presenter {

    public LoginPresenter(Activity activity, LoginConstract.View view) {
        super(activity, view);
    }

    @Override
    public void login(final String phone, final String password, String code) {
        ZhugeUtils.getInstance().setTrack("点击登录");
        // The password is sent as the MD5 digest of its bytes, together with the device model, the
        // OS version and the code, which may be empty.
        RequestUser user = new RequestUser(phone, Md5Util.getMessageDigest(password.getBytes()), "196", Build.MODEL, Build.VERSION.RELEASE,code);
        // Steps run in order: token, id and phone are saved before getBaseInfo is called. A
        // failure at any step skips the rest and lands in the error callback.
        addSubscription(mHApi.login(user)
                .subscribeOn(Schedulers.newThread())
                .compose(RxResultHelper.<User>handleResult())
                .observeOn(Schedulers.newThread())
                .doOnNext(new Action1<User>() {
                    @Override
                    public void call(User user) {
                        LocalStorage.getInstance().setToken(user.getToken());
                        LocalStorage.getInstance().setId(user.getId());
                        LocalStorage.getInstance().setPhone(phone);
                    }
                })
                .flatMap(new Func1<User, Observable<ApiResponse<PatientBaseInfoBean>>>() {
                    @Override
                    public Observable<ApiResponse<PatientBaseInfoBean>> call(User user) {
                        return mHApi.getBaseInfo();
                    }
                })
                .compose(RxResultHelper.<PatientBaseInfoBean>handleResult())
                .map(bean -> {
                    DemoHelper.getInstance().hxLogin(phone, null);
                    MobclickAgent.onProfileSignIn(phone);
                    return bean;
                })
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mView.showProgressDialog("登录中...");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PatientBaseInfoBean>() {
                    @Override
                    public void call(PatientBaseInfoBean bean) {
                        ZhugeUtils.getInstance().setTrack("登录成功");
                        mView.hideProgressDialog();
                        // The login flag is set only here, after the whole chain has succeeded and
                        // before routing.
                        LocalStorage.getInstance().setLogin(true);
                        toWhere(bean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.hideProgressDialog();
                        String msg = handleErrorMgs(throwable);
                        String errorCode = handleErrorCode(throwable);
                        ZhugeUtils.getInstance().setTrack("登录失败", new ZhugeUtils.JSONObjectBuilder()
                                .setKeyVaule("失败原因", throwable.getMessage()).getJsonObject());
                        mView.showError(msg);
                        // The code input is revealed only for the two error codes checked here;
                        // any other failure leaves it as it was.
                        mView.changeCodeLayoutVisibility("20208".equals(errorCode)||"20205".equals(errorCode));
                    }
                }));
    }

    @Override
    public void isLogin() {
        if (LocalStorage.getInstance().isLogin()) {
            mView.loginSuccess();
        }
    }

    @Override
    public void getCode(String phone) {
        mView.showProgressDialog("正在下发验证码..");
        // handleResult comes after observeOn, so the unwrapping and all callbacks run on the main
        // thread.
        addSubscription(mHApi.getCode(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxResultHelper.<String>handleResult())
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        mView.hideProgressDialog();
                    }
                })
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("onerror",Thread.currentThread().getName());
                        // A failed send ends the button countdown so the user can ask again.
                        mView.reastCode();
                        handleError(e);
                    }

                    @Override
                    public void onNext(String s) {
                        ToastUtils.showShort(mActivity, "验证码下发成功");
                    }
                }));
    }

    /**
     * The checks run in this order. A missing profile, or any of the five required fields empty,
     * goes to the information form. Is_Hepatitis 0 goes to thanks. Pregnant_Status "0" goes home
     * whatever the doctor choice. Otherwise no chosen doctor goes to doctor selection, else home.
     * Example: full profile, Is_Hepatitis 1, status "1" and no doctor gives toSelectDoctor.
     */
    private void toWhere(PatientBaseInfoBean bean) {
        if (bean == null) {
            mView.toChangeInformation();
        } else {
            // The profile is saved locally before the checks, so even users sent to the
            // information form have it stored.
            LocalStorage.setUser(bean);
            LocalStorage.getInstance().saveUser();
            if (StringUtils.isEmpty(bean.getFull_Name()) ||
                    StringUtils.isEmpty(bean.getNation()) ||
                    StringUtils.isEmpty(bean.getBirth_Date()) ||
                    bean.getIs_Hepatitis() == null ||
                    StringUtils.isEmpty(bean.getPregnant_Status())) {
                mView.toChangeInformation();
                return;
            }
            if (bean.getIs_Hepatitis() == 0) {
                mView.toThank();
                return;
            }
            if ("0".equals(bean.getPregnant_Status())) {
                mView.loginSuccess();
                return;
            }
            if (!bean.isIs_Select_Doctor()) {
                mView.toSelectDoctor();
                return;
            }
            mView.loginSuccess();
        }
    }
}
