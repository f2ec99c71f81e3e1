/*
 * Fills an AdviceAdapter.ViewHolder with the state and date text views, the divider and the
 * container for content rows, finding each by id in the list row and clearing all four on unbind.
 */
package com.hq.hepatitis.base.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hq.hepatitis.R;

public class AdviceAdapter$ViewHolder$$ViewBinder<T extends AdviceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.v_line, "field 'vLine'");
    // The divider is stored as a plain View, so it needs no cast to a narrower type.
    target.vLine = view;
    view = finder.findRequiredView(source, R.id.ll_item_contents, "field 'llItemContents'");
    target.llItemContents = finder.castView(view, R.id.ll_item_contents, "field 'llItemContents'");
  }

  /**
   * After this the holder keeps no views until bind runs again.
   */
  @Override public void unbind(T target) {
    target.tvState = null;
    target.tvDate = null;
    target.vLine = null;
    target.llItemContents = null;
  }
}
