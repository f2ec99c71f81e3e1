/*
 * Connects the activity's layout views to its annotated fields and later detaches them. bind looks
 * up each id in source through the ButterKnife Finder, casts the view to the field's declared type
 * and stores it on target, so the activity can use those fields only after bind has returned. The
 * tv_save view also gets a click listener that forwards to target.onClick, which ties this class
 * to the activity's save flow. unbind sets the same 42 fields back to null so the activity keeps
 * no view references after teardown.
 */
package com.hq.hepatitis.ui.home.deliveryinformation;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hq.hepatitis.R;

/**
 * T is bounded by DeliveryBabySupplyActivity so bind and unbind can assign its fields directly.
 * Those fields are declared without private, and this same-package class depends on that to write
 * them.
 */
public class DeliveryBabySupplyActivity$$ViewBinder<T extends DeliveryBabySupplyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is whatever object the Finder searches for the ids. Every lookup uses findRequiredView,
   * so a layout missing any of these ids makes the lookup throw with the quoted description, and
   * the fields after the failing one stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes the same two steps: find the view by id, then castView it to the field's
    // type with the same description. The single local variable view is reused for every lookup.
    view = finder.findRequiredView(source, R.id.tv_di_date, "field 'tvDiDate'");
    target.tvDiDate = finder.castView(view, R.id.tv_di_date, "field 'tvDiDate'");
    view = finder.findRequiredView(source, R.id.tv_di_time, "field 'tvDiTime'");
    target.tvDiTime = finder.castView(view, R.id.tv_di_time, "field 'tvDiTime'");
    view = finder.findRequiredView(source, R.id.ll_di_date, "field 'llDiDate'");
    target.llDiDate = finder.castView(view, R.id.ll_di_date, "field 'llDiDate'");
    view = finder.findRequiredView(source, R.id.rb_delivery_one, "field 'rbDeliveryOne'");
    target.rbDeliveryOne = finder.castView(view, R.id.rb_delivery_one, "field 'rbDeliveryOne'");
    view = finder.findRequiredView(source, R.id.rb_delivery_two, "field 'rbDeliveryTwo'");
    target.rbDeliveryTwo = finder.castView(view, R.id.rb_delivery_two, "field 'rbDeliveryTwo'");
    view = finder.findRequiredView(source, R.id.rb_delivery_three, "field 'rbDeliveryThree'");
    target.rbDeliveryThree = finder.castView(view, R.id.rb_delivery_three, "field 'rbDeliveryThree'");
    view = finder.findRequiredView(source, R.id.rg_delivery_num, "field 'rgDeliveryNum'");
    target.rgDeliveryNum = finder.castView(view, R.id.rg_delivery_num, "field 'rgDeliveryNum'");
    view = finder.findRequiredView(source, R.id.et_baby_one_height, "field 'etBabyOneHeight'");
    target.etBabyOneHeight = finder.castView(view, R.id.et_baby_one_height, "field 'etBabyOneHeight'");
    view = finder.findRequiredView(source, R.id.et_baby1_weight_jin, "field 'etBaby1WeightJin'");
    target.etBaby1WeightJin = finder.castView(view, R.id.et_baby1_weight_jin, "field 'etBaby1WeightJin'");
    view = finder.findRequiredView(source, R.id.et_baby1_weight_liang, "field 'etBaby1WeightLiang'");
    target.etBaby1WeightLiang = finder.castView(view, R.id.et_baby1_weight_liang, "field 'etBaby1WeightLiang'");
    view = finder.findRequiredView(source, R.id.rb_defect1_yes, "field 'rbDefect1Yes'");
    target.rbDefect1Yes = finder.castView(view, R.id.rb_defect1_yes, "field 'rbDefect1Yes'");
    view = finder.findRequiredView(source, R.id.rb_defect_one_no, "field 'rbDefectOneNo'");
    target.rbDefectOneNo = finder.castView(view, R.id.rb_defect_one_no, "field 'rbDefectOneNo'");
    view = finder.findRequiredView(source, R.id.rg_defect1, "field 'rgDefect1'");
    target.rgDefect1 = finder.castView(view, R.id.rg_defect1, "field 'rgDefect1'");
    view = finder.findRequiredView(source, R.id.et_defect_name, "field 'etDefectName'");
    target.etDefectName = finder.castView(view, R.id.et_defect_name, "field 'etDefectName'");
    view = finder.findRequiredView(source, R.id.ll_baby_one, "field 'llBabyOne'");
    target.llBabyOne = finder.castView(view, R.id.ll_baby_one, "field 'llBabyOne'");
    view = finder.findRequiredView(source, R.id.et_baby_two_height, "field 'etBabyTwoHeight'");
    target.etBabyTwoHeight = finder.castView(view, R.id.et_baby_two_height, "field 'etBabyTwoHeight'");
    view = finder.findRequiredView(source, R.id.et_baby_two_weight_jin, "field 'etBabyTwoWeightJin'");
    target.etBabyTwoWeightJin = finder.castView(view, R.id.et_baby_two_weight_jin, "field 'etBabyTwoWeightJin'");
    view = finder.findRequiredView(source, R.id.et_baby_two_weight_liang, "field 'etBabyTwoWeightLiang'");
    target.etBabyTwoWeightLiang = finder.castView(view, R.id.et_baby_two_weight_liang, "field 'etBabyTwoWeightLiang'");
    view = finder.findRequiredView(source, R.id.rb_defect_two_yes, "field 'rbDefectTwoYes'");
    target.rbDefectTwoYes = finder.castView(view, R.id.rb_defect_two_yes, "field 'rbDefectTwoYes'");
    view = finder.findRequiredView(source, R.id.rb_defect_two_no, "field 'rbDefectTwoNo'");
    target.rbDefectTwoNo = finder.castView(view, R.id.rb_defect_two_no, "field 'rbDefectTwoNo'");
    view = finder.findRequiredView(source, R.id.rg_defect_two, "field 'rgDefectTwo'");
    target.rgDefectTwo = finder.castView(view, R.id.rg_defect_two, "field 'rgDefectTwo'");
    view = finder.findRequiredView(source, R.id.et_defect2_name, "field 'etDefect2Name'");
    target.etDefect2Name = finder.castView(view, R.id.et_defect2_name, "field 'etDefect2Name'");
    view = finder.findRequiredView(source, R.id.ll_baby_two, "field 'llBabyTwo'");
    target.llBabyTwo = finder.castView(view, R.id.ll_baby_two, "field 'llBabyTwo'");
    view = finder.findRequiredView(source, R.id.et_baby3_height, "field 'etBaby3Height'");
    target.etBaby3Height = finder.castView(view, R.id.et_baby3_height, "field 'etBaby3Height'");
    view = finder.findRequiredView(source, R.id.et_baby3_weight_jin, "field 'etBaby3WeightJin'");
    target.etBaby3WeightJin = finder.castView(view, R.id.et_baby3_weight_jin, "field 'etBaby3WeightJin'");
    view = finder.findRequiredView(source, R.id.et_baby3_weight_liang, "field 'etBaby3WeightLiang'");
    target.etBaby3WeightLiang = finder.castView(view, R.id.et_baby3_weight_liang, "field 'etBaby3WeightLiang'");
    view = finder.findRequiredView(source, R.id.rb_defect3_yes, "field 'rbDefect3Yes'");
    target.rbDefect3Yes = finder.castView(view, R.id.rb_defect3_yes, "field 'rbDefect3Yes'");
    view = finder.findRequiredView(source, R.id.rb_defect3_no, "field 'rbDefect3No'");
    target.rbDefect3No = finder.castView(view, R.id.rb_defect3_no, "field 'rbDefect3No'");
    view = finder.findRequiredView(source, R.id.rg_defect3, "field 'rgDefect3'");
    target.rgDefect3 = finder.castView(view, R.id.rg_defect3, "field 'rgDefect3'");
    view = finder.findRequiredView(source, R.id.et_defect3_name, "field 'etDefect3Name'");
    target.etDefect3Name = finder.castView(view, R.id.et_defect3_name, "field 'etDefect3Name'");
    view = finder.findRequiredView(source, R.id.ll_baby3, "field 'llBaby3'");
    target.llBaby3 = finder.castView(view, R.id.ll_baby3, "field 'llBaby3'");
    view = finder.findRequiredView(source, R.id.tv_baby_name_hint, "field 'tvBabyNameHint'");
    target.tvBabyNameHint = finder.castView(view, R.id.tv_baby_name_hint, "field 'tvBabyNameHint'");
    view = finder.findRequiredView(source, R.id.ll_defect_name1, "field 'llDefectName1'");
    target.llDefectName1 = finder.castView(view, R.id.ll_defect_name1, "field 'llDefectName1'");
    view = finder.findRequiredView(source, R.id.ll_defect_name2, "field 'llDefectName2'");
    target.llDefectName2 = finder.castView(view, R.id.ll_defect_name2, "field 'llDefectName2'");
    view = finder.findRequiredView(source, R.id.ll_defect3_name, "field 'llDefect3Name'");
    target.llDefect3Name = finder.castView(view, R.id.ll_defect3_name, "field 'llDefect3Name'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.tv_hint, "field 'tvHint'");
    // The description names both the field and the onClick method because this one view backs
    // both. The same view reference is reused just below to attach the listener.
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession before it calls
    // doClick, and doClick forwards to the activity's onClick. The activity then adds its own 300
    // ms disable on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_delivery_num, "field 'llDeliveryNum'");
    target.llDeliveryNum = finder.castView(view, R.id.ll_delivery_num, "field 'llDeliveryNum'");
    view = finder.findRequiredView(source, R.id.ll_defect1, "field 'llDefect1'");
    target.llDefect1 = finder.castView(view, R.id.ll_defect1, "field 'llDefect1'");
    view = finder.findRequiredView(source, R.id.ll_defect2, "field 'llDefect2'");
    target.llDefect2 = finder.castView(view, R.id.ll_defect2, "field 'llDefect2'");
    view = finder.findRequiredView(source, R.id.ll_defect3, "field 'llDefect3'");
    target.llDefect3 = finder.castView(view, R.id.ll_defect3, "field 'llDefect3'");
    // The field for v_margin_top is a plain View, so the found view is stored without a castView
    // step.
    view = finder.findRequiredView(source, R.id.v_margin_top, "field 'viewMarginTop'");
    target.viewMarginTop = view;
  }

  /**
   * Clears every field that bind assigned, in the same order, so the activity holds no view
   * references afterwards. The click listener attached to tv_save is not removed here, so it stays
   * on the view itself.
   */
  @Override public void unbind(T target) {
    target.tvDiDate = null;
    target.tvDiTime = null;
    target.llDiDate = null;
    target.rbDeliveryOne = null;
    target.rbDeliveryTwo = null;
    target.rbDeliveryThree = null;
    target.rgDeliveryNum = null;
    target.etBabyOneHeight = null;
    target.etBaby1WeightJin = null;
    target.etBaby1WeightLiang = null;
    target.rbDefect1Yes = null;
    target.rbDefectOneNo = null;
    target.rgDefect1 = null;
    target.etDefectName = null;
    target.llBabyOne = null;
    target.etBabyTwoHeight = null;
    target.etBabyTwoWeightJin = null;
    target.etBabyTwoWeightLiang = null;
    target.rbDefectTwoYes = null;
    target.rbDefectTwoNo = null;
    target.rgDefectTwo = null;
    target.etDefect2Name = null;
    target.llBabyTwo = null;
    target.etBaby3Height = null;
    target.etBaby3WeightJin = null;
    target.etBaby3WeightLiang = null;
    target.rbDefect3Yes = null;
    target.rbDefect3No = null;
    target.rgDefect3 = null;
    target.etDefect3Name = null;
    target.llBaby3 = null;
    target.tvBabyNameHint = null;
    target.llDefectName1 = null;
    target.llDefectName2 = null;
    target.llDefect3Name = null;
    target.tvHint = null;
    target.tvSave = null;
    target.llDeliveryNum = null;
    target.llDefect1 = null;
    target.llDefect2 = null;
    target.llDefect3 = null;
    target.viewMarginTop = null;
  }
}
