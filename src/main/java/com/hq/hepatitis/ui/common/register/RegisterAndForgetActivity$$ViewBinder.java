/*
 * Wires the activity's eleven view fields to views found by id in the layout, and routes clicks on
 * the code button, the confirm button and the show-password icon to the activity's single onClick.
 * The Finder looks up and casts each view. unbind clears the same fields once the views are no
 * longer needed.
 */
package com.hq.hepatitis.ui.common.register;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hq.hepatitis.R;

public class RegisterAndForgetActivity$$ViewBinder<T extends RegisterAndForgetActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once the activity has set its content view; every lookup is required, so a layout without
   * one of these ids fails here with the description string in the error.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ed_register_phone, "field 'edPhone'");
    target.edPhone = finder.castView(view, R.id.ed_register_phone, "field 'edPhone'");
    view = finder.findRequiredView(source, R.id.ed_register_code, "field 'edCode'");
    target.edCode = finder.castView(view, R.id.ed_register_code, "field 'edCode'");
    // This view is both stored in a field and given a click handler, so the lookup description
    // names both.
    view = finder.findRequiredView(source, R.id.btn_register_code, "field 'btnCode' and method 'onClick'");
    target.btnCode = finder.castView(view, R.id.btn_register_code, "field 'btnCode'");
    // Debouncing drops a second click that arrives before the main thread re-enables clicks, so a
    // double tap calls onClick once; the view id then picks the branch in the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ed_register_password, "field 'edPassword'");
    target.edPassword = finder.castView(view, R.id.ed_register_password, "field 'edPassword'");
    view = finder.findRequiredView(source, R.id.ed_register_password_repeat, "field 'edPasswordRepeat'");
    target.edPasswordRepeat = finder.castView(view, R.id.ed_register_password_repeat, "field 'edPasswordRepeat'");
    view = finder.findRequiredView(source, R.id.btn_register_sure, "field 'btnRegisterSure' and method 'onClick'");
    target.btnRegisterSure = finder.castView(view, R.id.btn_register_sure, "field 'btnRegisterSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_register_show, "field 'imgShow' and method 'onClick'");
    target.imgShow = finder.castView(view, R.id.img_register_show, "field 'imgShow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register_prompt_1, "field 'tvPrompt1'");
    target.tvPrompt1 = finder.castView(view, R.id.tv_register_prompt_1, "field 'tvPrompt1'");
    view = finder.findRequiredView(source, R.id.tv_register_prompt_2, "field 'tvPrompt2'");
    target.tvPrompt2 = finder.castView(view, R.id.tv_register_prompt_2, "field 'tvPrompt2'");
    view = finder.findRequiredView(source, R.id.tv_register_prompt_3, "field 'tvPrompt3'");
    target.tvPrompt3 = finder.castView(view, R.id.tv_register_prompt_3, "field 'tvPrompt3'");
    view = finder.findRequiredView(source, R.id.timer, "field 'timeclock'");
    target.timeclock = finder.castView(view, R.id.timer, "field 'timeclock'");
  }

  /**
   * Nulls each field that bind set, so the activity stops holding its views; the click listeners
   * stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.edPhone = null;
    target.edCode = null;
    target.btnCode = null;
    target.edPassword = null;
    target.edPasswordRepeat = null;
    target.btnRegisterSure = null;
    target.imgShow = null;
    target.tvPrompt1 = null;
    target.tvPrompt2 = null;
    target.tvPrompt3 = null;
    target.timeclock = null;
  }
}
