/*
 * Wires the add/modify screen's views to the activity. bind looks up each required view by id from
 * the source and stores it in the activity's matching package-visible field. Clicks on the three
 * pickable rows and on the delete and save buttons all go to the single onClickView method, which
 * switches on the view id. unbind clears the same eight fields. bind must run once the layout
 * exists, because every lookup is required and fails if its id is absent.
 */
package com.hq.hepatitis.ui.home.virus;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hq.hepatitis.R;

public class AddOrModifyActivity$$ViewBinder<T extends AddOrModifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. The quoted description is used only in the error
    // message raised when an id is missing.
    View view;
    view = finder.findRequiredView(source, R.id.tv_drug_name, "field 'tvDrugName'");
    target.tvDrugName = finder.castView(view, R.id.tv_drug_name, "field 'tvDrugName'");
    view = finder.findRequiredView(source, R.id.rl_drug_name, "field 'rlDrugName' and method 'onClickView'");
    target.rlDrugName = finder.castView(view, R.id.rl_drug_name, "field 'rlDrugName'");
    // DebouncingOnClickListener ignores a click that arrives before the main thread has handled
    // the previous one, so a double tap cannot open two dialogs or send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate'");
    target.tvStartDate = finder.castView(view, R.id.tv_start_date, "field 'tvStartDate'");
    view = finder.findRequiredView(source, R.id.rl_start_date, "field 'rlStartDate' and method 'onClickView'");
    target.rlStartDate = finder.castView(view, R.id.rl_start_date, "field 'rlStartDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate'");
    target.tvEndDate = finder.castView(view, R.id.tv_end_date, "field 'tvEndDate'");
    view = finder.findRequiredView(source, R.id.rl_end_date, "field 'rlEndDate' and method 'onClickView'");
    target.rlEndDate = finder.castView(view, R.id.rl_end_date, "field 'rlEndDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClickView'");
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClickView'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvDrugName = null;
    target.rlDrugName = null;
    target.tvStartDate = null;
    target.rlStartDate = null;
    target.tvEndDate = null;
    target.rlEndDate = null;
    target.tvDelete = null;
    target.tvSave = null;
  }
}
