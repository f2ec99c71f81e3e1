/*
 * Declares the contract between the welcome screen and its presenter. The presenter fetches
 * policy, storage and profile data and checks the app signature, and the view turns each outcome
 * into a dialog or a navigation target.
 */
package com.hq.hepatitis.ui.common.welcome;

import com.hq.hepatitis.base.IPresenter;
import com.hq.hepatitis.base.IView;

public interface InformatiomConstract {
    interface Presenter extends IPresenter<View> {

        void getInformation();

        void getPolicyInfo();

        void handleStorageAndInformation();

        boolean singInfo();


    }

    interface View extends IView {

        void navigateToLoginActivity();

        void navigateToMainActivity300();

        void fechSuccess();

        void tochangeInformation();


        void toSelectDoctor();

        void showNoAvailDialog();

        void showPolicyDialog(String version);

        void hidePolicyDialog();

        void toThank();
    }
}
