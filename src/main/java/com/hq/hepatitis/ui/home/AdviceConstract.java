/*
 * Defines the contract between the advice screen and its presenter: the presenter fetches records
 * for a user id, and the view receives them or shows progress.
 */
package com.hq.hepatitis.ui.home;

import com.hq.hepatitis.base.AdviceItemBean;
import com.hq.hepatitis.base.IPresenter;
import com.hq.hepatitis.base.IView;

import java.util.List;

public interface AdviceConstract {
    interface View extends IView{
        void hideProgressDialog();

        void showProgressDialog();

        void success(List<AdviceItemBean> list);
    }

    interface Presenter extends IPresenter<View>{
        void getData(String userId);
    }
}
