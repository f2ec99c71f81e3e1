/*
 * Connects the delivery information screen's layout views to the activity's fields and wires three
 * clickable views to the activity's single click handler. bind looks up each view by resource id
 * in source through the ButterKnife finder, casts it to the field's type and stores it on target.
 * unbind clears those same fields afterward. bind must run after the layout is in place and before
 * the activity reads any of these fields, and unbind drops the view references when the screen is
 * done with them.
 */
package com.hq.hepatitis.ui.home.deliveryinformation;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hq.hepatitis.R;

/**
 * The type bound lets the binder write the activity's fields directly. Those fields carry no
 * access modifier, so this binder has to stay in the same package as the activity.
 */
public class DeliveryInformationActivity$$ViewBinder<T extends DeliveryInformationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout missing any of these ids fails here at
   * bind time instead of leaving a null field. The quoted descriptions name the field, and the
   * method where one is wired, for the library's error message. castView then checks that the
   * found view matches the field's declared type, with its own description for a mismatch.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for the three entries that need both a field and a click listener: the same
    // lookup result is cast into the field and then given the listener.
    View view;
    view = finder.findRequiredView(source, R.id.tv_di_date, "field 'tvDiDate' and method 'onClick'");
    target.tvDiDate = finder.castView(view, R.id.tv_di_date, "field 'tvDiDate'");
    // Clicks on the date text go through ButterKnife's DebouncingOnClickListener, which drops a
    // repeat click that arrives before its pending reset runs. The click is then passed to
    // target.onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; passing it on lets onClick read its id and toggle its enabled
        // state.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_di_time, "field 'tvDiTime' and method 'onClick'");
    target.tvDiTime = finder.castView(view, R.id.tv_di_time, "field 'tvDiTime'");
    // Same forwarding as for the date text. onClick tells the wired views apart only by id, so
    // each of them must keep a distinct id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These fields need only a view reference, with no listener, so the lookup and the cast are
    // chained in one expression.
    target.llDiDate = finder.castView(finder.findRequiredView(source, R.id.ll_di_date, "field 'llDiDate'"), R.id.ll_di_date, "field 'llDiDate'");
    target.rbDeliveryOne = finder.castView(finder.findRequiredView(source, R.id.rb_delivery_one, "field 'rbDeliveryOne'"), R.id.rb_delivery_one, "field 'rbDeliveryOne'");
    target.rbDeliveryTwo = finder.castView(finder.findRequiredView(source, R.id.rb_delivery_two, "field 'rbDeliveryTwo'"), R.id.rb_delivery_two, "field 'rbDeliveryTwo'");
    target.rbDeliveryThree = finder.castView(finder.findRequiredView(source, R.id.rb_delivery_three, "field 'rbDeliveryThree'"), R.id.rb_delivery_three, "field 'rbDeliveryThree'");
    target.rgDeliveryNum = finder.castView(finder.findRequiredView(source, R.id.rg_delivery_num, "field 'rgDeliveryNum'"), R.id.rg_delivery_num, "field 'rgDeliveryNum'");
    target.etBabyOneHeight = finder.castView(finder.findRequiredView(source, R.id.et_baby_one_height, "field 'etBabyOneHeight'"), R.id.et_baby_one_height, "field 'etBabyOneHeight'");
    target.etBaby1WeightJin = finder.castView(finder.findRequiredView(source, R.id.et_baby1_weight_jin, "field 'etBaby1WeightJin'"), R.id.et_baby1_weight_jin, "field 'etBaby1WeightJin'");
    target.etBaby1WeightLiang = finder.castView(finder.findRequiredView(source, R.id.et_baby1_weight_liang, "field 'etBaby1WeightLiang'"), R.id.et_baby1_weight_liang, "field 'etBaby1WeightLiang'");
    target.rbDefect1Yes = finder.castView(finder.findRequiredView(source, R.id.rb_defect1_yes, "field 'rbDefect1Yes'"), R.id.rb_defect1_yes, "field 'rbDefect1Yes'");
    target.rbDefectOneNo = finder.castView(finder.findRequiredView(source, R.id.rb_defect_one_no, "field 'rbDefectOneNo'"), R.id.rb_defect_one_no, "field 'rbDefectOneNo'");
    target.rgDefect1 = finder.castView(finder.findRequiredView(source, R.id.rg_defect1, "field 'rgDefect1'"), R.id.rg_defect1, "field 'rgDefect1'");
    target.etDefectName = finder.castView(finder.findRequiredView(source, R.id.et_defect_name, "field 'etDefectName'"), R.id.et_defect_name, "field 'etDefectName'");
    target.llBabyOne = finder.castView(finder.findRequiredView(source, R.id.ll_baby_one, "field 'llBabyOne'"), R.id.ll_baby_one, "field 'llBabyOne'");
    target.etBabyTwoHeight = finder.castView(finder.findRequiredView(source, R.id.et_baby_two_height, "field 'etBabyTwoHeight'"), R.id.et_baby_two_height, "field 'etBabyTwoHeight'");
    target.etBabyTwoWeightJin = finder.castView(finder.findRequiredView(source, R.id.et_baby_two_weight_jin, "field 'etBabyTwoWeightJin'"), R.id.et_baby_two_weight_jin, "field 'etBabyTwoWeightJin'");
    target.etBabyTwoWeightLiang = finder.castView(finder.findRequiredView(source, R.id.et_baby_two_weight_liang, "field 'etBabyTwoWeightLiang'"), R.id.et_baby_two_weight_liang, "field 'etBabyTwoWeightLiang'");
    target.rbDefectTwoYes = finder.castView(finder.findRequiredView(source, R.id.rb_defect_two_yes, "field 'rbDefectTwoYes'"), R.id.rb_defect_two_yes, "field 'rbDefectTwoYes'");
    target.rbDefectTwoNo = finder.castView(finder.findRequiredView(source, R.id.rb_defect_two_no, "field 'rbDefectTwoNo'"), R.id.rb_defect_two_no, "field 'rbDefectTwoNo'");
    target.rgDefectTwo = finder.castView(finder.findRequiredView(source, R.id.rg_defect_two, "field 'rgDefectTwo'"), R.id.rg_defect_two, "field 'rgDefectTwo'");
    target.etDefect2Name = finder.castView(finder.findRequiredView(source, R.id.et_defect2_name, "field 'etDefect2Name'"), R.id.et_defect2_name, "field 'etDefect2Name'");
    target.llBabyTwo = finder.castView(finder.findRequiredView(source, R.id.ll_baby_two, "field 'llBabyTwo'"), R.id.ll_baby_two, "field 'llBabyTwo'");
    target.etBaby3Height = finder.castView(finder.findRequiredView(source, R.id.et_baby3_height, "field 'etBaby3Height'"), R.id.et_baby3_height, "field 'etBaby3Height'");
    target.etBaby3WeightJin = finder.castView(finder.findRequiredView(source, R.id.et_baby3_weight_jin, "field 'etBaby3WeightJin'"), R.id.et_baby3_weight_jin, "field 'etBaby3WeightJin'");
    target.etBaby3WeightLiang = finder.castView(finder.findRequiredView(source, R.id.et_baby3_weight_liang, "field 'etBaby3WeightLiang'"), R.id.et_baby3_weight_liang, "field 'etBaby3WeightLiang'");
    target.rbDefect3Yes = finder.castView(finder.findRequiredView(source, R.id.rb_defect3_yes, "field 'rbDefect3Yes'"), R.id.rb_defect3_yes, "field 'rbDefect3Yes'");
    target.rbDefect3No = finder.castView(finder.findRequiredView(source, R.id.rb_defect3_no, "field 'rbDefect3No'"), R.id.rb_defect3_no, "field 'rbDefect3No'");
    target.rgDefect3 = finder.castView(finder.findRequiredView(source, R.id.rg_defect3, "field 'rgDefect3'"), R.id.rg_defect3, "field 'rgDefect3'");
    target.etDefect3Name = finder.castView(finder.findRequiredView(source, R.id.et_defect3_name, "field 'etDefect3Name'"), R.id.et_defect3_name, "field 'etDefect3Name'");
    target.llBaby3 = finder.castView(finder.findRequiredView(source, R.id.ll_baby3, "field 'llBaby3'"), R.id.ll_baby3, "field 'llBaby3'");
    target.tvBabyNameHint = finder.castView(finder.findRequiredView(source, R.id.tv_baby_name_hint, "field 'tvBabyNameHint'"), R.id.tv_baby_name_hint, "field 'tvBabyNameHint'");
    target.llDefectName1 = finder.castView(finder.findRequiredView(source, R.id.ll_defect_name1, "field 'llDefectName1'"), R.id.ll_defect_name1, "field 'llDefectName1'");
    target.llDefectName2 = finder.castView(finder.findRequiredView(source, R.id.ll_defect_name2, "field 'llDefectName2'"), R.id.ll_defect_name2, "field 'llDefectName2'");
    target.llDefect3Name = finder.castView(finder.findRequiredView(source, R.id.ll_defect3_name, "field 'llDefect3Name'"), R.id.ll_defect3_name, "field 'llDefect3Name'");
    target.tvHint = finder.castView(finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'"), R.id.tv_hint, "field 'tvHint'");
    // The save text is the third view wired to onClick; it is found here in field order, not in
    // any order of use.
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llDeliveryNum = finder.castView(finder.findRequiredView(source, R.id.ll_delivery_num, "field 'llDeliveryNum'"), R.id.ll_delivery_num, "field 'llDeliveryNum'");
    target.llDefect1 = finder.castView(finder.findRequiredView(source, R.id.ll_defect1, "field 'llDefect1'"), R.id.ll_defect1, "field 'llDefect1'");
    target.llDefect2 = finder.castView(finder.findRequiredView(source, R.id.ll_defect2, "field 'llDefect2'"), R.id.ll_defect2, "field 'llDefect2'");
    target.llDefect3 = finder.castView(finder.findRequiredView(source, R.id.ll_defect3, "field 'llDefect3'"), R.id.ll_defect3, "field 'llDefect3'");
    // viewMarginTop is declared as a plain View, so the found view is stored with no castView
    // step.
    target.viewMarginTop = finder.findRequiredView(source, R.id.v_margin_top, "field 'viewMarginTop'");
  }

  /**
   * Sets each field that bind assigned back to null, in the same order, so the activity stops
   * holding its views once unbound.
   */
  @Override
  public void unbind(T target) {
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
