/*
 * Fills a VirusActivity.ViewHolder's five TextView fields from one inflated list row, and nulls
 * the same five on unbind. bind runs when the holder is built over a row view.
 */
package com.hq.hepatitis.ui.home.virus;

import android.view.View;

import butterknife.ButterKnife;

import com.hq.hepatitis.R;

public class VirusActivity$ViewHolder$$ViewBinder<T extends VirusActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView takes a field description for its error report if the id is absent from
        // the row. castView then converts the found View to the field's declared TextView type.
        // Every id here must exist in the row layout.
        view = finder.findRequiredView(source, R.id.tv_label, "field 'tvLabel'");
        target.tvLabel = finder.castView(view, R.id.tv_label, "field 'tvLabel'");
        view = finder.findRequiredView(source, R.id.tv_drug_name, "field 'tvDrugName'");
        target.tvDrugName = finder.castView(view, R.id.tv_drug_name, "field 'tvDrugName'");
        view = finder.findRequiredView(source, R.id.tv_drug_dose, "field 'tvDrugDose'");
        target.tvDrugDose = finder.castView(view, R.id.tv_drug_dose, "field 'tvDrugDose'");
        view = finder.findRequiredView(source, R.id.tv_drug_time, "field 'tvDrugTime'");
        target.tvDrugTime = finder.castView(view, R.id.tv_drug_time, "field 'tvDrugTime'");
        view = finder.findRequiredView(source, R.id.tv_modify, "field 'tvModify'");
        target.tvModify = finder.castView(view, R.id.tv_modify, "field 'tvModify'");
    }

    @Override
    public void unbind(T target) {
        target.tvLabel = null;
        target.tvDrugName = null;
        target.tvDrugDose = null;
        target.tvDrugTime = null;
        target.tvModify = null;
    }
}
