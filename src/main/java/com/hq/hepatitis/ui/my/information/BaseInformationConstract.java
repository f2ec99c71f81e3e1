/*
 * Pairs the contract for the personal-information screen. The presenter uploads a photo or saves
 * patient details, and the view shows or hides a progress dialog and moves to the next screen the
 * presenter picks.
 */
package com.hq.hepatitis.ui.my.information;

import com.hq.hepatitis.base.IPresenter;
import com.hq.hepatitis.base.IView;
import com.hq.hepatitis.bean.request.RequestPatientBean;

public interface BaseInformationConstract {

    interface Presenter extends IPresenter<BaseInformationConstract.View> {

        /**
         * 图片上传并保存基础数据
         */
        void uploadImage(String url);

        /**
         * 新建或修改病人基本资料
         */
        void addOrModifyPatientInfo(RequestPatientBean info);
    }

    interface View extends IView {
        void showProgressDialog();

        void hideProgressDialog();

        void toCompleteRelease();

        void toBindDocor();

        void toThank();

        @Deprecated
        void toSmallRelease();
    }


}
