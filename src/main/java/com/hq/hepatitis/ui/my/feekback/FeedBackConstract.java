/*
 * Pairs the feedback screens with their presenter. Presenter offers a paged list request and a
 * detail request by id. View receives the first page, later pages, the switch to the second list,
 * and the detail.
 */
package com.hq.hepatitis.ui.my.feekback;

import com.hq.hepatitis.base.IPresenter;
import com.hq.hepatitis.base.IView;
import com.hq.hepatitis.bean.HelpFeedBackBean;
import com.hq.hepatitis.bean.HelpFeedBackDetailBean;

import java.util.List;

public interface FeedBackConstract {

    /**
     * Both FeedBackActivity and DetailActivity implement the whole View and leave the callbacks
     * they do not use empty.
     */
    interface Presenter extends IPresenter<View> {
        void getFeedBackList();
        void getFeedBckDetail(String id);
    }

    interface View extends IView {
        void showProgressDialog();

        void hideProgressDialog();

        void feedBackFistList(List<HelpFeedBackBean> data);

        void feedBackList(List<HelpFeedBackBean> data);

        void showList();

        void feedBackDetail(HelpFeedBackDetailBean bean);
    }
}
