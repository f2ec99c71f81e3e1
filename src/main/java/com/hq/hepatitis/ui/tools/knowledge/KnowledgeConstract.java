/*
 * The contract between the knowledge list screen and its presenter. The presenter loads pages and
 * reports clicks, then pushes results back through View: setResult for the first page and
 * setMoreResult for later pages.
 */
package com.hq.hepatitis.ui.tools.knowledge;

import com.hq.hepatitis.base.IPresenter;
import com.hq.hepatitis.base.IView;
import com.hq.hepatitis.bean.KnowledgeBean;
import com.hq.hepatitis.bean.KnowledgeNew;

public interface KnowledgeConstract {
    interface View extends IView {
        void setResult(KnowledgeNew knowledgeNew);

        void setMoreResult(KnowledgeNew knowledgeNew);

        void showProgressDialog();

        void hideProgressDialog();

        void refreshItem(int position, KnowledgeBean bean);
    }

    interface Presenter extends IPresenter<View> {
        void getData(String key, String type);

        void updateKnowledgeClicks(String id);
    }
}
