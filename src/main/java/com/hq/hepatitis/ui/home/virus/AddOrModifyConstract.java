/*
 * Contract between the add/modify screen and its presenter: the presenter carries out add, modify
 * or delete requests and reports back through the view's progress and result callbacks.
 */
package com.hq.hepatitis.ui.home.virus;

import com.hq.hepatitis.base.IPresenter;
import com.hq.hepatitis.base.IView;
import com.hq.hepatitis.bean.DrugBean;

public interface AddOrModifyConstract {


    interface View extends IView {

        void result(DrugBean drugBean);

        void showProgressDialog();

        void hideProgressDialog();
    }

    interface Presenter extends IPresenter<View> {

        void add(DrugBean drugBean);

        void modify(DrugBean drugBean);

        void delete(String drugId);
    }
}
