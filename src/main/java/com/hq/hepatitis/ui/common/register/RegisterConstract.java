/*
 * Contract between the register/reset screen and its presenter. The presenter sends three
 * requests, and the view takes back navigation, countdown-reset and progress callbacks.
 */
package com.hq.hepatitis.ui.common.register;

import com.hq.hepatitis.base.IPresenter;
import com.hq.hepatitis.base.IView;

public interface RegisterConstract {

    /**
     * Callbacks the presenter uses to move the screen on, reset the code countdown or show and
     * hide progress.
     */
    interface View extends IView {

        void registerSuccess();

        void frogetSuccess();

        void tochangeInformation();

        void toSelectDoctor();

        void toSmallRelease();

        void toThank();

        void reastCode();

        void showProgressDialog(String msg);

        void hideProgressDialog();
    }

    /**
     * Requests made from user input; each takes the phone number, and register and forget also
     * take the password and code.
     */
    interface Presenter extends IPresenter<View> {

        void register(String phone,String password,String code);

        void getCode(String phone);

        void forget(String phone,String password,String code);

    }
}
