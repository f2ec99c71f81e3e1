/*
 * Finds the layout's iv_ad view and stores it in ADFragment.ivAD on bind, and clears that field
 * again on unbind.
 */
package com.hq.hepatitis.ui.home.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.hq.hepatitis.R;

public class ADFragment$$ViewBinder<T extends ADFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_ad, "field 'ivAD'");
    target.ivAD = finder.castView(view, R.id.iv_ad, "field 'ivAD'");
  }

  @Override
  public void unbind(T target) {
    target.ivAD = null;
  }
}
