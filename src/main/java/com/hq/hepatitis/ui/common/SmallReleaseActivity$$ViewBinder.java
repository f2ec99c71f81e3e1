/*
 * Sets a debouncing click listener on the required image view that calls
 * SmallReleaseActivity.onClick; no fields are bound, so unbind does nothing.
 */
package com.hq.hepatitis.ui.common;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hq.hepatitis.R;

public class SmallReleaseActivity$$ViewBinder<T extends SmallReleaseActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img_set, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {

    }
}
