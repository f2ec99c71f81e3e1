/*
 * Binding code for HomeFragment's annotated fields. bind finds each of six required views by id in
 * the source, casts it to the field's type and assigns it. unbind sets the same fields back to
 * null so the fragment no longer holds the views. The string passed with each lookup names the
 * target field, and ButterKnife puts it in its error message when a required view is missing.
 */
package com.hq.hepatitis.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import com.hq.hepatitis.R;

public class HomeFragment$$ViewBinder<T extends com.hq.hepatitis.ui.home.HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_visit_data, "field 'llVisitData'");
    target.llVisitData = finder.castView(view, R.id.ll_visit_data, "field 'llVisitData'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.vp, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vp, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tv_notice_msg, "field 'tvNoticeMsg'");
    target.tvNoticeMsg = finder.castView(view, R.id.tv_notice_msg, "field 'tvNoticeMsg'");
    view = finder.findRequiredView(source, R.id.iv_notice_icon, "field 'ivNoticeIcon'");
    target.ivNoticeIcon = finder.castView(view, R.id.iv_notice_icon, "field 'ivNoticeIcon'");
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind is cleared here, so a field added there needs a matching line
    // here.
    target.llVisitData = null;
    target.llContent = null;
    target.progress = null;
    target.mViewPager = null;
    target.tvNoticeMsg = null;
    target.ivNoticeIcon = null;
  }
}
