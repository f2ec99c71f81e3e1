/*
 * Declares the main screen's contract: the presenter fetches notifications and baby birth info,
 * and the view toggles progress and receives results, with the request type echoed back.
 */
package com.hq.hepatitis.ui.main;

import com.hq.hepatitis.base.IPresenter;
import com.hq.hepatitis.base.IView;
import com.hq.hepatitis.bean.BabyInformationBean;
import com.hq.hepatitis.bean.NotificationBean;

public interface MainContract {

    interface View extends IView {

        void showProgressDialog();

        void hideProgressDialog();

        void showNotification(NotificationBean notificationBean);

        void showBabyInformation(int type, BabyInformationBean babyInformationBean);
    }

    interface Presenter extends IPresenter<View> {

        String getGroupID();

        void push();

        void getPatientBabyBirthInfo(int type);

    }


}
