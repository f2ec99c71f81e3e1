/*
 * Connects AdviceActivity to its layout: bind finds the list view by id and stores it in
 * lvContent, and unbind clears that field.
 */
package com.hq.hepatitis.ui.home;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.hq.hepatitis.R;

public class AdviceActivity$$ViewBinder<T extends com.hq.hepatitis.ui.home.AdviceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the field description if the layout lacks lv_content.
    view = finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'");
    target.lvContent = finder.castView(view, R.id.lv_content, "field 'lvContent'");
  }

  @Override
  public void unbind(T target) {
    target.lvContent = null;
  }
}
