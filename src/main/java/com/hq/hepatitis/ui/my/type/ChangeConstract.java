/*
 * Contract between the type-change screen and its presenter: the presenter runs changeType, and
 * the view shows progress and reports success.
 */
package com.hq.hepatitis.ui.my.type;

import com.hq.hepatitis.base.IPresenter;
import com.hq.hepatitis.base.IView;

public interface ChangeConstract {
    interface View extends IView{
        void showProgressDialog();

        void hideProgressDialog();

        void success();

        void changeSuccess(int type);

    }

    interface Presenter extends IPresenter<View>{
        void changeType(int type);
    }
}
