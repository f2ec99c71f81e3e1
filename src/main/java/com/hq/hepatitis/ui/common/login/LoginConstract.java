/*
 * Contract between the login screen and its presenter: the presenter drives login, code requests
 * and the login-flag check, and answers through the view's navigation, error and countdown
 * callbacks.
 */
package com.hq.hepatitis.ui.common.login;

import com.hq.hepatitis.base.IPresenter;
import com.hq.hepatitis.base.IView;

public interface LoginConstract {

    interface View extends IView {

        /**
         * 登录成功
         */
        void loginSuccess();

        /**
         * 完善基本信息
         */
        void toChangeInformation();

        /**
         * 选择医生
         */
        void toSelectDoctor();

        void loginError();

        /**
         * 感谢页面
         */
        void toThank();

        void toSmallRelease();

        /**
         * Passing true reveals the verification-code input; LoginActivity ignores false.
         */
        void changeCodeLayoutVisibility(boolean isShow);

        void showError(String msg);

        void reastCode();

        void showProgressDialog(String msg);

        void hideProgressDialog();
    }

    interface Presenter extends IPresenter<LoginConstract.View> {


        void login(String username, String password,String code);

        /**
         * 判断是否已经登录
         */
        void isLogin();

        void getCode(String phone);

    }

}
