/*
 * Connects ImageActivity to its layout: bind looks up the pager by id and stores it in mViewPage,
 * and unbind clears that field again.
 */
package com.hq.hepatitis.ui.detail;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.hq.hepatitis.R;

public class ImageActivity$$ViewBinder<T extends com.hq.hepatitis.ui.detail.ImageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the field description if the layout has no vp_image view.
    view = finder.findRequiredView(source, R.id.vp_image, "field 'mViewPage'");
    target.mViewPage = finder.castView(view, R.id.vp_image, "field 'mViewPage'");
  }

  @Override
  public void unbind(T target) {
    target.mViewPage = null;
  }
}
