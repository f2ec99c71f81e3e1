/*
 * Connects ChangeActivity's fields to views in the given source by resource id, and routes clicks
 * on the two type rows and the confirm button to the activity's single onClick, which tells them
 * apart by view id. bind looks up each required view and casts it to the field's type, and unbind
 * clears the same seven fields.
 */
package com.hq.hepatitis.ui.my.type;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hq.hepatitis.R;

public class ChangeActivity$$ViewBinder<T extends ChangeActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every one of
    // these views must exist in the layout being bound.
    view = (View)finder.findRequiredView(source, R.id.img_type_hepatitis, "field 'imgHepatitis'");
    target.imgHepatitis = finder.castView(view, R.id.img_type_hepatitis, "field 'imgHepatitis'");

    view = (View)finder.findRequiredView(source, R.id.llyt_type_hepatitis, "field 'llytHepatitis' and method 'onClick'");
    target.llytHepatitis = finder.castView(view, R.id.llyt_type_hepatitis, "field 'llytHepatitis'");
      // DebouncingOnClickListener drops a click that comes too soon after the previous one, so a
      // quick double tap on a row or the confirm button reaches onClick only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
          target.onClick(v);
      }
    });

    view = (View)finder.findRequiredView(source, R.id.img_type_maternal, "field 'imgMaternal'");
    target.imgMaternal = finder.castView(view, R.id.img_type_maternal, "field 'imgMaternal'");

    view = (View)finder.findRequiredView(source, R.id.llyt_type_maternal, "field 'llytMaternal' and method 'onClick'");
    target.llytMaternal = finder.castView(view, R.id.llyt_type_maternal, "field 'llytMaternal'");
      view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
          target.onClick(v);
      }
    });

    view = (View)finder.findRequiredView(source, R.id.btn_change_type_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = finder.castView(view, R.id.btn_change_type_sure, "field 'btnSure'");
      view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
          target.onClick(v);
      }
    });

    view = (View)finder.findRequiredView(source, R.id.tv_type_hepatitis, "field 'tvHepatitis'");
    target.tvHepatitis = finder.castView(view, R.id.tv_type_hepatitis, "field 'tvHepatitis'");

    view = (View)finder.findRequiredView(source, R.id.tv_type_maternal, "field 'tvMaternal'");
    target.tvMaternal = finder.castView(view, R.id.tv_type_maternal, "field 'tvMaternal'");
  }

  @Override
  public void unbind(T target) {

    // Dropping these references lets the views be released after unbinding, and the target must
    // not use these fields afterward.
    target.imgHepatitis = null;
    target.llytHepatitis = null;
    target.imgMaternal = null;
    target.llytMaternal = null;
    target.btnSure = null;
    target.tvHepatitis = null;
    target.tvMaternal = null;
  }
}
