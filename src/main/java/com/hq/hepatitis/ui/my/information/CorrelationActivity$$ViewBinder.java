/*
 * Connects CorrelationActivity's annotated view fields to the views in its layout and wires their
 * click handlers, following ButterKnife's ViewBinder contract. bind looks up each view by id as
 * required, casts it into the matching target field, and gives tv_date, tv_time and btn_next a
 * DebouncingOnClickListener that forwards to selectDate or onClick. unbind nulls the same seven
 * fields, so bind must run before any field is read.
 */
package com.hq.hepatitis.ui.my.information;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hq.hepatitis.R;

public class CorrelationActivity$$ViewBinder<T extends CorrelationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_em_label, "field 'tvEmLabel'");
    target.tvEmLabel = finder.castView(view, R.id.tv_em_label, "field 'tvEmLabel'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'selectDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    // The date and time views both call selectDate, which tells them apart by view id; the
    // debouncing listener suppresses rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDate(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'selectDate'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDate(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_calc, "field 'tvCalc'");
    target.tvCalc = finder.castView(view, R.id.tv_calc, "field 'tvCalc'");
    view = finder.findRequiredView(source, R.id.llyt_end_menstruation, "field 'llytEndMenstruation'");
    target.llytEndMenstruation = finder.castView(view, R.id.llyt_end_menstruation, "field 'llytEndMenstruation'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_baseinfo_hint, "field 'tvBaseinfoHint'");
    target.tvBaseinfoHint = finder.castView(view, R.id.tv_baseinfo_hint, "field 'tvBaseinfoHint'");
  }

  @Override
  public void unbind(T target) {
    // Clearing these references lets the activity's views be released; the activity must not touch
    // these fields afterwards.
    target.tvEmLabel = null;
    target.tvDate = null;
    target.tvTime = null;
    target.tvCalc = null;
    target.llytEndMenstruation = null;
    target.btnNext = null;
    target.tvBaseinfoHint = null;
  }
}
