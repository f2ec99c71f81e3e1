/*
 * Declares what the assay list screen and its presenter promise each other. The presenter loads
 * pages for a phone, deletes by id and uploads local image paths. The view gets results back
 * through its list, dialog and success callbacks.
 */
package com.hq.hepatitis.ui.tools.among;

import com.hq.hepatitis.base.IPresenter;
import com.hq.hepatitis.base.IView;
import com.hq.hepatitis.bean.AmongBean;
import com.hyphenate.easeui.bean.AssayBean;

import java.util.List;

public interface AmongConstract {
    interface View extends IView{
        void refreshDatas(List<AmongBean> data);
        void refreshMoreDatas(List<AmongBean> data);
        void setSwiperefreshFalse();
        void deleteSuccess();
        void showProgressDialog();
        void hideProgressDialog();
        /**
         * Receives the records the server created for the uploaded images.
         */
        void uploadSueecss(List<AssayBean> assayBeans);
    }
    interface  Presenter extends IPresenter<View>{
        void getAmongList(String phone);
        void deleteAmong(String id);
        void upload(String fileUrl,String phone);
        void uploads(List<String> fileUrls,String phone);

    }
}
