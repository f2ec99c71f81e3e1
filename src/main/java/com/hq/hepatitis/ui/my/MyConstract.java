/*
 * Contract between the personal tab and its presenter. The presenter loads base info or baby
 * record IDs and returns the results through the view callbacks. MyPresenter wraps the baby
 * request in showProgressDialog and hideProgressDialog.
 */
package com.hq.hepatitis.ui.my;

import com.hq.hepatitis.base.IPresenter;
import com.hq.hepatitis.base.IView;
import com.hq.hepatitis.bean.BabyIDsBean;
import com.hq.hepatitis.bean.PatientBaseInfoBean;

public interface MyConstract {
    interface View extends IView {
        void addBaseInfo(PatientBaseInfoBean bean);

        void babyResult(BabyIDsBean babyBeens);


        void showProgressDialog();

        void hideProgressDialog();

    }

    interface Presenter extends IPresenter<View> {
        void getBaseInfo();

        /**
         * MyPresenter passes the phone number unchanged to the baby-ID request.
         */
        void getBabyDatas(String phoneNumber);

    }
}
