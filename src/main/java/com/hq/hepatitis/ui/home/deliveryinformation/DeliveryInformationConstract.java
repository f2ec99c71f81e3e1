/*
 * Pairs a presenter that loads and saves baby information with a view that shows the loaded
 * BabyInformationBean, receives the saved DeliveryBean and toggles a progress dialog.
 */
package com.hq.hepatitis.ui.home.deliveryinformation;

import com.hq.hepatitis.base.IPresenter;
import com.hq.hepatitis.base.IView;
import com.hq.hepatitis.bean.BabyInformationBean;
import com.hq.hepatitis.bean.DeliveryBean;

public interface DeliveryInformationConstract {

    interface Presenter extends IPresenter<View> {
        void getPatientBabyBirthInfo();

        void save(DeliveryBean dfbb);
    }

    interface View extends IView {
        void showBabyInformation(BabyInformationBean ret);

        void showProgressDialog();

        void hideProgressDialog();

        /**
         * Receives the bean emitted by the save request once the response has passed result
         * handling.
         */
        void result(DeliveryBean ret);
    }
}
