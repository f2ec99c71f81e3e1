/*
 * Connects a BabyCaseFragment's annotated view fields to the views in its inflated layout, and
 * releases them again. bind runs first. It looks up each id in the source and casts the view to
 * the field's declared type. unbind later sets the same sixteen fields back to null. Both methods
 * must list the same fields as the fragment's @Bind annotations, or a field is left unassigned or
 * keeps a stale reference.
 */
package com.hq.hepatitis.ui.tools.babycases;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hq.hepatitis.R;
import com.hq.hepatitis.widget.fancy.FancyChart;

/**
 * Typed on T so the same binder serves the fragment and any subclass of it. The fields are written
 * directly on the target, so they must not be private.
 */
public class BabyCaseFragment$$ViewBinder<T extends BabyCaseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.tvCasesName = finder.castView(finder.findRequiredView(source, R.id.tv_cases_name, "field 'tvCasesName'"), R.id.tv_cases_name, "field 'tvCasesName'");
    target.tvCaseDate = finder.castView(finder.findRequiredView(source, R.id.tv_case_date, "field 'tvCaseDate'"), R.id.tv_case_date, "field 'tvCaseDate'");
    target.tvCasesPregnancyTime = finder.castView(finder.findRequiredView(source, R.id.tv_cases_pregnancy_time, "field 'tvCasesPregnancyTime'"), R.id.tv_cases_pregnancy_time, "field 'tvCasesPregnancyTime'");
    target.tvCaseMenstruationTime = finder.castView(finder.findRequiredView(source, R.id.tv_case_menstruation_time, "field 'tvCaseMenstruationTime'"), R.id.tv_case_menstruation_time, "field 'tvCaseMenstruationTime'");
    target.tvCaseDueWeight = finder.castView(finder.findRequiredView(source, R.id.tv_case_due_weight, "field 'tvCaseDueWeight'"), R.id.tv_case_due_weight, "field 'tvCaseDueWeight'");
    target.tvCaseHepatitisHeight = finder.castView(finder.findRequiredView(source, R.id.tv_case_hepatitis_height, "field 'tvCaseHepatitisHeight'"), R.id.tv_case_hepatitis_height, "field 'tvCaseHepatitisHeight'");
    target.tvCaseFamily = finder.castView(finder.findRequiredView(source, R.id.tv_case_family, "field 'tvCaseFamily'"), R.id.tv_case_family, "field 'tvCaseFamily'");
    target.tvCaseHead = finder.castView(finder.findRequiredView(source, R.id.tv_case_head, "field 'tvCaseHead'"), R.id.tv_case_head, "field 'tvCaseHead'");
    target.tvCaseDefects = finder.castView(finder.findRequiredView(source, R.id.tv_case_defects, "field 'tvCaseDefects'"), R.id.tv_case_defects, "field 'tvCaseDefects'");
    target.llCaseOne = finder.castView(finder.findRequiredView(source, R.id.ll_caseone, "field 'llCaseOne'"), R.id.ll_caseone, "field 'llCaseOne'");
    target.llCaseTwo = finder.castView(finder.findRequiredView(source, R.id.ll_casetwo, "field 'llCaseTwo'"), R.id.ll_casetwo, "field 'llCaseTwo'");
    target.tvBabyThreeLiang = finder.castView(finder.findRequiredView(source, R.id.tv_baby_three_liang, "field 'tvBabyThreeLiang'"), R.id.tv_baby_three_liang, "field 'tvBabyThreeLiang'");
    target.tvBabyThreeDate = finder.castView(finder.findRequiredView(source, R.id.tv_baby_three_date, "field 'tvBabyThreeDate'"), R.id.tv_baby_three_date, "field 'tvBabyThreeDate'");
    target.llCases = finder.castView(finder.findRequiredView(source, R.id.ll_cases, "field 'llCases'"), R.id.ll_cases, "field 'llCases'");
    target.mChart = finder.castView(finder.findRequiredView(source, R.id.chart1, "field 'mChart'"), R.id.chart1, "field 'mChart'");
    target.tvBabyThreeName = finder.castView(finder.findRequiredView(source, R.id.tv_baby_three_name, "field 'tvBabyThreeName'"), R.id.tv_baby_three_name, "field 'tvBabyThreeName'");
  }

  @Override
  public void unbind(T target) {
    target.tvCasesName = null;
    target.tvCaseDate = null;
    target.tvCasesPregnancyTime = null;
    target.tvCaseMenstruationTime = null;
    target.tvCaseDueWeight = null;
    target.tvCaseHepatitisHeight = null;
    target.tvCaseFamily = null;
    target.tvCaseHead = null;
    target.tvCaseDefects = null;
    target.llCaseOne = null;
    target.llCaseTwo = null;
    target.tvBabyThreeLiang = null;
    target.tvBabyThreeDate = null;
    target.llCases = null;
    target.mChart = null;
    target.tvBabyThreeName = null;
  }
}
