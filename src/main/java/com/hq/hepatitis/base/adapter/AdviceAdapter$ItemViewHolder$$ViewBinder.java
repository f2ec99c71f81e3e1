/*
 * Connects an AdviceAdapter.ItemViewHolder to the data text view and the label view of one content
 * row for ButterKnife, and releases them again on unbind.
 */
package com.hq.hepatitis.base.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hq.hepatitis.R;

public class AdviceAdapter$ItemViewHolder$$ViewBinder<T extends AdviceAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws if the row layout lacks either id, and names the field in the message.
    view = finder.findRequiredView(source, R.id.tv_data, "field 'tvData'");
    target.tvData = finder.castView(view, R.id.tv_data, "field 'tvData'");
    view = finder.findRequiredView(source, R.id.btn, "field 'btn'");
    target.btn = finder.castView(view, R.id.btn, "field 'btn'");
  }

  @Override public void unbind(T target) {
    target.tvData = null;
    target.btn = null;
  }
}
