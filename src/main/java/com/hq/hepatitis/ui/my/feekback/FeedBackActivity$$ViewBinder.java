/*
 * Binds the feedback list screen's two list views and its progress layout by id for ButterKnife,
 * casting each found view to its field's declared type; unbind clears the three fields again. The
 * first list is a plain RecyclerView and the second a TRecyclerView, so the cast target differs
 * per field.
 */
package com.hq.hepatitis.ui.my.feekback;

import android.view.View;

import butterknife.ButterKnife;

import com.hq.hepatitis.R;

public class FeedBackActivity$$ViewBinder<T extends com.hq.hepatitis.ui.my.feekback.FeedBackActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_feedback, "field 'recylcerView'");
        target.recylcerView = finder.castView(view, R.id.rv_feedback, "field 'recylcerView'");

        view = finder.findRequiredView(source, R.id.rv_feedback_list, "field 'recylcerViewList'");
        target.recylcerViewList = finder.castView(view, R.id.rv_feedback_list, "field 'recylcerViewList'");

        view = finder.findRequiredView(source, R.id.progress_view, "field 'progressLayout'");
        target.progressLayout = finder.castView(view, R.id.progress_view, "field 'progressLayout'");
    }

    @Override
    public void unbind(T target) {
        // Clearing these drops the view references that bind set on the target.
        target.recylcerView = null;
        target.recylcerViewList = null;
        target.progressLayout = null;
    }
}
