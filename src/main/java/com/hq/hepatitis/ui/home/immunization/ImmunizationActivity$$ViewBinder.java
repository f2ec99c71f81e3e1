/*
 * Connects ImmunizationActivity's fields to its layout. bind looks up indicator, vp, tvHint and
 * btnSave by id and casts each view into the matching field. Clicks on both btn_save and tv_check
 * go to the activity's single onClick, which tells them apart by view id. The lookups are
 * required, so a missing id makes binding fail, and unbind clears the four fields.
 */
package com.hq.hepatitis.ui.home.immunization;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hq.hepatitis.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ImmunizationActivity$$ViewBinder<T extends ImmunizationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.tv_hint, "field 'tvHint'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
    // The debouncing listener ignores a click that follows another too quickly, so a double tap
    // does not start two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_check has no field, so it is looked up only to attach the listener and needs nothing in
    // unbind.
    view = finder.findRequiredView(source, R.id.tv_check, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.indicator = null;
    target.vp = null;
    target.tvHint = null;
    target.btnSave = null;
  }
}
