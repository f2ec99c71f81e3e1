/*
 * Binds MainActivity's views for ButterKnife: bind finds the tab host and image by id and stores
 * them in the target's fields, and unbind nulls both fields.
 */
package com.hq.hepatitis.ui.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hq.hepatitis.R;

public class MainActivity$$ViewBinder<T extends com.hq.hepatitis.ui.main.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_tab_host, "field 'mainTabHost'");
    target.mainTabHost = finder.castView(view, R.id.main_tab_host, "field 'mainTabHost'");
    view = finder.findRequiredView(source, R.id.img_show, "field 'imgShow' and method 'viewClick'");
    target.imgShow = finder.castView(view, R.id.img_show, "field 'imgShow'");
    // Clicks on the image go through a debouncing listener to the activity's viewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.viewClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mainTabHost = null;
    target.imgShow = null;
  }
}
