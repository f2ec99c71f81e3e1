/*
 * ButterKnife binder for SelectNumbersDialog and its subclasses. bind runs from
 * ButterKnife.bind(this) in onCreate: it looks up each required view by id, casts it into the
 * matching protected field, and routes taps on tv_cancel and tv_save to viewClick. unbind clears
 * the five view fields but leaves the click listeners on the views.
 */
package com.hq.hepatitis.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hq.hepatitis.R;

public class SelectNumbersDialog$$ViewBinder<T extends SelectNumbersDialog>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the inflated layout and puts the
    // description string in its message, so the layout must contain every one of these ids.
    target.tvValue = finder.castView(finder.findRequiredView(source, R.id.tv_value, "field 'tvValue'"), R.id.tv_value, "field 'tvValue'");
    target.tv10 = finder.castView(finder.findRequiredView(source, R.id.tv_10, "field 'tv10'"), R.id.tv_10, "field 'tv10'");
    target.tvIndex = finder.castView(finder.findRequiredView(source, R.id.tv_index, "field 'tvIndex'"), R.id.tv_index, "field 'tvIndex'");
    target.gv = finder.castView(finder.findRequiredView(source, R.id.gv, "field 'gv'"), R.id.gv, "field 'gv'");
    target.lv = finder.castView(finder.findRequiredView(source, R.id.lv, "field 'lv'"), R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'viewClick'");
    // DebouncingOnClickListener suppresses rapid repeat taps on the button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "method 'viewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvValue = null;
    target.tv10 = null;
    target.tvIndex = null;
    target.gv = null;
    target.lv = null;
  }
}
