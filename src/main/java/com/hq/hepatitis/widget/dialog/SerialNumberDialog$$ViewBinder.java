/*
 * ButterKnife binder that fills SerialNumberDialog's two TextView fields from the inflated view by
 * id, throwing if either is missing, and clears them on unbind; it attaches no listeners, since
 * the dialog sets its own.
 */
package com.hq.hepatitis.widget.dialog;

import butterknife.ButterKnife;

import com.hq.hepatitis.R;

public class SerialNumberDialog$$ViewBinder<T extends SerialNumberDialog>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mTvSerical = finder.castView(finder.findRequiredView(source, R.id.tv_serial_number, "field 'mTvSerical'"), R.id.tv_serial_number, "field 'mTvSerical'");
    target.mTvDismiss = finder.castView(finder.findRequiredView(source, R.id.btn_dismiss, "field 'mTvDismiss'"), R.id.btn_dismiss, "field 'mTvDismiss'");
  }

  @Override public void unbind(T target) {
    target.mTvSerical = null;
    target.mTvDismiss = null;
  }
}
