/*
 * Wires ChooseDoctorActivity's fields and clicks to views found in a source by id. bind fills the
 * five view fields and gives three views (the search placeholder, the cancel text and the
 * add-hospital text) a debouncing click listener that calls viewClick. unbind clears the five
 * fields again.
 */
package com.hq.hepatitis.ui.my.information;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hq.hepatitis.R;

public class ChooseDoctorActivity$$ViewBinder<T extends ChooseDoctorActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id is looked up as required, and the text passed with it names the field or method for
   * the report given when that view is absent.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.ll_search_pre, "field 'llSearchPre' and method 'viewClick'");
    target.llSearchPre = finder.castView(view, R.id.ll_search_pre, "field 'llSearchPre'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'");
    target.llSearch = finder.castView(view, R.id.ll_search, "field 'llSearch'");
    view = finder.findRequiredView(source, R.id.llyt_empty, "field 'llytEmpty'");
    target.llytEmpty = finder.castView(view, R.id.llyt_empty, "field 'llytEmpty'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'viewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_choose_hospital_add, "method 'viewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.viewClick(v);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay set on their views.
   */
  @Override public void unbind(T target) {
    target.etSearch = null;
    target.llSearchPre = null;
    target.llSearch = null;
    target.llytEmpty = null;
    target.lv = null;
  }
}
