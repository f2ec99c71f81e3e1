/*
 * Connects ItemFragment's view fields to views looked up in a layout source, and sends clicks on
 * its four row containers to onClickView. bind must run before the fragment reads any of these
 * fields. unbind clears the same fields so the fragment stops holding views.
 */
package com.hq.hepatitis.ui.home.immunization;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hq.hepatitis.R;

public class ItemFragment$$ViewBinder<T extends ItemFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup, so each castView result is stored before the
    // next lookup overwrites it.
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so a layout
    // missing any of these ids fails at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.tv_one_hepatitisB, "field 'tvOneHepatitisB'");
    target.tvOneHepatitisB = finder.castView(view, R.id.tv_one_hepatitisB, "field 'tvOneHepatitisB'");
    view = finder.findRequiredView(source, R.id.rl_one_hepatitisB, "field 'rlOneHepatitisB' and method 'onClickView'");
    target.rlOneHepatitisB = finder.castView(view, R.id.rl_one_hepatitisB, "field 'rlOneHepatitisB'");
    // The listener goes on the same view just cast into rlOneHepatitisB; DebouncingOnClickListener
    // drops clicks that arrive in quick succession before handing the click to onClickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_one_immune, "field 'tvOneImmune'");
    target.tvOneImmune = finder.castView(view, R.id.tv_one_immune, "field 'tvOneImmune'");
    view = finder.findRequiredView(source, R.id.rl_one_immune, "field 'rlOneImmune' and method 'onClickView'");
    target.rlOneImmune = finder.castView(view, R.id.rl_one_immune, "field 'rlOneImmune'");
    // All four rows share onClickView, which tells them apart only by view id, so the ids here
    // must match its switch cases.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_two_hepatitisB, "field 'tvTwoHepatitisB'");
    target.tvTwoHepatitisB = finder.castView(view, R.id.tv_two_hepatitisB, "field 'tvTwoHepatitisB'");
    view = finder.findRequiredView(source, R.id.rl_two_hepatitisB, "field 'rlTwoHepatitisB' and method 'onClickView'");
    target.rlTwoHepatitisB = finder.castView(view, R.id.rl_two_hepatitisB, "field 'rlTwoHepatitisB'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_three_hepatitisB, "field 'tvThreeHepatitisB'");
    target.tvThreeHepatitisB = finder.castView(view, R.id.tv_three_hepatitisB, "field 'tvThreeHepatitisB'");
    view = finder.findRequiredView(source, R.id.rl_three_hepatitisB, "field 'rlThreeHepatitisB' and method 'onClickView'");
    target.rlThreeHepatitisB = finder.castView(view, R.id.rl_three_hepatitisB, "field 'rlThreeHepatitisB'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The three edit icons get no listener; the fragment only changes their visibility.
    view = finder.findRequiredView(source, R.id.iv_edit1, "field 'ivEdit1'");
    target.ivEdit1 = finder.castView(view, R.id.iv_edit1, "field 'ivEdit1'");
    view = finder.findRequiredView(source, R.id.iv_edit2, "field 'ivEdit2'");
    target.ivEdit2 = finder.castView(view, R.id.iv_edit2, "field 'ivEdit2'");
    view = finder.findRequiredView(source, R.id.iv_edit3, "field 'ivEdit3'");
    target.ivEdit3 = finder.castView(view, R.id.iv_edit3, "field 'ivEdit3'");
  }

  @Override
  public void unbind(T target) {
    // Every field bound above is cleared here, so a field added to bind needs a matching line in
    // this method.
    target.tvOneHepatitisB = null;
    target.rlOneHepatitisB = null;
    target.tvOneImmune = null;
    target.rlOneImmune = null;
    target.tvTwoHepatitisB = null;
    target.rlTwoHepatitisB = null;
    target.tvThreeHepatitisB = null;
    target.rlThreeHepatitisB = null;
    target.ivEdit1 = null;
    target.ivEdit2 = null;
    target.ivEdit3 = null;
  }
}
