/*
 * Wires VirusActivity's layout to its fields and click handler. bind looks up the content
 * container and the hint text and stores them on the target. It then gives the add row and the
 * check text debounced click listeners that both forward to target.onClick. unbind clears only the
 * two stored fields.
 */
package com.hq.hepatitis.ui.home.virus;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hq.hepatitis.R;

public class VirusActivity$$ViewBinder<T extends VirusActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
        target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
        view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
        target.tvHint = finder.castView(view, R.id.tv_hint, "field 'tvHint'");
        // The add row and check text are not kept as fields; their listeners route into the one
        // onClick, which tells them apart by view id.
        view = finder.findRequiredView(source, R.id.rl_add, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_check, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Listeners attached in bind stay on their views; only the field references are cleared
        // here.
        target.llContent = null;
        target.tvHint = null;
    }
}
