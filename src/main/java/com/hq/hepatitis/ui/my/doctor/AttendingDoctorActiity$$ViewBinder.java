/*
 * Connects the doctor-info screen's layout to its Activity: bind looks up each of nine views by
 * resource id in the given source, casts each to its field's type and stores it on the target, and
 * routes the contact button's clicks to the target's onClick; unbind clears the same nine fields.
 * bind has to run after the layout is in place and before any of these fields are read.
 */
package com.hq.hepatitis.ui.my.doctor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hq.hepatitis.R;
import com.hq.hepatitis.widget.TimeView;

public class AttendingDoctorActiity$$ViewBinder<T extends com.hq.hepatitis.ui.my.doctor.AttendingDoctorActiity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the text passed with it
    // names the field, so the failure points at the missing view.
    view = finder.findRequiredView(source, R.id.img_information_user, "field 'imgInformationUser'");
    target.imgInformationUser = finder.castView(view, R.id.img_information_user, "field 'imgInformationUser'");
    view = finder.findRequiredView(source, R.id.tv_ks, "field 'tvKs'");
    target.tvKs = finder.castView(view, R.id.tv_ks, "field 'tvKs'");
    view = finder.findRequiredView(source, R.id.tv_doctor_title, "field 'tvDoctorTitle'");
    target.tvDoctorTitle = finder.castView(view, R.id.tv_doctor_title, "field 'tvDoctorTitle'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_doctor_description, "field 'tvDoctorDescription'");
    target.tvDoctorDescription = finder.castView(view, R.id.tv_doctor_description, "field 'tvDoctorDescription'");
    view = finder.findRequiredView(source, R.id.btn_doctor, "field 'btnDoctor' and method 'onClick'");
    target.btnDoctor = finder.castView(view, R.id.btn_doctor, "field 'btnDoctor'");
    // The listener goes on the found view itself, which is the same object stored in btnDoctor;
    // the debouncing wrapper drops rapid repeat clicks so a burst of taps does not reach onClick
    // several times.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_speciality, "field 'tvSpeciality'");
    target.tvSpeciality = finder.castView(view, R.id.tv_speciality, "field 'tvSpeciality'");
    view = finder.findRequiredView(source, R.id.tv_notification, "field 'tvNotification'");
    target.tvNotification = finder.castView(view, R.id.tv_notification, "field 'tvNotification'");
    view = finder.findRequiredView(source, R.id.timeV, "field 'timeV'");
    target.timeV = finder.castView(view, R.id.timeV, "field 'timeV'");
  }

  @Override
  public void unbind(T target) {
    // Dropping each reference lets the views be released once the screen is unbound; any use of
    // these fields afterwards sees null.
    target.imgInformationUser = null;
    target.tvKs = null;
    target.tvDoctorTitle = null;
    target.tvName = null;
    target.tvDoctorDescription = null;
    target.btnDoctor = null;
    target.tvSpeciality = null;
    target.tvNotification = null;
    target.timeV = null;
  }
}
