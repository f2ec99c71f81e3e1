/*
 * Connects DoctorActivity's fields to the views in its layout and sends the three bind buttons'
 * clicks to its onClick. bind looks up each view by resource id in source, casts it to the field's
 * declared type and stores it on target. Each of the three button views also gets a debouncing
 * click listener that forwards to target.onClick. unbind nulls every field that bind set. The
 * quoted description passed with each lookup names the field, and the method too for buttons, so a
 * missing or wrongly typed view raises an error that says which binding broke.
 */
package com.hq.hepatitis.ui.my.doctor;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hq.hepatitis.R;
import com.hq.library.widget.CircleImageView;

/**
 * The type parameter lets the same binder serve DoctorActivity and its subclasses, assigning the
 * package-visible fields directly.
 */
public class DoctorActivity$$ViewBinder<T extends DoctorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Every field here uses the same two steps. findRequiredView fails with the quoted description
    // if the id is absent from source, and castView fails with it if the view is not the field's
    // type, here a CircleImageView.
    target.mImgInfectionAvatar = finder.castView(finder.findRequiredView(source, R.id.img_doctor_infection, "field 'mImgInfectionAvatar'"), R.id.img_doctor_infection, "field 'mImgInfectionAvatar'");
    target.mImgPediatricsAvatar = finder.castView(finder.findRequiredView(source, R.id.img_doctor_pediatrics, "field 'mImgPediatricsAvatar'"), R.id.img_doctor_pediatrics, "field 'mImgPediatricsAvatar'");
    target.mLyDoctorInfectionNo = finder.castView(finder.findRequiredView(source, R.id.llyt_doctor_infection_no, "field 'mLyDoctorInfectionNo'"), R.id.llyt_doctor_infection_no, "field 'mLyDoctorInfectionNo'");
    target.mTvInfectionName = finder.castView(finder.findRequiredView(source, R.id.tv_doctor_infection_name, "field 'mTvInfectionName'"), R.id.tv_doctor_infection_name, "field 'mTvInfectionName'");
    target.mTvInfectionHospital = finder.castView(finder.findRequiredView(source, R.id.tv_doctor_infection_hos, "field 'mTvInfectionHospital'"), R.id.tv_doctor_infection_hos, "field 'mTvInfectionHospital'");
    // The field name mlyDoctorInfectionHava is spelled with a lowercase l, unlike its siblings;
    // the activity declares it with the same spelling, so both must change together.
    target.mlyDoctorInfectionHava = finder.castView(finder.findRequiredView(source, R.id.llyt_doctor_infection_hava, "field 'mlyDoctorInfectionHava'"), R.id.llyt_doctor_infection_hava, "field 'mlyDoctorInfectionHava'");
    // view is reused for the three button lookups, because each button needs a field assignment
    // and a listener on the same instance.
    View view;
    // The description names both the field and the onClick method, so a missing id reports both
    // bindings that depend on it.
    view = finder.findRequiredView(source, R.id.btn_doctor_bind_infection, "field 'mBtnBindInfection' and method 'onClick'");
    target.mBtnBindInfection = finder.castView(view, R.id.btn_doctor_bind_infection, "field 'mBtnBindInfection'");
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives while a previous one is
    // still being handled, so a quick double tap does not issue two doctor-list requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three buttons forward to the same target.onClick, which tells them apart by view id.
        target.onClick(p0);
      }
    });
    target.mLyDoctorInfectionContentNo = finder.castView(finder.findRequiredView(source, R.id.llyt_doctor_infection_content_no, "field 'mLyDoctorInfectionContentNo'"), R.id.llyt_doctor_infection_content_no, "field 'mLyDoctorInfectionContentNo'");
    target.mTvInfectionPosition = finder.castView(finder.findRequiredView(source, R.id.tv_doctor_infection_zhice, "field 'mTvInfectionPosition'"), R.id.tv_doctor_infection_zhice, "field 'mTvInfectionPosition'");
    target.mTvInfectionMajor = finder.castView(finder.findRequiredView(source, R.id.tv_doctor_infection_zhuang, "field 'mTvInfectionMajor'"), R.id.tv_doctor_infection_zhuang, "field 'mTvInfectionMajor'");
    target.mLyInfectionContentHava = finder.castView(finder.findRequiredView(source, R.id.llyt_doctor_infection_content_hava, "field 'mLyInfectionContentHava'"), R.id.llyt_doctor_infection_content_hava, "field 'mLyInfectionContentHava'");
    target.mTvInfection = finder.castView(finder.findRequiredView(source, R.id.tv_doctor_infection, "field 'mTvInfection'"), R.id.tv_doctor_infection, "field 'mTvInfection'");
    target.mImgObstetrics = finder.castView(finder.findRequiredView(source, R.id.img_doctor_gynecology, "field 'mImgObstetrics'"), R.id.img_doctor_gynecology, "field 'mImgObstetrics'");
    target.mLyObstetricsNo = finder.castView(finder.findRequiredView(source, R.id.llyt_doctor_gynecology_no, "field 'mLyObstetricsNo'"), R.id.llyt_doctor_gynecology_no, "field 'mLyObstetricsNo'");
    target.mTvObstetricsName = finder.castView(finder.findRequiredView(source, R.id.tv_doctor_gynecology_name, "field 'mTvObstetricsName'"), R.id.tv_doctor_gynecology_name, "field 'mTvObstetricsName'");
    target.mTvObstetricsHospital = finder.castView(finder.findRequiredView(source, R.id.tv_doctor_gynecology_hos, "field 'mTvObstetricsHospital'"), R.id.tv_doctor_gynecology_hos, "field 'mTvObstetricsHospital'");
    target.mLyObstetricsHava = finder.castView(finder.findRequiredView(source, R.id.llyt_doctor_gynecology_hava, "field 'mLyObstetricsHava'"), R.id.llyt_doctor_gynecology_hava, "field 'mLyObstetricsHava'");
    // Second button, same field-plus-listener pattern, keyed on the gynecology id but stored in
    // mBtnBindObstetrics.
    view = finder.findRequiredView(source, R.id.btn_doctor_bind_gynecology, "field 'mBtnBindObstetrics' and method 'onClick'");
    target.mBtnBindObstetrics = finder.castView(view, R.id.btn_doctor_bind_gynecology, "field 'mBtnBindObstetrics'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLyObstetricsContentNo = finder.castView(finder.findRequiredView(source, R.id.llyt_doctor_gynecology_content_no, "field 'mLyObstetricsContentNo'"), R.id.llyt_doctor_gynecology_content_no, "field 'mLyObstetricsContentNo'");
    target.mTvObstetricsPosition = finder.castView(finder.findRequiredView(source, R.id.tv_doctor_gynecology_zhice, "field 'mTvObstetricsPosition'"), R.id.tv_doctor_gynecology_zhice, "field 'mTvObstetricsPosition'");
    target.mTvObstetricsMajor = finder.castView(finder.findRequiredView(source, R.id.tv_doctor_gynecology_zhuang, "field 'mTvObstetricsMajor'"), R.id.tv_doctor_gynecology_zhuang, "field 'mTvObstetricsMajor'");
    target.mLyObstetricsContentHava = finder.castView(finder.findRequiredView(source, R.id.llyt_doctor_gynecology_content_hava, "field 'mLyObstetricsContentHava'"), R.id.llyt_doctor_gynecology_content_hava, "field 'mLyObstetricsContentHava'");
    target.mTvObstetrics = finder.castView(finder.findRequiredView(source, R.id.tv_doctor_gynecology, "field 'mTvObstetrics'"), R.id.tv_doctor_gynecology, "field 'mTvObstetrics'");
    // The pediatrics group has no avatar lookup here because mImgPediatricsAvatar was already
    // bound near the top, right after the infection avatar.
    target.mLyPediatricsNo = finder.castView(finder.findRequiredView(source, R.id.llyt_doctor_pediatrics_no, "field 'mLyPediatricsNo'"), R.id.llyt_doctor_pediatrics_no, "field 'mLyPediatricsNo'");
    target.mTvPediatricsName = finder.castView(finder.findRequiredView(source, R.id.tv_doctor_pediatrics_name, "field 'mTvPediatricsName'"), R.id.tv_doctor_pediatrics_name, "field 'mTvPediatricsName'");
    target.mTvPediatricsHospital = finder.castView(finder.findRequiredView(source, R.id.tv_doctor_pediatrics_hos, "field 'mTvPediatricsHospital'"), R.id.tv_doctor_pediatrics_hos, "field 'mTvPediatricsHospital'");
    target.mLyPediatricsHava = finder.castView(finder.findRequiredView(source, R.id.llyt_doctor_pediatrics_hava, "field 'mLyPediatricsHava'"), R.id.llyt_doctor_pediatrics_hava, "field 'mLyPediatricsHava'");
    // Third and last button with its listener; the pediatrics views around it mirror the infection
    // and gynecology groups one for one.
    view = finder.findRequiredView(source, R.id.btn_doctor_bind_pediatrics, "field 'mBtnBindPediatrics' and method 'onClick'");
    target.mBtnBindPediatrics = finder.castView(view, R.id.btn_doctor_bind_pediatrics, "field 'mBtnBindPediatrics'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLyPediatricsContentNo = finder.castView(finder.findRequiredView(source, R.id.llyt_doctor_pediatrics_content_no, "field 'mLyPediatricsContentNo'"), R.id.llyt_doctor_pediatrics_content_no, "field 'mLyPediatricsContentNo'");
    target.mTvPediatricsPosition = finder.castView(finder.findRequiredView(source, R.id.tv_doctor_pediatrics_zhice, "field 'mTvPediatricsPosition'"), R.id.tv_doctor_pediatrics_zhice, "field 'mTvPediatricsPosition'");
    target.mTvPediatricsMajor = finder.castView(finder.findRequiredView(source, R.id.tv_doctor_pediatrics_zhuang, "field 'mTvPediatricsMajor'"), R.id.tv_doctor_pediatrics_zhuang, "field 'mTvPediatricsMajor'");
    target.mLyPediatricsContentHava = finder.castView(finder.findRequiredView(source, R.id.llyt_doctor_pediatrics_content_hava, "field 'mLyPediatricsContentHava'"), R.id.llyt_doctor_pediatrics_content_hava, "field 'mLyPediatricsContentHava'");
    target.mTvPediatrics = finder.castView(finder.findRequiredView(source, R.id.tv_doctor_pediatrics, "field 'mTvPediatrics'"), R.id.tv_doctor_pediatrics, "field 'mTvPediatrics'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the button views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    // Fields are cleared in the same order as in bind, so a new @Bind field in the activity needs
    // a matching line in both methods, or it keeps pointing at its old view after unbind.
    target.mImgInfectionAvatar = null;
    target.mImgPediatricsAvatar = null;
    target.mLyDoctorInfectionNo = null;
    target.mTvInfectionName = null;
    target.mTvInfectionHospital = null;
    target.mlyDoctorInfectionHava = null;
    target.mBtnBindInfection = null;
    target.mLyDoctorInfectionContentNo = null;
    target.mTvInfectionPosition = null;
    target.mTvInfectionMajor = null;
    target.mLyInfectionContentHava = null;
    target.mTvInfection = null;
    target.mImgObstetrics = null;
    target.mLyObstetricsNo = null;
    target.mTvObstetricsName = null;
    target.mTvObstetricsHospital = null;
    target.mLyObstetricsHava = null;
    target.mBtnBindObstetrics = null;
    target.mLyObstetricsContentNo = null;
    target.mTvObstetricsPosition = null;
    target.mTvObstetricsMajor = null;
    target.mLyObstetricsContentHava = null;
    target.mTvObstetrics = null;
    target.mLyPediatricsNo = null;
    target.mTvPediatricsName = null;
    target.mTvPediatricsHospital = null;
    target.mLyPediatricsHava = null;
    target.mBtnBindPediatrics = null;
    target.mLyPediatricsContentNo = null;
    target.mTvPediatricsPosition = null;
    target.mTvPediatricsMajor = null;
    target.mLyPediatricsContentHava = null;
    target.mTvPediatrics = null;
  }
}
