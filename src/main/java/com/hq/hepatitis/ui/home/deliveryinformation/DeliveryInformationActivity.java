/*
 * Shows and edits a birth record for one to three babies: delivery date and time, the number of
 * babies, and for each baby a height, a weight entered in two boxes, and a yes/no defect answer
 * with a name. initViewAndEvents registers the radio group listeners that show the matching baby
 * sections, then asks the presenter for the stored record. showBabyInformation fills the form from
 * that record, locks fields according to its edit flags and sets the save button's label, which
 * result reads after a successful save. save checks the inputs in screen order, stops at the first
 * gap with a toast, and otherwise hands a DeliveryBean to the presenter. The field num is shared:
 * showBabyInformation sets it from the record and save recomputes it from the checked button.
 */
package com.hq.hepatitis.ui.home.deliveryinformation;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.ToolbarActivity;
import com.hq.hepatitis.bean.BabyBean;
import com.hq.hepatitis.bean.BabyInformationBean;
import com.hq.hepatitis.bean.DeliveryBean;
import com.hq.hepatitis.bean.PatientBaseInfoBean;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.utils.AndroidUtil;
import com.hq.hepatitis.utils.DateUtils;
import com.hq.hepatitis.utils.DialogUtils;
import com.hq.hepatitis.utils.StringUtils;
import com.hq.hepatitis.utils.UnitUtils;
import com.hq.library.bean.RefreshDoctorMessage;
import com.hq.library.utils.ToastUtils;
import com.hq.library.widget.ProgressLayout;
import com.hyphenate.easeui.utils.ZhugeUtils;

import de.greenrobot.event.EventBus;

/**
 * 分娩信息页面
 */
public class DeliveryInformationActivity extends ToolbarActivity<DeliveryInformationPresenter> implements DeliveryInformationConstract.View {
    public static final String DATA = "DATA";

    @Bind(R.id.tv_di_date)
    TextView tvDiDate;
    @Bind(R.id.tv_di_time)
    TextView tvDiTime;
    @Bind(R.id.ll_di_date)
    LinearLayout llDiDate;
    @Bind(R.id.rb_delivery_one)
    RadioButton rbDeliveryOne;
    @Bind(R.id.rb_delivery_two)
    RadioButton rbDeliveryTwo;
    @Bind(R.id.rb_delivery_three)
    RadioButton rbDeliveryThree;
    @Bind(R.id.rg_delivery_num)
    RadioGroup rgDeliveryNum;
    @Bind(R.id.et_baby_one_height)
    EditText etBabyOneHeight;
    @Bind(R.id.et_baby1_weight_jin)
    EditText etBaby1WeightJin;
    @Bind(R.id.et_baby1_weight_liang)
    EditText etBaby1WeightLiang;
    @Bind(R.id.rb_defect1_yes)
    RadioButton rbDefect1Yes;
    @Bind(R.id.rb_defect_one_no)
    RadioButton rbDefectOneNo;
    @Bind(R.id.rg_defect1)
    RadioGroup rgDefect1;
    @Bind(R.id.et_defect_name)
    EditText etDefectName;
    @Bind(R.id.ll_baby_one)
    LinearLayout llBabyOne;
    @Bind(R.id.et_baby_two_height)
    EditText etBabyTwoHeight;
    @Bind(R.id.et_baby_two_weight_jin)
    EditText etBabyTwoWeightJin;
    @Bind(R.id.et_baby_two_weight_liang)
    EditText etBabyTwoWeightLiang;
    @Bind(R.id.rb_defect_two_yes)
    RadioButton rbDefectTwoYes;
    @Bind(R.id.rb_defect_two_no)
    RadioButton rbDefectTwoNo;
    @Bind(R.id.rg_defect_two)
    RadioGroup rgDefectTwo;
    @Bind(R.id.et_defect2_name)
    EditText etDefect2Name;
    @Bind(R.id.ll_baby_two)
    LinearLayout llBabyTwo;
    @Bind(R.id.et_baby3_height)
    EditText etBaby3Height;
    @Bind(R.id.et_baby3_weight_jin)
    EditText etBaby3WeightJin;
    @Bind(R.id.et_baby3_weight_liang)
    EditText etBaby3WeightLiang;
    @Bind(R.id.rb_defect3_yes)
    RadioButton rbDefect3Yes;
    @Bind(R.id.rb_defect3_no)
    RadioButton rbDefect3No;
    @Bind(R.id.rg_defect3)
    RadioGroup rgDefect3;
    @Bind(R.id.et_defect3_name)
    EditText etDefect3Name;
    @Bind(R.id.ll_baby3)
    LinearLayout llBaby3;
    @Bind(R.id.tv_baby_name_hint)
    TextView tvBabyNameHint;
    @Bind(R.id.ll_defect_name1)
    LinearLayout llDefectName1;
    @Bind(R.id.ll_defect_name2)
    LinearLayout llDefectName2;
    @Bind(R.id.ll_defect3_name)
    LinearLayout llDefect3Name;
    @Bind(R.id.tv_hint)
    TextView tvHint;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.ll_delivery_num)
    LinearLayout llDeliveryNum;
    @Bind(R.id.ll_defect1)
    LinearLayout llDefect1;
    @Bind(R.id.ll_defect2)
    LinearLayout llDefect2;
    @Bind(R.id.ll_defect3)
    LinearLayout llDefect3;
    @Bind(R.id.v_margin_top)
    View viewMarginTop;

    /**
     * The bean sent by save. Each save starts from a fresh bean and fills only the fields its
     * checks reach, so values from an earlier attempt are not sent.
     */
    private DeliveryBean bean = new DeliveryBean();
    /**
     * Baby count read by save and showBabyInformation. It starts at 1 and keeps its last value
     * when no count button is checked or when the stored count cannot be parsed.
     */
    private int num = 1;

    /**
     * Created once in initViewAndEvents and reused for every save, so showProgressDialog and
     * hideProgressDialog only toggle this one dialog.
     */
    private ProgressDialog saveProgressDialog;
    /**
     * Retry action handed to the loading layout's error, failure and empty views; running it
     * repeats the birth record request.
     */
    private View.OnClickListener tryAgain;

    /**
     * Read from LocalStorage in initViewAndEvents. Only the date picker uses it, for the last
     * menstruation date, and passes null when no user is stored.
     */
    private PatientBaseInfoBean user;
    /**
     * Last record passed to showBabyInformation, null included. The right menu action reads it at
     * tap time, not when the menu is built, to decide whether the supply page may open.
     */
    private BabyInformationBean mBabyInformationBean;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, DeliveryInformationActivity.class));
    }

    @Override
    protected void initPresenter() {
        // The presenter receives this activity both as its context and as its view, so its
        // callbacks arrive on the View methods below.
        mPresenter = new DeliveryInformationPresenter(this, this);
    }

    /**
     * The radio group listeners are registered before the record request goes out. As a result,
     * the setChecked calls in showBabyInformation also resize the form and show or hide the defect
     * name rows, just as a tap would.
     */
    @Override
    protected void initViewAndEvents() {
        saveProgressDialog = DialogUtils.showProgressDialog(mContext, "保存中...");
        setTitleBackBtn("分娩信息填写");

        // checkedId is the id of the button now checked. Any other id, such as the -1 a cleared
        // group reports, leaves the layout unchanged.
        rgDeliveryNum.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    //胎儿个数
                    case R.id.rb_delivery_one:
                        setView(1);
                        break;
                    case R.id.rb_delivery_three:
                        setView(3);
                        break;
                    case R.id.rb_delivery_two:
                        setView(2);
                        break;
                    default:
                        break;
                }
            }
        });

        // Only the yes button reveals the defect name row; the no button or a cleared group hides
        // it, and any text already typed in the hidden box stays there.
        rgDefect1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                //宝宝1是否有出生缺陷
                if (checkedId == R.id.rb_defect1_yes) {
                    llDefectName1.setVisibility(View.VISIBLE);
                } else {
                    llDefectName1.setVisibility(View.GONE);
                }
            }
        });

        rgDefectTwo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                //宝宝2是否有出生缺陷
                if (checkedId == R.id.rb_defect_two_yes) {
                    llDefectName2.setVisibility(View.VISIBLE);
                } else {
                    llDefectName2.setVisibility(View.GONE);
                }
            }
        });

        rgDefect3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                //宝宝3是否有出生缺陷
                if (checkedId == R.id.rb_defect3_yes) {
                    llDefect3Name.setVisibility(View.VISIBLE);
                } else {
                    llDefect3Name.setVisibility(View.GONE);
                }
            }
        });
        // 默认按一个宝宝显示
        setView(1);
        // These rows are made visible on every start, whatever state the layout file gives them.
        llDiDate.setVisibility(View.VISIBLE);
        llDeliveryNum.setVisibility(View.VISIBLE);
        tvBabyNameHint.setVisibility(View.VISIBLE);
        llDefect1.setVisibility(View.VISIBLE);
        llDefect2.setVisibility(View.VISIBLE);
        llDefect3.setVisibility(View.VISIBLE);
        tvHint.setText("请确保您的信息填写正确，否则将对您的使用造成影响。");

        user = LocalStorage.getUser();
        // tryAgain is assigned before the first request, so an error view shown for that request
        // already has a retry action.
        tryAgain = view -> mPresenter.getPatientBabyBirthInfo();

        //请求获取宝宝信息
        mPresenter.getPatientBabyBirthInfo();
    }

    /**
     * The parameter shadows the field num, so this method only changes visibility and never the
     * count that save uses. Both extra sections are hidden first and then reopened as needed; for
     * example, setView(2) ends with baby two shown and baby three hidden. A value outside 1 to 3
     * leaves only the first section showing. The heading reads "宝宝信息" for one baby and "宝宝1信息" for
     * more.
     */
    private void setView(int num) {
        llBabyTwo.setVisibility(View.GONE);
        llBaby3.setVisibility(View.GONE);
        switch (num) {
            case 1:
                tvBabyNameHint.setText("宝宝信息");
                tvBabyNameHint.setVisibility(View.VISIBLE);
                viewMarginTop.setVisibility(View.GONE);
                break;
            case 2:
                llBabyTwo.setVisibility(View.VISIBLE);
                tvBabyNameHint.setText("宝宝1信息");
                tvBabyNameHint.setVisibility(View.VISIBLE);
                viewMarginTop.setVisibility(View.GONE);
                break;

            case 3:
                llBabyTwo.setVisibility(View.VISIBLE);
                llBaby3.setVisibility(View.VISIBLE);
                tvBabyNameHint.setText("宝宝1信息");
                tvBabyNameHint.setVisibility(View.VISIBLE);
                viewMarginTop.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Each click disables the tapped view and clears its selected state, then 300 ms later
     * re-enables it and sets it selected. A second tap inside that window is ignored, on top of
     * the binder's debouncing.
     */
    @OnClick({R.id.tv_save, R.id.tv_di_date, R.id.tv_di_time})
    public void onClick(View view) {
        view.setEnabled(false);
        view.setSelected(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
                view.setSelected(true);
            }
        }, 300);

        switch (view.getId()) {
            //保存
            case R.id.tv_save:
                ZhugeUtils.getInstance().setTrack("分娩信息填写-点击完成");
                save();
                break;

            case R.id.tv_di_date:
                //分娩日期
                DialogUtils.getDeliverDialog(mContext, user != null ? user.getLast_Menstruation_Date() : null, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        tvDiDate.setText(String.format("%04d-%02d-%02d", year, monthOfYear + 1, dayOfMonth));
                        // 接着选择分娩时间
                        DialogUtils.getSelectTimeMenstruationDialog(DeliveryInformationActivity.this, tvDiTime, null);
                    }

                }).show();
                break;

            case R.id.tv_di_time:
                //分娩时间
                DialogUtils.getSelectTimeMenstruationDialog(DeliveryInformationActivity.this, tvDiTime, null);
                break;
        }
    }

    /**
     * Set to true as soon as any check passes; save reads it at the end to choose between sending
     * the bean and showing the "nothing filled in" toast.
     */
    private boolean hasData = false;

    /**
     * 保存
     */
    private void save() {
        // Reset on each attempt so that an earlier attempt cannot make this one count as filled
        // or leave its values on the bean.
        hasData = false;
        bean = new DeliveryBean();

        //分娩日期
        String data = tvDiDate.getText().toString();
        // Each failed check shows one toast and returns, so the user sees only the first missing
        // item and nothing is sent; the date is checked before the time.
        if (TextUtils.isEmpty(data)) {
            ToastUtils.showShort(mContext, "请选择分娩" + "日期");
            return;
        } else {
            bean.setDelivery_Day(data);
            hasData = true;
        }

        //分娩时间段
        String type = tvDiTime.getText().toString();
        if (TextUtils.isEmpty(type)) {
            ToastUtils.showShort(mContext, "请选择分娩" + "时间");
            return;
        } else {
            bean.setDelivery_Time(type);
            hasData = true;
        }

        //胎儿个数
        if (rgDeliveryNum.getCheckedRadioButtonId() == R.id.rb_delivery_one) {
            num = 1;
        } else if (rgDeliveryNum.getCheckedRadioButtonId() == R.id.rb_delivery_two) {
            num = 2;
        } else if (rgDeliveryNum.getCheckedRadioButtonId() == R.id.rb_delivery_three) {
            num = 3;
        }
        // The count is sent as text, for example "2". It also decides below whether the second and
        // third baby blocks are checked and copied onto the bean.
        bean.setBaby_Number(String.valueOf(num));

        //宝宝1身高
        String baby1height = etBabyOneHeight.getText().toString();
        if (TextUtils.isEmpty(baby1height)) {
            // With one baby the toast reads "宝宝身高"; with two or three it reads "宝宝1身高", matching
            // the heading that setView shows.
            ToastUtils.showShort(mContext, "请输入宝宝" + (num == 1 ? "" : "1") + "身高");
            return;
        } else {
            bean.setFirst_Baby_Height(baby1height);
            hasData = true;
        }

        //宝宝1体重
        String baby1jin = etBaby1WeightJin.getText().toString();
        String baby1liang = etBaby1WeightLiang.getText().toString();
        // Weight is rejected only when both boxes are empty, so one box alone is enough: "" and
        // "5" passes, and both strings go to UnitUtils.jin2g, whose result is stored as the
        // weight. A first box of "0" or "00" is rejected even when the second box is filled.
        if (TextUtils.isEmpty(baby1jin) && TextUtils.isEmpty(baby1liang)) {
            ToastUtils.showShort(mContext, "请输入宝宝" + (num == 1 ? "" : "1") + "体重");
            return;
        } else if ("0".equals(baby1jin) || "00".equals(baby1jin)) {
            ToastUtils.showShort(mContext, "体重斤数不可为0");
            return;
        } else {
            bean.setFirst_Baby_Weight(UnitUtils.jin2g(baby1jin, baby1liang));
            hasData = true;
        }

        //宝宝1是否有出生缺陷
        String baby1defect = "";
        // The defect answer is required; if neither button is checked, save stops here.
        if (rgDefect1.getCheckedRadioButtonId() == R.id.rb_defect1_yes) {
            baby1defect = "是";
        } else if (rgDefect1.getCheckedRadioButtonId() == R.id.rb_defect_one_no) {
            baby1defect = "否";
        } else {
            ToastUtils.showShort(mContext, "请选择宝宝" + (num == 1 ? "" : "1") + "是否有出生缺陷");
            return;
        }
        if (!TextUtils.isEmpty(baby1defect)) {
            bean.setFirst_Baby_Have_Physiological_Defect(baby1defect);
            hasData = true;
        }
        //宝宝1出生缺陷名称
        if ("是".equals(baby1defect)) {
            String defectName = etDefectName.getText().toString();
            if (TextUtils.isEmpty(defectName)) {
                // Clears the name on the bean before returning. Choosing "否" leaves the name
                // unset.
                bean.setFirst_Baby_Physiological_Defect(null);
                ToastUtils.showShort(mContext, "请输入宝宝" + (num == 1 ? "" : "1") + "出生缺陷名称");
                return;
            } else {
                bean.setFirst_Baby_Physiological_Defect(defectName);
            }
        }

        //宝宝2
        if (num > 1) {
            //宝宝2身高
            String baby2Height = etBabyTwoHeight.getText().toString();
            // Reached only when num is 2 or 3. With one baby, the second and third baby fields on
            // the bean are left unset.
            if (TextUtils.isEmpty(baby2Height)) {
                ToastUtils.showShort(mContext, "请输入宝宝2身高");
                return;
            } else {
                bean.setSecond_Baby_Height(baby2Height);
                hasData = true;
            }

            //宝宝2体重
            String baby2jin = etBabyTwoWeightJin.getText().toString();
            String baby2liang = etBabyTwoWeightLiang.getText().toString();
            // Baby two's weight follows the same rules as the first baby's: both boxes empty is
            // rejected, and so is a first box of "0" or "00".
            if (TextUtils.isEmpty(baby2jin) && TextUtils.isEmpty(baby2liang)) {
                ToastUtils.showShort(mContext, "请输入宝宝2体重");
                return;
            } else if ("0".equals(baby2jin) || "00".equals(baby2jin)) {
                ToastUtils.showShort(mContext, "体重斤数不可为0");
                return;
            } else {
                bean.setSecond_Baby_Weight(UnitUtils.jin2g(baby2jin, baby2liang));
                hasData = true;
            }

            //宝宝2是否有出生缺陷
            String baby2defect = "";
            if (rgDefectTwo.getCheckedRadioButtonId() == R.id.rb_defect_two_yes) {
                baby2defect = "是";
            } else if (rgDefectTwo.getCheckedRadioButtonId() == R.id.rb_defect_two_no) {
                baby2defect = "否";
            } else {
                ToastUtils.showShort(mContext, "请选择宝宝2是否有出生缺陷");
                return;
            }
            if (!TextUtils.isEmpty(baby2defect)) {
                bean.setSecond_Baby_Have_Physiological_Defect(baby2defect);
                hasData = true;
            }

            //宝宝2出生缺陷名称
            if ("是".equals(baby2defect)) {
                String defect2Name = etDefect2Name.getText().toString();
                if (TextUtils.isEmpty(defect2Name)) {
                    bean.setSecond_Baby_Physiological_Defect(null);
                    ToastUtils.showShort(mContext, "请输入宝宝2出生缺陷名称");
                    return;
                } else {
                    bean.setSecond_Baby_Physiological_Defect(defect2Name);
                }
            }
        }

        //宝宝3
        if (num == 3) {
            //宝宝3身高
            String baby3Height = etBaby3Height.getText().toString();
            // Only the three-baby choice reaches this block. A gap here still returns before
            // anything is sent, even though the checks for babies one and two have already passed.
            if (TextUtils.isEmpty(baby3Height)) {
                ToastUtils.showShort(mContext, "请输入宝宝3身高");
                return;
            } else {
                bean.setThird_Baby_Height(baby3Height);
                hasData = true;
            }

            //宝宝3体重
            String baby3jin = etBaby3WeightJin.getText().toString();
            String baby3liang = etBaby3WeightLiang.getText().toString();
            if (TextUtils.isEmpty(baby3jin) && TextUtils.isEmpty(baby3liang)) {
                ToastUtils.showShort(mContext, "请输入宝宝3体重");
                return;
            } else if ("0".equals(baby3jin) || "00".equals(baby3jin)) {
                ToastUtils.showShort(mContext, "体重斤数不可为0");
                return;
            } else {
                bean.setThird_Baby_Weight(UnitUtils.jin2g(baby3jin, baby3liang));
                hasData = true;
            }

            //宝宝3是否有出生缺陷
            String baby3defect = "";
            if (rgDefect3.getCheckedRadioButtonId() == R.id.rb_defect3_yes) {
                baby3defect = "是";
            } else if (rgDefect3.getCheckedRadioButtonId() == R.id.rb_defect3_no) {
                baby3defect = "否";
            } else {
                ToastUtils.showShort(mContext, "请选择宝宝3是否有出生缺陷");
                return;
            }
            if (!TextUtils.isEmpty(baby3defect)) {
                bean.setThird_Baby_Have_Physiological_Defect(baby3defect);
                hasData = true;
            }

            //宝宝3出生缺陷名称
            if ("是".equals(baby3defect)) {
                String defect3Name = etDefect3Name.getText().toString();
                if (TextUtils.isEmpty(defect3Name)) {
                    bean.setThird_Baby_Physiological_Defect(null);
                    ToastUtils.showShort(mContext, "请输入宝宝3出生缺陷名称");
                    return;
                } else {
                    bean.setThird_Baby_Physiological_Defect(defect3Name);
                }
            }
        }

        // When the checks pass, the bean gets the stored user's id and goes to the presenter,
        // which drives the progress dialog and calls result on success.
        if (hasData) {
            bean.setUser_Id(LocalStorage.getUser().getUser_Id());
            mPresenter.save(bean);
        } else {
            ToastUtils.showShort(mContext, "还没有填写任何数据");
        }
    }

    /**
     * Runs after a successful save. If the cached user's pregnancy status is not "2", it is set to
     * "2"; then a RefreshDoctorMessage is posted on the default EventBus. If the save button reads
     * "下一步", which showBabyInformation sets for a recent delivery, the supply page opens before
     * this screen finishes.
     */
    @Override
    public void result(DeliveryBean bean) {
        // 将怀孕状态更新为"2"
        if (LocalStorage.getUser() != null && !"2".equals(LocalStorage.getUser().getPregnant_Status())) {
            LocalStorage.getUser().setPregnant_Status("2");
        }
        EventBus.getDefault().post(new RefreshDoctorMessage(null));
        if ("下一步".equals(tvSave.getText().toString())) {
            DeliveryBabySupplyActivity.startActivity(this);
        }
        finish();
    }

    /**
     * The record is kept even when it is null, so the menu action later sees null. A null record
     * leaves the form exactly as initViewAndEvents set it.
     */
    @Override
    public void showBabyInformation(BabyInformationBean bean) {
        mBabyInformationBean = bean;
        if (bean == null) {
            return;
        }
        BabyBean data = bean.getBaby_birth_info();
        // 分娩日期在180天内
        if (StringUtils.noEmpty(data.getDelivery_Day())
                && DateUtils.compareDate(DateUtils.getDate(DateUtils.getToDay(), -180), data.getDelivery_Day()) <= 0) {
            // Tapping the menu opens DeliveryBabySupplyActivity when the record reports the baby
            // information as full. Otherwise it shows a confirmation dialog whose click handler is
            // empty. Returning true marks the item as handled.
            showRightMenu("七月信息", -1, item -> {
                if (mBabyInformationBean != null && mBabyInformationBean.isBaby_info_is_full()) {
                    DeliveryBabySupplyActivity.startActivity(DeliveryInformationActivity.this);
                } else {
                    DialogUtils.getConfirmDialog(DeliveryInformationActivity.this, "请先将分娩信息补充完整",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                }
                return true;
            });
            // The label also acts as a flag: result compares it with "下一步" to decide whether to
            // open the supply page after saving.
            tvSave.setText("下一步");
        } else {
            tvSave.setText("完成");
        }
        // Each stored value is shown through StringUtils.getS, and the matching edit flag passed
        // to AndroidUtil.setEnable decides whether the user can change it.
        tvDiDate.setText(StringUtils.getS(data.getDelivery_Day()));
        tvDiTime.setText(StringUtils.getS(data.getDelivery_Time()));
        AndroidUtil.setEnable(tvDiDate, data.getDelivery_Day_Can_Edit());
        AndroidUtil.setEnable(tvDiTime, data.getDelivery_Time_Can_Edit());

        // A count that parses, such as "2", sets num and locks all three count buttons. If parsing
        // throws, for example on null or non-numeric text, the stack trace is printed, num keeps
        // its previous value and the buttons stay enabled.
        try {
            num = Integer.valueOf(data.getBaby_Number());
            AndroidUtil.setEnable(rbDeliveryOne, 0);
            AndroidUtil.setEnable(rbDeliveryTwo, 0);
            AndroidUtil.setEnable(rbDeliveryThree, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Checking a button fires the count listener, which calls setView, so the matching
        // sections are visible before they are filled below.
        if (num == 1) {
            rbDeliveryOne.setChecked(true);
        } else if (num == 2) {
            rbDeliveryTwo.setChecked(true);
        } else if (num == 3) {
            rbDeliveryThree.setChecked(true);
        }
        // The cases have no break until case 1. A count of 3 fills baby three, then two, then one;
        // a count of 2 fills two, then one; any other count fills nothing.
        switch (num) {
            case 3:
                //宝宝3身高
                etBaby3Height.setText(StringUtils.getS(data.getThird_Baby_Height()));
                AndroidUtil.setEnable(etBaby3Height, data.getThird_Baby_Height_Can_Edit());

                //宝宝3体重
                if (StringUtils.noEmpty(data.getThird_Baby_Weight())) {
                    // Element 0 of the array from g2jin goes to the first weight box and element 1
                    // to the second. An empty stored weight leaves both boxes untouched, but their
                    // edit flags are still applied.
                    int baby3Weight[] = UnitUtils.g2jin(data.getThird_Baby_Weight());
                    etBaby3WeightJin.setText(String.valueOf(baby3Weight[0]));
                    etBaby3WeightLiang.setText(String.valueOf(baby3Weight[1]));
                }
                AndroidUtil.setEnable(etBaby3WeightJin, data.getThird_Baby_Weight_Can_Edit());
                AndroidUtil.setEnable(etBaby3WeightLiang, data.getThird_Baby_Weight_Can_Edit());

                //宝宝3是否有出生缺陷
                if ("是".equals(data.getThird_Baby_Have_Physiological_Defect())) {
                    rbDefect3Yes.setChecked(true);
                    AndroidUtil.setEnable(rbDefect3Yes, data.getThird_Baby_Have_Physiological_Defect_Can_Edit());
                    AndroidUtil.setEnable(rbDefect3No, data.getThird_Baby_Have_Physiological_Defect_Can_Edit());

                    etDefect3Name.setText(StringUtils.getS(data.getThird_Baby_Physiological_Defect()));
                    AndroidUtil.setEnable(etDefect3Name, data.getThird_Baby_Physiological_Defect_Can_Edit());
                } else if ("否".equals(data.getThird_Baby_Have_Physiological_Defect())) {
                    rbDefect3No.setChecked(true);
                    AndroidUtil.setEnable(rbDefect3Yes, data.getThird_Baby_Have_Physiological_Defect_Can_Edit());
                    AndroidUtil.setEnable(rbDefect3No, data.getThird_Baby_Have_Physiological_Defect_Can_Edit());
                }
            case 2:
                //宝宝2身高
                etBabyTwoHeight.setText(StringUtils.getS(data.getSecond_Baby_Height()));
                AndroidUtil.setEnable(etBabyTwoHeight, data.getSecond_Baby_Height_Can_Edit());

                //宝宝2体重
                if (StringUtils.noEmpty(data.getSecond_Baby_Weight())) {
                    int baby2Weight[] = UnitUtils.g2jin(data.getSecond_Baby_Weight());
                    etBabyTwoWeightJin.setText(String.valueOf(baby2Weight[0]));
                    etBabyTwoWeightLiang.setText(String.valueOf(baby2Weight[1]));
                }
                AndroidUtil.setEnable(etBabyTwoWeightJin, data.getSecond_Baby_Weight_Can_Edit());
                AndroidUtil.setEnable(etBabyTwoWeightLiang, data.getSecond_Baby_Weight_Can_Edit());

                //宝宝2是否有出生缺陷
                if ("是".equals(data.getSecond_Baby_Have_Physiological_Defect())) {
                    rbDefectTwoYes.setChecked(true);
                    AndroidUtil.setEnable(rbDefectTwoYes, data.getSecond_Baby_Have_Physiological_Defect_Can_Edit());
                    AndroidUtil.setEnable(rbDefectTwoNo, data.getSecond_Baby_Have_Physiological_Defect_Can_Edit());

                    etDefect2Name.setText(StringUtils.getS(data.getSecond_Baby_Physiological_Defect()));
                    AndroidUtil.setEnable(etDefect2Name, data.getSecond_Baby_Physiological_Defect_Can_Edit());
                } else if ("否".equals(data.getSecond_Baby_Have_Physiological_Defect())) {
                    rbDefectTwoNo.setChecked(true);
                    AndroidUtil.setEnable(rbDefectTwoYes, data.getSecond_Baby_Have_Physiological_Defect_Can_Edit());
                    AndroidUtil.setEnable(rbDefectTwoNo, data.getSecond_Baby_Have_Physiological_Defect_Can_Edit());
                }

            case 1:
                //宝宝1身高
                etBabyOneHeight.setText(StringUtils.getS(data.getFirst_Baby_Height()));
                AndroidUtil.setEnable(etBabyOneHeight, data.getFirst_Baby_Height_Can_Edit());
                //宝宝1体重
                if (StringUtils.noEmpty(data.getFirst_Baby_Weight())) {
                    int baby1Weight[] = UnitUtils.g2jin(data.getFirst_Baby_Weight());
                    etBaby1WeightJin.setText(String.valueOf(baby1Weight[0]));
                    etBaby1WeightLiang.setText(String.valueOf(baby1Weight[1]));
                }
                AndroidUtil.setEnable(etBaby1WeightJin, data.getFirst_Baby_Weight_Can_Edit());
                AndroidUtil.setEnable(etBaby1WeightLiang, data.getFirst_Baby_Weight_Can_Edit());

                //宝宝1是否有出生缺陷
                if ("是".equals(data.getFirst_Baby_Have_Physiological_Defect())) {
                    rbDefect1Yes.setChecked(true);
                    AndroidUtil.setEnable(rbDefect1Yes, data.getFirst_Baby_Have_Physiological_Defect_Can_Edit());
                    AndroidUtil.setEnable(rbDefectOneNo, data.getFirst_Baby_Have_Physiological_Defect_Can_Edit());

                    etDefectName.setText(StringUtils.getS(data.getFirst_Baby_Physiological_Defect()));
                    AndroidUtil.setEnable(etDefectName, data.getFirst_Baby_Physiological_Defect_Can_Edit());
                } else if ("否".equals(data.getFirst_Baby_Have_Physiological_Defect())) {
                    rbDefectOneNo.setChecked(true);
                    AndroidUtil.setEnable(rbDefect1Yes, data.getFirst_Baby_Have_Physiological_Defect_Can_Edit());
                    AndroidUtil.setEnable(rbDefectOneNo, data.getFirst_Baby_Have_Physiological_Defect_Can_Edit());
                }

                break;
        }
    }

    @Override
    protected ProgressLayout getLoadingView(){
        return ButterKnife.findById(this, R.id.progress);
    }

    /**
     * The net error, failed and empty views all get tryAgain, so retrying from any of them repeats
     * the birth record request; msg is not shown.
     */
    @Override
    public void showNetErrorView() {
        mProgressLayout.showNetError(tryAgain);
    }

    @Override
    public void showFailedView(String msg) {
        mProgressLayout.showFailed(tryAgain);
    }

    @Override
    public void showNoneData() {
        mProgressLayout.showNone(tryAgain);
    }

    /**
     * Checks isShowing first, so repeated calls never show the dialog a second time.
     */
    @Override
    public void showProgressDialog() {
        if (!saveProgressDialog.isShowing()) {
            saveProgressDialog.show();
        }
    }

    /**
     * Dismisses only a dialog that is showing, so this can be called whether or not a save is in
     * progress.
     */
    @Override
    public void hideProgressDialog() {
        if (saveProgressDialog.isShowing()) {
            saveProgressDialog.dismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deliveryinformation;
    }

}
