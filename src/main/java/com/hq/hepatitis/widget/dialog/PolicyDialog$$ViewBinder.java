/*
 * Binds PolicyDialog's three text views by id, failing if any of them is missing from the layout;
 * unbind sets them back to null. No click handlers are attached here, because PolicyDialog sets
 * its own.
 */
package com.hq.hepatitis.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hq.hepatitis.R;

public class PolicyDialog$$ViewBinder<T extends PolicyDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_ok, "field 'mTvOk'");
        target.mTvOk = finder.castView(view, R.id.tv_ok, "field 'mTvOk'");
        view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel'");
        target.mTvCancel = finder.castView(view, R.id.tv_cancel, "field 'mTvCancel'");
        view = finder.findRequiredView(source, R.id.tv_three, "field 'mTvThree'");
        target.mTvThree = finder.castView(view, R.id.tv_three, "field 'mTvThree'");
    }

    @Override
    public void unbind(T target) {
        target.mTvOk = null;
        target.mTvCancel = null;
        target.mTvThree = null;
    }
}
