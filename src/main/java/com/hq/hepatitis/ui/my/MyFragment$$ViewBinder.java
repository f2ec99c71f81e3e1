/*
 * Links MyFragment's view fields and click handling to its layout. bind looks up each required
 * view by ID and stores seven of them in the fragment's fields. It routes taps on ten views to the
 * single target.onClick through debouncing listeners. Views that only take clicks are looked up
 * but not stored. unbind sets the seven fields to null, so MyFragment checks them for null before
 * updating them.
 */
package com.hq.hepatitis.ui.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hq.hepatitis.R;

public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails with the quoted description when its ID is missing from the
    // layout. Removing one of these IDs therefore breaks binding instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.img_my_user, "field 'mImgMyUser' and method 'onClick'");
    target.mImgMyUser = finder.castView(view, R.id.img_my_user, "field 'mImgMyUser'");
    // DebouncingOnClickListener drops a tap that arrives right after another handled tap, so a
    // quick double tap does not run onClick twice. p0 is the tapped view, and onClick switches on
    // its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that take no clicks are only located and cast into their fields.
    view = finder.findRequiredView(source, R.id.tv_my_nickname, "field 'mTvMyNickname'");
    target.mTvMyNickname = finder.castView(view, R.id.tv_my_nickname, "field 'mTvMyNickname'");
    view = finder.findRequiredView(source, R.id.tv_my_time, "field 'mTvMyTime'");
    target.mTvMyTime = finder.castView(view, R.id.tv_my_time, "field 'mTvMyTime'");
    view = finder.findRequiredView(source, R.id.llyt_my_doctor, "field 'llMyDoctor' and method 'onClick'");
    target.llMyDoctor = finder.castView(view, R.id.llyt_my_doctor, "field 'llMyDoctor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_unread, "field 'mTvUnread'");
    target.mTvUnread = finder.castView(view, R.id.tv_unread, "field 'mTvUnread'");
    view = finder.findRequiredView(source, R.id.tv_bkkf_ms, "field 'mTvBkkfMs'");
    target.mTvBkkfMs = finder.castView(view, R.id.tv_bkkf_ms, "field 'mTvBkkfMs'");
    view = finder.findRequiredView(source, R.id.llyt_setting_baby_cases, "field 'llytSettingBabyCase' and method 'onClick'");
    target.llytSettingBabyCase = finder.castView(view, R.id.llyt_setting_baby_cases, "field 'llytSettingBabyCase'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here each view only gets a click listener. The local view is reused and nothing is
    // stored on the target, so unbind has nothing to clear for these views.
    view = finder.findRequiredView(source, R.id.llyt_my_login, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llyt_setting_assay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llyt_setting_case, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llyt_setting_advice, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llyt_my_feedback, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llyt_my_setting, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llyt_hot_line, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the seven stored fields are cleared here. The click listeners stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.mImgMyUser = null;
    target.mTvMyNickname = null;
    target.mTvMyTime = null;
    target.llMyDoctor = null;
    target.mTvUnread = null;
    target.mTvBkkfMs = null;
    target.llytSettingBabyCase = null;
  }
}
