/*
 * Decides where the app goes after launch. getPolicyInfo compares the stored policy version with
 * the server's and then calls handleStorageAndInformation, which checks network, free storage and,
 * for a logged-in user, the patient profile. Successful paths end either in a view dialog or in
 * toWhere, which caches the profile and picks the next screen from which fields are filled.
 * Failures fall back to handleFail, which uses only locally stored state. singInfo hashes the
 * installed package's signing certificate, and the view checks it before any of this starts.
 */
package com.hq.hepatitis.ui.common.welcome;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import com.hq.hepatitis.base.BasePresenter;
import com.hq.hepatitis.bean.ConfigAvailSizeBean;
import com.hq.hepatitis.bean.InfomationConfigStrogeBean;
import com.hq.hepatitis.bean.PatientBaseInfoBean;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.utils.Md5Util;
import com.hq.hepatitis.utils.NetUtils;
import com.hq.hepatitis.utils.RxResultHelper;
import com.hq.hepatitis.utils.SchedulersCompat;
import com.hq.hepatitis.utils.StringUtils;
import com.hq.library.utils.Logger;
import com.hyphenate.easeui.utils.FileUtils;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class InformationPresenter extends BasePresenter<InformatiomConstract.View> implements InformatiomConstract.Presenter {
    public InformationPresenter(Activity mContext, InformatiomConstract.View mView) {
        super(mContext, mView);
    }

    /**
     * Loads the patient profile and routes with it. On failure it routes with the locally cached
     * user instead, so a cached profile still lets the user move on, and only then reports the
     * error.
     */
    @Override
    public void getInformation() {
        addSubscription(mHApi.getBaseInfo().compose(SchedulersCompat.applyIoSchedulers())
                .compose(RxResultHelper.handleResult())
                .subscribe(new Action1<PatientBaseInfoBean>() {
                    @Override
                    public void call(PatientBaseInfoBean bean) {
                        toWhere(bean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        toWhere(LocalStorage.getUser());
                        handleError(throwable);
                    }
                }));
    }

    /**
     * Fallback that needs no server data, and the order matters. With no stored policy version, it
     * shows the policy dialog with "1" before looking at free space or login state. Next, space
     * below FileUtils' fixed limit shows the storage dialog. Then a logged-in user is routed with
     * the cached profile, and anyone else goes to login.
     */
    private void handleFail() {
        boolean sdCardAvailSizeLess200M = FileUtils.getSDCardAvailSizeLess200M();
        if (TextUtils.isEmpty(LocalStorage.getInstance().getProlicy())) {
            mView.showPolicyDialog("1");
        } else {
            if (sdCardAvailSizeLess200M) {
                mView.showNoAvailDialog();
            } else if (LocalStorage.getInstance().isLogin()) {
                toWhere(LocalStorage.getUser());
            } else {
                mView.navigateToLoginActivity();
            }
        }
    }

    /**
     * With no network it shows the error view and still calls handleFail, so startup never stops
     * on this screen. Otherwise a logged-in user gets profile and config fetched together, and a
     * logged-out user gets config only. In both cases an update that needs more space than is free
     * stops at the storage dialog, and any request failure falls back to handleFail.
     */
    @Override
    public void handleStorageAndInformation() {
        if (!NetUtils.isNetworkConnected(mActivity)) {
            mView.showNetErrorView();
            handleFail();
            return;
        }
        Subscription subscription = null;
        if (LocalStorage.getInstance().isLogin()) {
            // zip emits only after both requests succeed. An error from either one goes straight
            // to the error handler below.
            subscription = Observable.zip(mHApi.getBaseInfo().compose(RxResultHelper.handleResult()),
                    mHApi.getConfigAvailSize().compose(RxResultHelper.handleResult()),
                    InfomationConfigStrogeBean::new)
                    .compose(SchedulersCompat.applyIoSchedulers())
                    .subscribe(new Action1<InfomationConfigStrogeBean>() {
                        @Override
                        public void call(InfomationConfigStrogeBean bean) {
                            ConfigAvailSizeBean configAvailSizeBean = bean.getConfigAvailSizeBean();
                            PatientBaseInfoBean patientBaseInfoBean = bean.getPatientBaseInfoBean();
                            if (configAvailSizeBean == null) {
                                toWhere(patientBaseInfoBean);
                            } else {
                                // Free space is checked only when an update is pending, against
                                // the size the config reports. The return keeps the user on the
                                // dialog instead of routing.
                                if (configAvailSizeBean.isApp_is_update()) {
                                    if (FileUtils.getSDCardAvailSizeLess(configAvailSizeBean.getSize())) {
                                        mView.showNoAvailDialog();
                                        return;
                                    }
                                    toWhere(patientBaseInfoBean);
                                } else {
                                    toWhere(patientBaseInfoBean);
                                }
                            }

                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            handleError(throwable);
                            handleFail();
                        }
                    });


        } else {
            subscription = mHApi.getConfigAvailSize().compose(SchedulersCompat.applyIoSchedulers())
                    .compose(RxResultHelper.handleResult())
                    .subscribe(new Action1<ConfigAvailSizeBean>() {
                        @Override
                        public void call(ConfigAvailSizeBean bean) {
                            // A logged-out user always ends at login, unless a pending update
                            // needs more space than is free.
                            if (bean == null) {
                                mView.navigateToLoginActivity();
                            } else {
                                if (bean.isApp_is_update()) {
                                    if (FileUtils.getSDCardAvailSizeLess(bean.getSize())) {
                                        mView.showNoAvailDialog();
                                        return;
                                    }
                                    mView.navigateToLoginActivity();
                                } else {
                                    mView.navigateToLoginActivity();
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            handleError(throwable);
                            handleFail();
                        }
                    });
        }
        if (subscription != null)
            addSubscription(subscription);

    }


    /**
     * The stored version is read before the request. If it equals the server's version_no, the
     * dialog is skipped and startup continues to the storage and profile checks. If it differs or
     * is absent, the dialog shows the server's version. A failed request continues the same way as
     * a match.
     */
    @Override
    public void getPolicyInfo() {
        String prolicy = LocalStorage.getInstance().getProlicy();
        addSubscription(mHApi.getPolicyInfo().compose(SchedulersCompat.applyIoSchedulers())
                .compose(RxResultHelper.handleResult())
                .subscribe(bean -> {
                    if (StringUtils.equals(prolicy, bean.getVersion_no())) {
                        handleStorageAndInformation();
                    } else {
                        mView.showPolicyDialog(bean.getVersion_no());
                    }
                }, throwable -> handleStorageAndInformation()));
    }

    /**
     * Reads the first signing certificate of the installed package and turns it into an uppercase
     * colon-separated SHA-1 string. It MD5-hashes that string's bytes and compares the result with
     * a fixed hex value. Only an exact match returns true; a missing package or a different digest
     * returns false.
     */
    @Override
    public boolean singInfo() {
        PackageInfo packageInfo;
        try {
            packageInfo = mActivity.getPackageManager().
                    getPackageInfo(mActivity.getPackageName(), PackageManager.GET_SIGNATURES);
            String sHA1 = signatureToSha1(packageInfo.signatures[0]);
            String mess = Md5Util.getMessageDigest(sHA1.toUpperCase().getBytes());
            Logger.d("AAAAA", mess);
            if (mess != null && mess.equals("E5D6F252CE8471EF1CB6DF8CAA2720FF")) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;

    }


    /**
     * Parses the raw signature bytes as an X.509 certificate and returns the SHA-1 of its encoded
     * form via byte2HexFormatted. Checked exceptions are printed, not thrown.
     */
    public String signatureToSha1(Signature signature) {
        ByteArrayInputStream stream = new ByteArrayInputStream(signature.toByteArray());
        CertificateFactory certificateFactory = null;
        try {
            certificateFactory = CertificateFactory.getInstance("X509");
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        X509Certificate x509Certificate = null;
        try {
            x509Certificate = (X509Certificate) certificateFactory.generateCertificate(stream);
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        String certificateSha1 = null;
        try {
            certificateSha1 = byte2HexFormatted(MessageDigest.getInstance("SHA1").digest(x509Certificate.getEncoded()));

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (CertificateEncodingException e) {
            e.printStackTrace();
        }
        return certificateSha1;
    }

    /**
     * Formats bytes as uppercase two-digit hex pairs joined by colons, with no trailing colon.
     * Integer.toHexString sign-extends negative bytes, so 0xFF becomes "ffffffff" and only its
     * last two characters are kept. 0x0A gives "a" and is zero-padded, so {0x0A, 0xFF} yields
     * "0A:FF".
     */
    private static String byte2HexFormatted(byte[] arr) {
        StringBuilder str = new StringBuilder(arr.length * 2);
        for (int i = 0; i < arr.length; i++) {
            String h = Integer.toHexString(arr[i]);
            int l = h.length();
            if (l == 1) h = "0" + h;
            if (l > 2) h = h.substring(l - 2, l);
            str.append(h.toUpperCase());
            if (i < (arr.length - 1)) str.append(':');
        }
        return str.toString();
    }


    /**
     * A null profile sends the user to the information screen. Otherwise the profile is saved to
     * LocalStorage first, so it is stored whichever route follows. The five required fields are
     * then checked in order, and the first missing one also leads to the information screen.
     */
    private void toWhere(PatientBaseInfoBean bean) {
        if (bean == null)
            mView.tochangeInformation();
        else {
            LocalStorage.getInstance().setId(bean.getUser_Id());
            LocalStorage.setUser(bean);
            LocalStorage.getInstance().saveUser();
            if (StringUtils.isEmpty(bean.getFull_Name())) {//没有姓名
                mView.tochangeInformation();
                return;
            }
            if (StringUtils.isEmpty(bean.getNation())) {//没有民族
                mView.tochangeInformation();
                return;
            }
            if (StringUtils.isEmpty(bean.getBirth_Date())) {//没有生日
                mView.tochangeInformation();
                return;
            }
            if (bean.getIs_Hepatitis() == null) {//没有是否是乙肝
                mView.tochangeInformation();
                return;
            }
            if (StringUtils.isEmpty(bean.getPregnant_Status())) {//没有否妊娠期
                mView.tochangeInformation();
                return;
            }
            // With every field present, Is_Hepatitis 0 goes to the thank-you screen. Otherwise
            // Pregnant_Status "0" goes to the main screen. Any other status goes to doctor
            // selection when no doctor is selected, and to the main screen when one is.
            if (bean.getIs_Hepatitis() == 0) {
                mView.toThank();
                return;
            } else {
                if ("0".equals(bean.getPregnant_Status())) {
                    mView.fechSuccess();
                    return;
                } else {
                    if (!bean.isIs_Select_Doctor()) {
                        mView.toSelectDoctor();
                    } else {
                        mView.fechSuccess();
                    }
                }
            }
        }
    }
}
