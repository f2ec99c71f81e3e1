/*
 * Binds NotificationDialog's view fields from its layout and sends clicks on the accept and reject
 * views to its onClick. bind needs the content view to exist, since each findRequiredView call
 * fails when its id is absent from the layout. unbind clears the same five fields, so the dialog
 * keeps no view references afterwards.
 */
package com.hq.hepatitis.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hq.hepatitis.R;

public class NotificationDialog$$ViewBinder<T extends NotificationDialog> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
        target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
        view = finder.findRequiredView(source, R.id.tv_reject, "field 'mTvReject' and method 'onClick'");
        target.mTvReject = finder.castView(view, R.id.tv_reject, "field 'mTvReject'");
        // Both listeners forward the clicked view to one shared onClick, which branches on the
        // view id; the debouncing base class filters rapid repeated clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View clickedView
            ) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_accept, "field 'mTvAccept' and method 'onClick'");
        target.mTvAccept = finder.castView(view, R.id.tv_accept, "field 'mTvAccept'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View clickedView
            ) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.v_line, "field 'v_line'");
        // v_line stays a plain View, so no cast is needed.
        target.v_line = view;
        view = finder.findRequiredView(source, R.id.tv_dialog_notification_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_dialog_notification_title, "field 'mTvTitle'");
    }

    @Override public void unbind(T target) {
        target.mTvContent = null;
        target.mTvReject = null;
        target.mTvAccept = null;
        target.v_line = null;
        target.mTvTitle = null;
    }
}
