/*
 * Binds GuideActivity's pager and button fields to views in its layout and sends button clicks to
 * onViewClick through a debouncing listener. Both views are looked up as required, so binding
 * fails if either is missing. unbind only nulls the two fields and leaves the listener set.
 */
package com.hq.hepatitis.ui.common;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hq.hepatitis.R;
import com.hq.hepatitis.widget.ViewPagerFixed;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
        target.vp = finder.castView(view, R.id.vp, "field 'vp'");
        view = finder.findRequiredView(source, R.id.tv_click, "field 'tvClick' and method 'onViewClick'");
        target.tvClick = finder.castView(view, R.id.tv_click, "field 'tvClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.vp = null;
        target.tvClick = null;
    }
}
