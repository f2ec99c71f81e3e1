/*
 * Binds the login screen's views to LoginActivity fields and sends their clicks to its onClick.
 * bind looks up each view by id and casts it into the matching field. For the login button,
 * password toggle, code button and forget-password link, it also attaches a
 * DebouncingOnClickListener that forwards to target.onClick. unbind only clears the fields, and
 * the listeners stay on the views.
 */
package com.hq.hepatitis.ui.common.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hq.hepatitis.R;

public class LoginActivity$$ViewBinder<T extends com.hq.hepatitis.ui.common.login.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is not in the layout, so
    // every listed id must exist in activity_login.
    view = finder.findRequiredView(source, R.id.ed_login_phone, "field 'edPhone'");
    target.edPhone = finder.castView(view, R.id.ed_login_phone, "field 'edPhone'");
    view = finder.findRequiredView(source, R.id.ed_login_password, "field 'edPassword'");
    target.edPassword = finder.castView(view, R.id.ed_login_password, "field 'edPassword'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    // The debouncing listener drops a second click that arrives before the main thread has handled
    // the first, so a fast double tap gives one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_login_show, "field 'imgShow' and method 'onClick'");
    target.imgShow = finder.castView(view, R.id.img_login_show, "field 'imgShow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ed_register_code, "field 'edCode'");
    target.edCode = finder.castView(view, R.id.ed_register_code, "field 'edCode'");
    view = finder.findRequiredView(source, R.id.btn_register_code, "field 'btnCode' and method 'onClick'");
    target.btnCode = finder.castView(view, R.id.btn_register_code, "field 'btnCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llyt_login_code, "field 'llytCode'");
    target.llytCode = finder.castView(view, R.id.llyt_login_code, "field 'llytCode'");
    view = finder.findRequiredView(source, R.id.tv_error, "field 'mTvError'");
    target.mTvError = finder.castView(view, R.id.tv_error, "field 'mTvError'");
    view = finder.findRequiredView(source, R.id.timer, "field 'timeclock'");
    target.timeclock = finder.castView(view, R.id.timer, "field 'timeclock'");
    // The forget-password link has no field; it is looked up only to attach the click listener.
    view = finder.findRequiredView(source, R.id.tv_login_forget, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every bound field so the activity no longer holds its views; the forget-password link
   * had no field to clear.
   */
  @Override
  public void unbind(T target) {
    target.edPhone = null;
    target.edPassword = null;
    target.btnLogin = null;
    target.imgShow = null;
    target.edCode = null;
    target.btnCode = null;
    target.llytCode = null;
    target.mTvError = null;
    target.timeclock = null;
  }
}
