/*
 * Pairs the home view, which is given a HomeBean to render, with a presenter that fetches that
 * bean when asked.
 */
package com.hq.hepatitis.ui.home;

import com.hq.hepatitis.base.IPresenter;
import com.hq.hepatitis.base.IView;
import com.hq.hepatitis.bean.HomeBean;

public interface HomeConstract {

    interface View extends IView{

        void refreshDatas(HomeBean datas);

    }

    interface Presenter extends IPresenter<HomeConstract.View> {


        void getHomeData();
    }
}
