/*
 * Connects the bind-doctor layout to BindDoctorActivity. bind looks up four TextViews into the
 * activity's fields and attaches debouncing click listeners: the four selection rows go to onClick
 * and the confirm button goes to onBindClick. unbind clears only the TextView fields, so the
 * listeners stay on the views.
 */
package com.hq.hepatitis.ui.my.bind;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hq.hepatitis.R;

public class BindDoctorActivity$$ViewBinder<T extends BindDoctorActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the inflated layout, and the quoted text
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.tv_person_hospital, "field 'tvPersonHospital'");
    target.tvPersonHospital = finder.castView(view, R.id.tv_person_hospital, "field 'tvPersonHospital'");
    view = finder.findRequiredView(source, R.id.tv_person_infection, "field 'tvPersonInfection'");
    target.tvPersonInfection = finder.castView(view, R.id.tv_person_infection, "field 'tvPersonInfection'");
    view = finder.findRequiredView(source, R.id.tv_person_gynecology, "field 'tvPersonGynecology'");
    target.tvPersonGynecology = finder.castView(view, R.id.tv_person_gynecology, "field 'tvPersonGynecology'");
    view = finder.findRequiredView(source, R.id.tv_person_pediatrics, "field 'tvPersonPediatrics'");
    target.tvPersonPediatrics = finder.castView(view, R.id.tv_person_pediatrics, "field 'tvPersonPediatrics'");
    // All four row containers share one handler, and onClick tells them apart by view id.
    view = finder.findRequiredView(source, R.id.llyt_person_hospital, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llyt_person_infection, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llyt_person_gynecology, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llyt_person_pediatrics, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The confirm button routes to onBindClick instead, which checks the selections before any
    // request is made.
    view = finder.findRequiredView(source, R.id.btn_bind_sure, "method 'onBindClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the four view fields are cleared, so code that reads them after unbind gets null.
    target.tvPersonHospital = null;
    target.tvPersonInfection = null;
    target.tvPersonGynecology = null;
    target.tvPersonPediatrics = null;
  }
}
