/*
 * Sets debouncing click listeners on two required text views, sending one to loginOut and the
 * other to call. Both views must exist in the layout; no fields are bound, so unbind is empty.
 */
package com.hq.hepatitis.ui.common;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hq.hepatitis.R;

public class ThankActivity$$ViewBinder<T extends ThankActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_login_out, "method 'loginOut'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.loginOut(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_thank_call, "method 'call'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.call(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {

    }
}
