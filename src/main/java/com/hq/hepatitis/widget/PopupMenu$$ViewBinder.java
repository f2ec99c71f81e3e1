/*
 * Wires a PopupMenu to the views of its inflated layout. bind looks up each required view by id in
 * source and casts it into the target's matching field. It also gives the four row layouts and the
 * round button a click listener that forwards to target.onClick. unbind sets the same eleven
 * fields back to null. PopupMenu reaches this through ButterKnife.bind after inflating each fresh
 * layout and through ButterKnife.unbind when it closes, so the fields are only valid in between.
 */
package com.hq.hepatitis.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hq.hepatitis.R;

public class PopupMenu$$ViewBinder<T extends PopupMenu> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source; the quoted text only names the
    // field in that error message.
    view = finder.findRequiredView(source, R.id.img_menu_among, "field 'mImgAmong'");
    target.mImgAmong = finder.castView(view, R.id.img_menu_among, "field 'mImgAmong'");
    view = finder.findRequiredView(source, R.id.llyt_menu_among, "field 'mLlytAmong' and method 'onClick'");
    target.mLlytAmong = finder.castView(view, R.id.llyt_menu_among, "field 'mLlytAmong'");
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_menu_antiviral, "field 'mImgAntiviral'");
    target.mImgAntiviral = finder.castView(view, R.id.img_menu_antiviral, "field 'mImgAntiviral'");
    view = finder.findRequiredView(source, R.id.llyt_menu_antiviral, "field 'mLlytAntiviral' and method 'onClick'");
    target.mLlytAntiviral = finder.castView(view, R.id.llyt_menu_antiviral, "field 'mLlytAntiviral'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_menu_vaccination, "field 'mImgVaccination'");
    target.mImgVaccination = finder.castView(view, R.id.img_menu_vaccination, "field 'mImgVaccination'");
    view = finder.findRequiredView(source, R.id.llyt_menu_vaccination, "field 'mLlytVaccination' and method 'onClick'");
    target.mLlytVaccination = finder.castView(view, R.id.llyt_menu_vaccination, "field 'mLlytVaccination'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_menu_base, "field 'mImgBase'");
    target.mImgBase = finder.castView(view, R.id.img_menu_base, "field 'mImgBase'");
    view = finder.findRequiredView(source, R.id.llyt_menu_base, "field 'mLlytBase' and method 'onClick'");
    target.mLlytBase = finder.castView(view, R.id.llyt_menu_base, "field 'mLlytBase'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The button is both a field and a click source; PopupMenu.onClick tells the five click
    // sources apart by view id.
    view = finder.findRequiredView(source, R.id.img_menu_btn, "field 'mImgBtn' and method 'onClick'");
    target.mImgBtn = finder.castView(view, R.id.img_menu_btn, "field 'mImgBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two text views get no listener; PopupMenu fills them with the greeting right after
    // binding.
    view = finder.findRequiredView(source, R.id.tv_popup_menu_c, "field 'mTvC'");
    target.mTvC = finder.castView(view, R.id.tv_popup_menu_c, "field 'mTvC'");
    view = finder.findRequiredView(source, R.id.tv_popup_menu_e, "field 'mTvE'");
    target.mTvE = finder.castView(view, R.id.tv_popup_menu_e, "field 'mTvE'");
  }

  /**
   * Clears every field that bind set, so the target keeps no reference to the old view tree.
   */
  @Override public void unbind(T target) {
    target.mImgAmong = null;
    target.mLlytAmong = null;
    target.mImgAntiviral = null;
    target.mLlytAntiviral = null;
    target.mImgVaccination = null;
    target.mLlytVaccination = null;
    target.mImgBase = null;
    target.mLlytBase = null;
    target.mImgBtn = null;
    target.mTvC = null;
    target.mTvE = null;
  }
}
