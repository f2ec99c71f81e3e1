/*
 * Drives the register, forgotten-password and verification-code screens through RxJava chains
 * against mHApi, reporting progress and outcomes to the view. Registration creates the account,
 * saves the returned token, id, phone and a logged-in flag to LocalStorage, fetches the patient's
 * base info and logs into DemoHelper, then toWhere picks the next screen from that info. Password
 * reset sends one request and reports success. A code request first obtains an API token and
 * passes it to the code request. Each chain is handed to addSubscription and shows a progress
 * dialog that is hidden on success and on failure.
 */
package com.hq.hepatitis.ui.common.register;

import android.app.Activity;
import android.os.Build;

import com.hq.hepatitis.base.BasePresenter;
import com.hq.hepatitis.bean.ApiResponse;
import com.hq.hepatitis.bean.ApiTokenBean;
import com.hq.hepatitis.bean.PatientBaseInfoBean;
import com.hq.hepatitis.bean.User;
import com.hq.hepatitis.bean.request.ApiTokenRequest;
import com.hq.hepatitis.bean.request.PhoneRequest;
import com.hq.hepatitis.bean.request.RequestUser;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.utils.Md5Util;
import com.hq.hepatitis.utils.RxResultHelper;
import com.hq.hepatitis.utils.SchedulersCompat;
import com.hq.hepatitis.utils.StringUtils;
import com.hq.library.utils.Logger;
import com.hq.library.utils.ToastUtils;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.easeui.utils.ZhugeUtils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ReForgetPresenter extends BasePresenter<RegisterConstract.View> implements RegisterConstract.Presenter {
    public ReForgetPresenter(Activity activity, RegisterConstract.View view) {
        super(activity, view);
    }

    @Override
    public void register(final String phone, String pass, String code) {
        ZhugeUtils.getInstance().setTrack("点击注册确定");
        mView.showProgressDialog("正在注册,请稍等...");
        // The password is sent only as the MD5 digest of its bytes in the platform default
        // charset, together with the device model and OS release read from Build.
        RequestUser requestUser = new RequestUser(phone, Md5Util.getMessageDigest(pass.getBytes()), "196", Build.MODEL, Build.VERSION.RELEASE, code);
        addSubscription(mHApi.register(requestUser)
                .compose(SchedulersCompat.<ApiResponse<User>>applyIoSchedulers())
                .compose(RxResultHelper.<User>handleResult())
                .observeOn(Schedulers.newThread())
                .doOnNext(new Action1<User>() {
                    @Override
                    public void call(User user) {
                        LocalStorage.getInstance().setToken(user.getToken());
                        LocalStorage.getInstance().setId(user.getId());
                        LocalStorage.getInstance().setPhone(phone);
                        LocalStorage.getInstance().setLogin(true);
                    }
                })
                .flatMap(new Func1<User, Observable<ApiResponse<PatientBaseInfoBean>>>() {
                    @Override
                    public Observable<ApiResponse<PatientBaseInfoBean>> call(User user) {
                        return mHApi.getBaseInfo();
                    }
                })
                .map(patientBaseInfoBeanApiResponse -> {
                    DemoHelper.getInstance().hxLogin(phone,null);
                    return patientBaseInfoBeanApiResponse;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxResultHelper.<PatientBaseInfoBean>handleResult())
                .subscribe(new Action1<PatientBaseInfoBean>() {
                    @Override
                    public void call(PatientBaseInfoBean patientBaseInfoBean) {
                        ZhugeUtils.getInstance().setTrack("注册成功");
                        mView.hideProgressDialog();
                        toWhere(patientBaseInfoBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The throwable's message is attached to the tracking event before the
                        // dialog is hidden and the error is passed to handleError.
                        ZhugeUtils.getInstance().setTrack("注册失败",new ZhugeUtils.JSONObjectBuilder().setKeyVaule("失败原因",throwable.getMessage()).getJsonObject());
                        mView.hideProgressDialog();
                        handleError(throwable);
                    }
                }));
    }

    @Override
    public void forget(String phone, String pass, String code) {
        mView.showProgressDialog("正在修改...");

        // Hashed the same way as in register; the success callback ignores the returned string and
        // only notifies the view.
        RequestUser requestUser = new RequestUser(phone, Md5Util.getMessageDigest(pass.getBytes()), "1.7.20", Build.MODEL, Build.VERSION.RELEASE, code);
        addSubscription(mHApi.forgetPassword(requestUser)
                .compose(SchedulersCompat.<ApiResponse<String>>applyIoSchedulers())
                .compose(RxResultHelper.<String>handleResult())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String user) {
                        mView.hideProgressDialog();
                        mView.frogetSuccess();
                        mView.showToast("修改成功");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.hideProgressDialog();
                        handleError(throwable);
                    }
                }));
    }

    @Override
    public void getCode(final String phone) {
        mView.showProgressDialog("正在下发验证码..");

        // The code request needs a token, so the chain first requests one, unwraps it, and only
        // then asks for the code.
        addSubscription(mHApi.getApiToken(new ApiTokenRequest())
                .compose(RxResultHelper.<ApiTokenBean>handleResult())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<ApiTokenBean, Observable<ApiResponse<String>>>() {
                    @Override
                    public Observable<ApiResponse<String>> call(ApiTokenBean apiTokenBean) {
                        // The token from the first response is passed as the second argument of
                        // getCodeV4 alongside the phone number.
                        return mHApi.getCodeV4(new PhoneRequest(phone), apiTokenBean.getToken());
                    }
                })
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
                        Logger.d("onerror", Thread.currentThread().getName());
                        // Resets the code input state on the view before the error is handled,
                        // after any failure in the token step, the code step or either unwrap.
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
     * 根据得到的信息，决定去哪个界面
     */
    private void toWhere(PatientBaseInfoBean patientBaseInfoBean) {
        // A null base-info result sends the user to fill in their information without saving
        // anything.
        if (patientBaseInfoBean==null){
            mView.tochangeInformation();
        }else {
            // The info is stored and saved before the completeness check, so even an incomplete
            // profile is kept locally.
            LocalStorage.setUser(patientBaseInfoBean);
            LocalStorage.getInstance().saveUser();
            // Any missing name, nation, birth date, hepatitis flag or pregnancy flag sends the
            // user to complete their information; this also ensures the Integer flags below are
            // non-null before they are unboxed.
            if (StringUtils.getS(patientBaseInfoBean.getFull_Name()).equals("") || patientBaseInfoBean.getNation() == null ||
                    StringUtils.getS(patientBaseInfoBean.getBirth_Date()).equals("") || patientBaseInfoBean.getIs_Hepatitis() == null ||
                    patientBaseInfoBean.getIs_Pregnant() == null) {
                mView.tochangeInformation();
                return;
            }
            final Integer is_hepatitis = patientBaseInfoBean.getIs_Hepatitis();
            final Integer is_pregnant = patientBaseInfoBean.getIs_Pregnant();
            // Routing by flags: hepatitis 0 goes to the thank-you screen; hepatitis 1 with
            // pregnant 0 goes to toSmallRelease; hepatitis 1 with pregnant 1 depends on whether a
            // doctor was already selected. Any other combination, such as hepatitis 2, makes no
            // view call.
            if (is_hepatitis == 0) {
                mView.toThank();
            } else if (is_hepatitis == 1 && is_pregnant == 0) {
                mView.toSmallRelease();
            } else if (is_hepatitis == 1 && is_pregnant == 1) {
                // With a doctor already chosen registration is reported as finished; otherwise the
                // user is sent to choose one.
                if (patientBaseInfoBean.isIs_Select_Doctor()) {
                    mView.registerSuccess();
                } else {
                    mView.toSelectDoctor();
                }
            }
        }
    }
}
