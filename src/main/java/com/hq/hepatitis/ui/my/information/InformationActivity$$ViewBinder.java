/*
 * Connects InformationActivity's view fields to its profile layout, following ButterKnife's
 * ViewBinder contract. bind looks up every view as required, so a layout that lacks any of these
 * ids fails at bind time instead of leaving a field null. Only the avatar image gets a click
 * listener, and it forwards to the activity's onClick. unbind clears the same thirteen fields that
 * bind sets.
 */
package com.hq.hepatitis.ui.my.information;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hq.hepatitis.R;

public class InformationActivity$$ViewBinder<T extends InformationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_information_user, "field 'mImgInformationUser' and method 'onClick'");
    target.mImgInformationUser = finder.castView(view, R.id.img_information_user, "field 'mImgInformationUser'");
    // The debouncing listener suppresses rapid repeat taps, so one tap on the avatar starts one
    // permission request and one gallery launch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_person_name, "field 'mTvPersonName'");
    target.mTvPersonName = finder.castView(view, R.id.tv_person_name, "field 'mTvPersonName'");
    view = finder.findRequiredView(source, R.id.tv_person_card, "field 'mTvPersonCard'");
    target.mTvPersonCard = finder.castView(view, R.id.tv_person_card, "field 'mTvPersonCard'");
    view = finder.findRequiredView(source, R.id.tv_person_bord, "field 'mTvPersonBord'");
    target.mTvPersonBord = finder.castView(view, R.id.tv_person_bord, "field 'mTvPersonBord'");
    view = finder.findRequiredView(source, R.id.tv_person_nation, "field 'mTvPersonNation'");
    target.mTvPersonNation = finder.castView(view, R.id.tv_person_nation, "field 'mTvPersonNation'");
    view = finder.findRequiredView(source, R.id.tv_person_hepatitis, "field 'mTvPersonHepatitis'");
    target.mTvPersonHepatitis = finder.castView(view, R.id.tv_person_hepatitis, "field 'mTvPersonHepatitis'");
    view = finder.findRequiredView(source, R.id.tv_information_help, "field 'mTvHelp'");
    target.mTvHelp = finder.castView(view, R.id.tv_information_help, "field 'mTvHelp'");
    view = finder.findRequiredView(source, R.id.tv_menstrual, "field 'tvMenstrual'");
    target.tvMenstrual = finder.castView(view, R.id.tv_menstrual, "field 'tvMenstrual'");
    view = finder.findRequiredView(source, R.id.ll_menstrual, "field 'llMenstrual'");
    target.llMenstrual = finder.castView(view, R.id.ll_menstrual, "field 'llMenstrual'");
    // The divider lines are declared as plain View fields, so the found view is assigned directly
    // without a cast; vDLine below is handled the same way.
    view = finder.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.vLine = view;
    view = finder.findRequiredView(source, R.id.tv_delivery_time, "field 'tvDeliveryTime'");
    target.tvDeliveryTime = finder.castView(view, R.id.tv_delivery_time, "field 'tvDeliveryTime'");
    view = finder.findRequiredView(source, R.id.ll_delivery_time, "field 'llDeliveryTime'");
    target.llDeliveryTime = finder.castView(view, R.id.ll_delivery_time, "field 'llDeliveryTime'");
    view = finder.findRequiredView(source, R.id.v_d_line, "field 'vDLine'");
    target.vDLine = view;
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to its views. setData or the photo
    // callbacks must not run after unbind, or they would hit null views.
    target.mImgInformationUser = null;
    target.mTvPersonName = null;
    target.mTvPersonCard = null;
    target.mTvPersonBord = null;
    target.mTvPersonNation = null;
    target.mTvPersonHepatitis = null;
    target.mTvHelp = null;
    target.tvMenstrual = null;
    target.llMenstrual = null;
    target.vLine = null;
    target.tvDeliveryTime = null;
    target.llDeliveryTime = null;
    target.vDLine = null;
  }
}
