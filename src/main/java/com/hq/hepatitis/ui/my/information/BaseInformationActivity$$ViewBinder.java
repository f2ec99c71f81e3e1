/*
 * Binds the base-information form to its layout. bind() looks up each view by id, casts it to the
 * type of the matching field on the activity and stores it there. It also attaches click listeners
 * that route the avatar, button and date views to the activity's selectImage, onClick and
 * selectDate handlers. unbind() later clears those same fields. The assignments follow the field
 * order declared on the activity, so adding a @Bind field there means adding a matching find/cast
 * pair here and a matching null in unbind.
 */
package com.hq.hepatitis.ui.my.information;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hq.hepatitis.R;

/**
 * Works against any subclass of the activity through T. It writes the activity's package-private
 * fields directly, which only works because both classes share one package.
 */
public class BaseInformationActivity$$ViewBinder<T extends com.hq.hepatitis.ui.my.information.BaseInformationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout missing any of these ids fails at bind time
   * with the quoted field description instead of leaving a null field. castView fails the same way
   * when the view's class does not match the field type. source is the object views are found in,
   * usually the activity itself.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair reuses the single local `view`: first locate by id, then cast and assign. The
    // string is only the description used in the failure message.
    view = finder.findRequiredView(source, R.id.et_person_name, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.et_person_name, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.et_person_card, "field 'mEtCard'");
    target.mEtCard = finder.castView(view, R.id.et_person_card, "field 'mEtCard'");
    view = finder.findRequiredView(source, R.id.tv_person_bord, "field 'mTvBord'");
    target.mTvBord = finder.castView(view, R.id.tv_person_bord, "field 'mTvBord'");
    view = finder.findRequiredView(source, R.id.rb_nation_han, "field 'mRbNationHan'");
    target.mRbNationHan = finder.castView(view, R.id.rb_nation_han, "field 'mRbNationHan'");
    view = finder.findRequiredView(source, R.id.rb_nation_other, "field 'mRbNationOther'");
    target.mRbNationOther = finder.castView(view, R.id.rb_nation_other, "field 'mRbNationOther'");
    view = finder.findRequiredView(source, R.id.rg_nation, "field 'mRgNation'");
    target.mRgNation = finder.castView(view, R.id.rg_nation, "field 'mRgNation'");
    view = finder.findRequiredView(source, R.id.rb_hepatitis_yes, "field 'mRbHepatitisYes'");
    target.mRbHepatitisYes = finder.castView(view, R.id.rb_hepatitis_yes, "field 'mRbHepatitisYes'");
    view = finder.findRequiredView(source, R.id.rb_hepatitis_no, "field 'mRbHepatitisNo'");
    target.mRbHepatitisNo = finder.castView(view, R.id.rb_hepatitis_no, "field 'mRbHepatitisNo'");
    view = finder.findRequiredView(source, R.id.rg_hepatitis, "field 'mRgHepatitis'");
    target.mRgHepatitis = finder.castView(view, R.id.rg_hepatitis, "field 'mRgHepatitis'");
    view = finder.findRequiredView(source, R.id.rg_gravida, "field 'mRgGravida'");
    target.mRgGravida = finder.castView(view, R.id.rg_gravida, "field 'mRgGravida'");
    // The avatar image is both a bound field and a click target. Its description names both so a
    // missing view reports both uses.
    view = finder.findRequiredView(source, R.id.img_information_user, "field 'mImgUser' and method 'selectImage'");
    target.mImgUser = finder.castView(view, R.id.img_information_user, "field 'mImgUser'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // released on the main thread. This keeps a double tap from opening two galleries.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectImage(p0);
      }
    });
    // btn_next and tv_calc share the activity's onClick. That handler tells them apart by
    // v.getId(), so both ids must stay in its switch.
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClick'");
    target.mBtnNext = finder.castView(view, R.id.btn_next, "field 'mBtnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // vEmLine and line_delivered are declared as plain View, so no cast is needed and the found
    // view is assigned as is.
    view = finder.findRequiredView(source, R.id.v_em_line, "field 'vEmLine'");
    target.vEmLine = view;
    view = finder.findRequiredView(source, R.id.line_delivered, "field 'line_delivered'");
    target.line_delivered = view;
    view = finder.findRequiredView(source, R.id.tv_em_label, "field 'tvEmLabel'");
    target.tvEmLabel = finder.castView(view, R.id.tv_em_label, "field 'tvEmLabel'");
    // Four views (end menstruation, birth-date row, delivered date, delivered time) all call
    // selectDate. It dispatches on the clicked view's id to choose which picker to open.
    view = finder.findRequiredView(source, R.id.tv_end_menstruation, "field 'mTvEndMenstruation' and method 'selectDate'");
    target.mTvEndMenstruation = finder.castView(view, R.id.tv_end_menstruation, "field 'mTvEndMenstruation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectDate(p0);
      }
    });
    // The calculator link reuses onClick rather than having its own handler.
    view = finder.findRequiredView(source, R.id.tv_calc, "field 'tvCalc' and method 'onClick'");
    target.tvCalc = finder.castView(view, R.id.tv_calc, "field 'tvCalc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llyt_end_menstruation, "field 'mLlytEndMenstruation'");
    target.mLlytEndMenstruation = finder.castView(view, R.id.llyt_end_menstruation, "field 'mLlytEndMenstruation'");
    // The birth-date click target is the whole row, not the mTvBord text view that receives the
    // picked date.
    view = finder.findRequiredView(source, R.id.llyt_information_born, "field 'llytInformationBorn' and method 'selectDate'");
    target.llytInformationBorn = finder.castView(view, R.id.llyt_information_born, "field 'llytInformationBorn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectDate(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_gravida_pregnant, "field 'rbGravidaPregnant'");
    target.rbGravidaPregnant = finder.castView(view, R.id.rb_gravida_pregnant, "field 'rbGravidaPregnant'");
    view = finder.findRequiredView(source, R.id.rb_gravid, "field 'rbGravid'");
    target.rbGravid = finder.castView(view, R.id.rb_gravid, "field 'rbGravid'");
    view = finder.findRequiredView(source, R.id.rb_delivery, "field 'rbDelivery'");
    target.rbDelivery = finder.castView(view, R.id.rb_delivery, "field 'rbDelivery'");
    view = finder.findRequiredView(source, R.id.tv_baseinfo_hint, "field 'tvBaseinfoHint'");
    target.tvBaseinfoHint = finder.castView(view, R.id.tv_baseinfo_hint, "field 'tvBaseinfoHint'");
    // The delivered date and time views are clickable even while their enclosing llytDelivered
    // block is hidden. Visibility alone governs whether they can be reached.
    view = finder.findRequiredView(source, R.id.tv_delivered_date, "field 'tvDeliveredDate' and method 'selectDate'");
    target.tvDeliveredDate = finder.castView(view, R.id.tv_delivered_date, "field 'tvDeliveredDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectDate(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_delivered_time, "field 'tvDeliveredTime' and method 'selectDate'");
    target.tvDeliveredTime = finder.castView(view, R.id.tv_delivered_time, "field 'tvDeliveredTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectDate(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llyt_delivered, "field 'llytDelivered'");
    target.llytDelivered = finder.castView(view, R.id.llyt_delivered, "field 'llytDelivered'");
  }

  /**
   * Releases the view references so the activity stops holding them after unbind. The click
   * listeners set in bind stay attached to the views themselves. Any code touching these fields
   * after unbind would see null.
   */
  @Override public void unbind(T target) {
    target.mEtName = null;
    target.mEtCard = null;
    target.mTvBord = null;
    target.mRbNationHan = null;
    target.mRbNationOther = null;
    target.mRgNation = null;
    target.mRbHepatitisYes = null;
    target.mRbHepatitisNo = null;
    target.mRgHepatitis = null;
    target.mRgGravida = null;
    target.mImgUser = null;
    target.mBtnNext = null;
    target.vEmLine = null;
    target.line_delivered = null;
    target.tvEmLabel = null;
    target.mTvEndMenstruation = null;
    target.tvCalc = null;
    target.mLlytEndMenstruation = null;
    target.llytInformationBorn = null;
    target.rbGravidaPregnant = null;
    target.rbGravid = null;
    target.rbDelivery = null;
    target.tvBaseinfoHint = null;
    target.tvDeliveredDate = null;
    target.tvDeliveredTime = null;
    target.llytDelivered = null;
  }
}
