/*
 * Binds the fourteen view fields of CasesFragment to views in its inflated layout, and clears them
 * again. bind looks up each view by its resource id in source, casts it to the field's declared
 * type and assigns it to the target. unbind sets the same fields back to null. Both methods must
 * stay in step with the @Bind annotations in CasesFragment, so that every field set in bind is
 * also cleared in unbind.
 */
package com.hq.hepatitis.ui.tools.cases;

import android.view.View;

import butterknife.ButterKnife;

import com.hq.hepatitis.R;

public class CasesFragment$$ViewBinder<T extends CasesFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the id is absent from source, and castView fails when the view is
   * not of the field's type. The quoted field description is the text ButterKnife puts into that
   * error, so a layout missing any of these ids stops binding at that id.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_cases_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_cases_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_case_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_case_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_case_menstruation_time, "field 'tvMenstruationTime'");
    target.tvMenstruationTime = finder.castView(view, R.id.tv_case_menstruation_time, "field 'tvMenstruationTime'");
    view = finder.findRequiredView(source, R.id.tv_case_due_time, "field 'tvDueTime'");
    target.tvDueTime = finder.castView(view, R.id.tv_case_due_time, "field 'tvDueTime'");
    view = finder.findRequiredView(source, R.id.tv_case_hepatitis_time, "field 'tvHepatitisTime'");
    target.tvHepatitisTime = finder.castView(view, R.id.tv_case_hepatitis_time, "field 'tvHepatitisTime'");
    view = finder.findRequiredView(source, R.id.tv_case_family, "field 'tvFamily'");
    target.tvFamily = finder.castView(view, R.id.tv_case_family, "field 'tvFamily'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
    view = finder.findRequiredView(source, R.id.ll_cases, "field 'llCases'");
    target.llCases = finder.castView(view, R.id.ll_cases, "field 'llCases'");
    view = finder.findRequiredView(source, R.id.ll_bao, "field 'llBao'");
    target.llBao = finder.castView(view, R.id.ll_bao, "field 'llBao'");
    view = finder.findRequiredView(source, R.id.ll_case_chuan, "field 'llChuan'");
    target.llChuan = finder.castView(view, R.id.ll_case_chuan, "field 'llChuan'");
    view = finder.findRequiredView(source, R.id.ll_case_yin, "field 'llYin'");
    target.llYin = finder.castView(view, R.id.ll_case_yin, "field 'llYin'");
    view = finder.findRequiredView(source, R.id.ll_case_gan, "field 'llGan'");
    target.llGan = finder.castView(view, R.id.ll_case_gan, "field 'llGan'");
    view = finder.findRequiredView(source, R.id.tv_cases_pregnancy_time, "field 'tvPregnancyTime'");
    target.tvPregnancyTime = finder.castView(view, R.id.tv_cases_pregnancy_time, "field 'tvPregnancyTime'");
  }

  /**
   * Nulls every field assigned in bind, so the fragment no longer holds references to the views of
   * a destroyed layout. Any of these fields read after this point, for example in a late
   * addMedicationRecords callback, is null.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvDate = null;
    target.tvMenstruationTime = null;
    target.tvDueTime = null;
    target.tvHepatitisTime = null;
    target.tvFamily = null;
    target.tabLayout = null;
    target.vp = null;
    target.llCases = null;
    target.llBao = null;
    target.llChuan = null;
    target.llYin = null;
    target.llGan = null;
    target.tvPregnancyTime = null;
  }
}
