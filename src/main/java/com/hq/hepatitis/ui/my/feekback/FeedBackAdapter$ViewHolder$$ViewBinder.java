/*
 * Binds the adapter row's single title view for ButterKnife; the ButterKnife.bind call in
 * FeedBackAdapter.ViewHolder's constructor reaches this bind, and unbind clears the field again.
 */
package com.hq.hepatitis.ui.my.feekback;

import android.view.View;

import butterknife.ButterKnife;

import com.hq.hepatitis.R;

public class FeedBackAdapter$ViewHolder$$ViewBinder<T extends com.hq.hepatitis.ui.my.feekback.FeedBackAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_feedback_item_title, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_feedback_item_title, "field 'tvContent'");
    }

    @Override
    public void unbind(T target) {
        target.tvContent = null;
    }
}
