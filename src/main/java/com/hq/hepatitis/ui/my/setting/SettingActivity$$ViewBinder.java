/*
 * Connects the settings screen layout to SettingActivity. Six views are stored in fields, and four
 * of them are checkboxes that also route clicks. Eight more rows only route clicks. Every click
 * goes to the same onClick, which branches on the view id, so a new clickable row needs both a
 * listener here and a case there. Each listener is a debouncing one, which drops repeat taps that
 * arrive in quick succession.
 */
package com.hq.hepatitis.ui.my.setting;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hq.hepatitis.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field or method in that failure.
    view = finder.findRequiredView(source, R.id.tv_setting_cache, "field 'tvCache'");
    target.tvCache = finder.castView(view, R.id.tv_setting_cache, "field 'tvCache'");
    view = finder.findRequiredView(source, R.id.tv_servion, "field 'tvServion'");
    target.tvServion = finder.castView(view, R.id.tv_servion, "field 'tvServion'");
    // This checkbox is both stored and clickable, so the same view gets a field cast and a
    // listener. A CheckBox toggles before its click listener runs, so onClick sees the new checked
    // state.
    view = finder.findRequiredView(source, R.id.cb_online_doctor, "field 'cbOnlineDoctor' and method 'onClick'");
    target.cbOnlineDoctor = finder.castView(view, R.id.cb_online_doctor, "field 'cbOnlineDoctor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_doctor, "field 'cbDoctor' and method 'onClick'");
    target.cbDoctor = finder.castView(view, R.id.cb_doctor, "field 'cbDoctor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_group, "field 'cbGroup' and method 'onClick'");
    target.cbGroup = finder.castView(view, R.id.cb_group, "field 'cbGroup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_bkkf, "field 'cbBkkf' and method 'onClick'");
    target.cbBkkf = finder.castView(view, R.id.cb_bkkf, "field 'cbBkkf'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the rows are click-only and no field is assigned, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.llyt_setting_clear, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llyt_setting_resetpsw, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llyt_setting_about, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llyt_setting_version, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llyt_setting_user_agreement, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llyt_setting_policy, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The logout row goes through the same onClick, which asks for confirmation before any account
    // data is cleared.
    view = finder.findRequiredView(source, R.id.llyt_setting_login_out, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llyt_shared_list, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the six fields assigned in bind. The click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.tvCache = null;
    target.tvServion = null;
    target.cbOnlineDoctor = null;
    target.cbDoctor = null;
    target.cbGroup = null;
    target.cbBkkf = null;
  }
}
