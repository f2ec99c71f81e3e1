/*
 * Declares the contract for a baby's seven-month record: the presenter loads and saves the record,
 * and the view receives each result and shows or hides a progress dialog.
 */
package com.hq.hepatitis.ui.home.deliveryinformation;

import com.hq.hepatitis.base.IPresenter;
import com.hq.hepatitis.base.IView;
import com.hq.hepatitis.bean.Baby7Bean;
import com.hq.hepatitis.bean.DeliveryBean;

public interface DeliveryBabySupplyConstract {

    interface Presenter extends IPresenter<View> {
        void getPatientBaby7MonthInfo();

        void save7(DeliveryBean dfbb);
    }

    interface View extends IView {
        void resultBaby7(Baby7Bean ret);

        void showProgressDialog();

        void hideProgressDialog();

        void resultSave(DeliveryBean ret);
    }
}
