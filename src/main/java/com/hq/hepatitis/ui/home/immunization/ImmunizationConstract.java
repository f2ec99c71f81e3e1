/*
 * Pairs the immunization screen's view callbacks with its presenter requests: load records, save
 * edits and fetch the article link, each reported through the matching View method.
 */
package com.hq.hepatitis.ui.home.immunization;

import com.hq.hepatitis.base.IPresenter;
import com.hq.hepatitis.base.IView;
import com.hq.hepatitis.base.ImmunizateBean;

import java.util.List;

public interface ImmunizationConstract {
    interface View extends IView{
        void getBabyInfoResult(List<ImmunizateBean> list);
        void modifyResult();
        void setImmunizationWechatUrl(String wechaturl);
        void showProgressDialog();
        void hideProgressDialog();
    }
    interface Presenter extends IPresenter<ImmunizationConstract.View> {
        void getBabyInfo();
        /**
         * Takes the whole edited list, one bean per baby.
         */
        void modify(List<ImmunizateBean> ibs);
        void getImmunizationWechatUrl();
    }
}
