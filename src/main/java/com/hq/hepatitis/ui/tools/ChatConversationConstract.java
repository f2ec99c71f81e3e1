/*
 * Contract for a conversation screen: the presenter fetches conversation group IDs and hands the
 * resulting GroupListBean to the view through setResult.
 */
package com.hq.hepatitis.ui.tools;

import com.hq.hepatitis.base.IPresenter;
import com.hq.hepatitis.base.IView;
import com.hyphenate.easeui.bean.GroupListBean;

public interface ChatConversationConstract {

    interface View extends IView {
        void setResult(GroupListBean groupListBean);
    }

    interface Presenter extends IPresenter<View> {
        void getConversationGroupIDs();
    }
}
