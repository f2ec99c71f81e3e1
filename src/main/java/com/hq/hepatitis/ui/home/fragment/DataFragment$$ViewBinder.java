/*
 * Finds nine required views in the source and assigns each to the matching DataFragment field,
 * then nulls the same nine fields on unbind. In ButterKnife the description string names the field
 * in the error raised when a required view is missing, and castView converts the found view to the
 * field's type.
 */
package com.hq.hepatitis.ui.home.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.hq.hepatitis.R;

public class DataFragment$$ViewBinder<T extends DataFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines handles one field: find the view by its id, then cast it into the target
    // field.
    view = finder.findRequiredView(source, R.id.tv_high_rise, "field 'tvHighRise'");
    target.tvHighRise = finder.castView(view, R.id.tv_high_rise, "field 'tvHighRise'");
    view = finder.findRequiredView(source, R.id.iv_hbeag, "field 'ivHbeag'");
    target.ivHbeag = finder.castView(view, R.id.iv_hbeag, "field 'ivHbeag'");
    view = finder.findRequiredView(source, R.id.tv_home_hbsag, "field 'tvHomeHbsag'");
    target.tvHomeHbsag = finder.castView(view, R.id.tv_home_hbsag, "field 'tvHomeHbsag'");
    view = finder.findRequiredView(source, R.id.ll_hbeag, "field 'llHbeag'");
    target.llHbeag = finder.castView(view, R.id.ll_hbeag, "field 'llHbeag'");
    view = finder.findRequiredView(source, R.id.tv_home_hbv, "field 'tvHomeHbv'");
    target.tvHomeHbv = finder.castView(view, R.id.tv_home_hbv, "field 'tvHomeHbv'");
    view = finder.findRequiredView(source, R.id.ll_hbv, "field 'llHbv'");
    target.llHbv = finder.castView(view, R.id.ll_hbv, "field 'llHbv'");
    view = finder.findRequiredView(source, R.id.tv_home_pregnancy_event, "field 'tvHomePregnancyEvent'");
    target.tvHomePregnancyEvent = finder.castView(view, R.id.tv_home_pregnancy_event, "field 'tvHomePregnancyEvent'");
    view = finder.findRequiredView(source, R.id.ll_pregnancy, "field 'llPregnancy'");
    target.llPregnancy = finder.castView(view, R.id.ll_pregnancy, "field 'llPregnancy'");
    view = finder.findRequiredView(source, R.id.tv_home_suggestion, "field 'tvHomeSuggestion'");
    target.tvHomeSuggestion = finder.castView(view, R.id.tv_home_suggestion, "field 'tvHomeSuggestion'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is cleared here, so the fragment keeps no view references after
    // DataFragment calls ButterKnife.unbind in onDestroyView.
    target.tvHighRise = null;
    target.ivHbeag = null;
    target.tvHomeHbsag = null;
    target.llHbeag = null;
    target.tvHomeHbv = null;
    target.llHbv = null;
    target.tvHomePregnancyEvent = null;
    target.llPregnancy = null;
    target.tvHomeSuggestion = null;
  }
}
