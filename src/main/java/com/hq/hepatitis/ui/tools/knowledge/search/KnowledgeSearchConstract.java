/*
 * Pairs the search screen's view and presenter interfaces. The presenter runs searches and manages
 * stored history and hot terms, and reports back through the view's result, progress and
 * history-tag callbacks.
 */
package com.hq.hepatitis.ui.tools.knowledge.search;

import com.hq.hepatitis.base.IPresenter;
import com.hq.hepatitis.base.IView;
import com.hq.hepatitis.bean.KnowledgeBean;
import com.hq.hepatitis.bean.SearchTag;

import java.util.List;

public interface KnowledgeSearchConstract {
    interface View extends IView {
        void isShowResult(boolean isSearch);
        void showProgressDialog();
        void hideProgressDialog();
        void setResult(List<KnowledgeBean> list);
        void addHistoryHotData(SearchTag tag);
    }

    interface Presenter extends IPresenter<KnowledgeSearchConstract.View> {
        void search(String string);

        void getHistoryHotData();

        void addHistoryData(String str);

        void clearHistoryData();
    }
}
