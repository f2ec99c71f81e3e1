/*
 * Pairs the settings presenter's cache-clearing and logout actions with the view callbacks they
 * drive for progress and cache-cleared updates.
 */
package com.hq.hepatitis.ui.my.setting;

import com.hq.hepatitis.base.IPresenter;
import com.hq.hepatitis.base.IView;

public interface SettingConstract {
    interface Presenter extends IPresenter<View> {
        void clearDisk();

        void loginOut();
    }

    interface View extends IView {
        void clearDiskSuccess();

        void showProgressDialog();

        void hideProgressDialog();
    }
}
