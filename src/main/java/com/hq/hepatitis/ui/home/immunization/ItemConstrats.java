/*
 * Declares the contract for a single baby's page: its presenter saves one ImmunizateBean, and its
 * view adds nothing to IView.
 */
package com.hq.hepatitis.ui.home.immunization;

import com.hq.hepatitis.base.IPresenter;
import com.hq.hepatitis.base.IView;
import com.hq.hepatitis.base.ImmunizateBean;

public interface ItemConstrats {
    interface View extends IView{
    }
    interface Presenter extends IPresenter<View> {
        void saveData(ImmunizateBean ib);
    }
}
