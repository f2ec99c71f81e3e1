/*
 * Connects the detail screen's view fields to their layout views for ButterKnife. bind looks up
 * each id in the given source and casts the view to the field's type. unbind clears the same five
 * fields so the screen no longer holds those views.
 */
package com.hq.hepatitis.ui.my.feekback;

import android.view.View;

import butterknife.ButterKnife;

import com.hq.hepatitis.R;

public class DetailActivity$$ViewBinder<T extends com.hq.hepatitis.ui.my.feekback.DetailActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws instead of returning null when the id is absent, so a layout
        // missing any of these five views stops binding at that point; the quoted text names the
        // field in that failure message.
        view = finder.findRequiredView(source, R.id.tv_feedback_detail_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_feedback_detail_title, "field 'tvTitle'");

        view = finder.findRequiredView(source, R.id.tv_feedback_detail_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_feedback_detail_content, "field 'tvContent'");

        view = finder.findRequiredView(source, R.id.tv_feedback_detail_step, "field 'tvStep'");
        target.tvStep = finder.castView(view, R.id.tv_feedback_detail_step, "field 'tvStep'");

        view = finder.findRequiredView(source, R.id.tv_feedback_detail_prompt, "field 'tvPrompt'");
        target.tvPrompt = finder.castView(view, R.id.tv_feedback_detail_prompt, "field 'tvPrompt'");

        view = finder.findRequiredView(source, R.id.progress_view, "field 'progressLayout'");
        target.progressLayout = finder.castView(view, R.id.progress_view, "field 'progressLayout'");
    }

    @Override
    public void unbind(T target) {
        // Every field that bind assigns must be nulled here, so a new bound field needs a line in
        // both methods.
        target.tvTitle = null;
        target.tvContent = null;
        target.tvStep = null;
        target.tvPrompt = null;
        target.progressLayout = null;
    }
}
