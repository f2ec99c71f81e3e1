/*
 * Wires both rows of the sharing-checklist screen to its onClick through debouncing listeners.
 * findRequiredView fails if either id is missing from the layout.
 */
package com.hq.hepatitis.ui.my.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hq.hepatitis.R;

public class PersonalInformationSharingChecklistActivity$$ViewBinder<T extends PersonalInformationSharingChecklistActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_jg, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_tx, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nothing needs releasing, because bind only sets click listeners and assigns no fields.
   */
  @Override public void unbind(T target) {
  }
}
