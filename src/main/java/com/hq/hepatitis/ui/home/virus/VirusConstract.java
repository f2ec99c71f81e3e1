/*
 * Pairs the antiviral screen's view and presenter. The presenter fetches the drug list and article
 * URL, and hands them back through getResult and setVirusWechatUrl.
 */
package com.hq.hepatitis.ui.home.virus;

import com.hq.hepatitis.base.IPresenter;
import com.hq.hepatitis.base.IView;
import com.hq.hepatitis.bean.DrugBean;

import java.util.List;

public interface VirusConstract {
    interface View extends IView {
        void getResult(List<DrugBean> beanList);
        void setVirusWechatUrl(String virusWechatUrl);
        void modifyResult();
        void showProgressDialog();
        void hideProgressDialog();
    }

    interface Presenter extends IPresenter<View> {
        void modify(DrugBean drug);
        void getData();
        void getVirusWechatUrl();
    }
}
