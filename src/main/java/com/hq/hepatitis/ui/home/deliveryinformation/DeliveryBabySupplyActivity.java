/*
 * Screen where the user records each baby's height and weight at seven months, for one to three
 * babies. On start it asks the presenter for stored data. resultBaby7 then fills the fields,
 * enables each one by its Can_Edit flag, and shows as many baby sections as the loaded count calls
 * for through setView. Tapping save collects the non-empty fields into a DeliveryBean, passing the
 * jin and liang text through UnitUtils.jin2g, and hands the bean to the presenter. resultSave
 * updates the cached user, posts a refresh event and closes the screen. The field num, set in
 * resultBaby7, decides both how many sections show and how many babies save reads.
 */
package com.hq.hepatitis.ui.home.deliveryinformation;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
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
import com.hq.hepatitis.bean.Baby7Bean;
import com.hq.hepatitis.bean.DeliveryBean;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.utils.AndroidUtil;
import com.hq.hepatitis.utils.DialogUtils;
import com.hq.hepatitis.utils.StringUtils;
import com.hq.hepatitis.utils.UnitUtils;
import com.hq.library.bean.RefreshDoctorMessage;
import com.hq.library.utils.ToastUtils;
import com.hq.library.widget.ProgressLayout;

import de.greenrobot.event.EventBus;

/**补充宝宝信息七个月大时信息
 */
public class DeliveryBabySupplyActivity extends ToolbarActivity<DeliveryBabySupplyPresenter> implements DeliveryBabySupplyConstract.View {

    @Bind(R.id.et_baby1_weight_liang)
    EditText etBaby1WeightLiang;
    @Bind(R.id.ll_baby_one)
    LinearLayout llBabyOne;
    @Bind(R.id.et_baby_two_height)
    EditText etBabyTwoHeight;
    @Bind(R.id.et_baby_two_weight_jin)
    EditText etBabyTwoWeightJin;
    @Bind(R.id.et_baby_two_weight_liang)
    EditText etBabyTwoWeightLiang;
    @Bind(R.id.ll_baby_two)
    LinearLayout llBabyTwo;
    @Bind(R.id.et_baby3_height)
    EditText etBaby3Height;
    @Bind(R.id.et_baby3_weight_jin)
    EditText etBaby3WeightJin;
    @Bind(R.id.et_baby3_weight_liang)
    EditText etBaby3WeightLiang;
    @Bind(R.id.ll_baby3)
    LinearLayout llBaby3;
    @Bind(R.id.tv_baby_name_hint)
    TextView tvBabyNameHint;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.tv_hint)
    TextView tvHint;


    @Bind(R.id.et_defect_name)
    EditText etDefectName;
    @Bind(R.id.et_defect2_name)
    EditText etDefect2Name;
    @Bind(R.id.et_defect3_name)
    EditText etDefect3Name;
    @Bind(R.id.et_baby1_weight_jin)
    EditText etBaby1WeightJin;
    @Bind(R.id.et_baby_one_height)
    EditText etBabyOneHeight;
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

    @Bind(R.id.ll_defect_name1)
    LinearLayout llDefectName1;
    @Bind(R.id.ll_defect_name2)
    LinearLayout llDefectName2;
    @Bind(R.id.ll_defect3_name)
    LinearLayout llDefect3Name;
    @Bind(R.id.rg_defect1)
    RadioGroup rgDefect1;
    @Bind(R.id.rg_defect_two)
    RadioGroup rgDefectTwo;
    @Bind(R.id.rg_defect3)
    RadioGroup rgDefect3;
    @Bind(R.id.ll_delivery_num)
    LinearLayout llDeliveryNum;
    @Bind(R.id.rg_delivery_num)
    RadioGroup rgDeliveryNum;
    @Bind(R.id.ll_defect1)
    LinearLayout llDefect1;
    @Bind(R.id.ll_defect2)
    LinearLayout llDefect2;
    @Bind(R.id.ll_defect3)
    LinearLayout llDefect3;
    @Bind(R.id.rb_defect1_yes)
    RadioButton rbDefect1Yes;
    @Bind(R.id.rb_defect_one_no)
    RadioButton rbDefectOneNo;
    @Bind(R.id.rb_defect_two_yes)
    RadioButton rbDefectTwoYes;
    @Bind(R.id.rb_defect_two_no)
    RadioButton rbDefectTwoNo;
    @Bind(R.id.rb_defect3_yes)
    RadioButton rbDefect3Yes;
    @Bind(R.id.rb_defect3_no)
    RadioButton rbDefect3No;
    @Bind(R.id.v_margin_top)
    View viewMarginTop;

    private DeliveryBean bean = new DeliveryBean();
    /**
     * Baby count. It stays 1 until resultBaby7 parses a count, and it keeps its previous value
     * when parsing fails. save reads baby 2 only when num > 1 and baby 3 only when num == 3.
     */
    private int num =1;
    private boolean hasData=false;//是否填写了数据
    /**
     * Retry action handed to the progress layout's net-error, failed and empty states. It repeats
     * the same fetch the screen starts with.
     */
    private View.OnClickListener tryAgain;

    /**
     * Starts this screen with no extras; the screen loads its data itself.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, DeliveryBabySupplyActivity.class));
    }
    private ProgressDialog saveProgressDialog;//保存的dialog

    @Override
    protected void initPresenter() {
        // initViewAndEvents calls methods on mPresenter, so this assignment has to have happened
        // before it runs.
        mPresenter = new DeliveryBabySupplyPresenter(mContext, this);
    }

    @Override
    protected void initViewAndEvents() {
        // The dialog is created once here and reused by showProgressDialog and hideProgressDialog.
        // Both check isShowing first, so repeated calls neither show it twice nor dismiss it when
        // it is hidden.
        saveProgressDialog = DialogUtils.showProgressDialog(mContext, "保存中...");
        setTitleBackBtn("补充宝宝信息");
        tvHint.setText("*请注意填写宝宝7月大时的信息");
        // The right menu item opens DeliveryInformationActivity without finishing this screen.
        // Returning true marks the click as handled.
        showRightMenu("分娩信息", -1, new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                DeliveryInformationActivity.startActivity( DeliveryBabySupplyActivity.this);
                return true;
            }
        });
        tryAgain = view -> mPresenter.getPatientBaby7MonthInfo();
        // Starts the load. The form keeps its layout defaults until resultBaby7 runs.
        mPresenter.getPatientBaby7MonthInfo();
    }

    /**
     * Shows one section per baby. Sections 2 and 3 are hidden first, then the switch falls
     * through. For num 3 it shows section 3 and continues into case 2, which shows section 2 and
     * labels the first block as baby 1. For num 1 it only sets the label. Any other num leaves
     * both extra sections hidden and the label untouched.
     */
    private void setView(int num){
        llBabyTwo.setVisibility(View.GONE);
        llBaby3.setVisibility(View.GONE);
        switch (num){
            case 3:
                llBaby3.setVisibility(View.VISIBLE);
            case 2:
                llBabyTwo.setVisibility(View.VISIBLE);
                tvBabyNameHint.setText("宝宝1信息");
                tvBabyNameHint.setVisibility(View.VISIBLE);
                viewMarginTop.setVisibility(View.GONE);
                break;
            case 1:
                tvBabyNameHint.setText("宝宝信息");
                tvBabyNameHint.setVisibility(View.VISIBLE);
                viewMarginTop.setVisibility(View.GONE);
                break;
        }
    }


    @OnClick({R.id.tv_save})
    public void onClick(final View view) {
        //防止在300ms内重复点击
        view.setEnabled(false);
        // Disables the view for 300 ms so repeated taps cannot start several saves. When the delay
        // ends the view is enabled again and set to selected, whatever its selected state was
        // before.
        view.setSelected(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
                view.setSelected(true);
            }
        }, 300);
        switch (view.getId()) {
            case R.id.tv_save://保存
                save();
                break;

        }
    }

    /**
     * Only non-empty fields are copied into bean. Each save starts from a fresh bean, so a value
     * set by an earlier save is not sent once that field is cleared.
     */
    private void save() {
        hasData=false;
        bean = new DeliveryBean();
        String str = etBabyOneHeight.getText().toString();
        if (!TextUtils.isEmpty(str)) {
            bean.setFirst_Baby_Height(str);
            hasData =true;
        }

        String str2 = etBaby1WeightJin.getText().toString();
        String str3 = etBaby1WeightLiang.getText().toString();
        // A weight counts as entered when either the jin or the liang box has text. An empty jin
        // with a liang value still reaches jin2g.
        if (!TextUtils.isEmpty(str2) || !TextUtils.isEmpty(str3)) {
            // Only a jin text of exactly "0" or "00" is rejected. Returning here abandons the
            // partly filled bean without sending it.
            if ("0".equals(str2)||"00".equals(str2)){
                ToastUtils.showShort(mContext,"体重斤数不可为0");
                return;
            }
            bean.setFirst_Baby_Weight(UnitUtils.jin2g(str2,str3));
            hasData =true;
        }
        // Baby 2's fields are read only when num > 1, so while num is 1 any text left in them is
        // ignored.
        if (num>1) {
            String str4 = etBabyTwoHeight.getText().toString();
            if (!TextUtils.isEmpty(str4)) {
                bean.setSecond_Baby_Height(str4);
                hasData =true;
            }
            String str5 = etBabyTwoWeightJin.getText().toString();
            String str6 = etBabyTwoWeightLiang.getText().toString();
            if (!TextUtils.isEmpty(str5) || !TextUtils.isEmpty(str6)) {
                if ("0".equals(str5)||"00".equals(str5)){
                    ToastUtils.showShort(mContext,"体重斤数不可为0");
                    return;
                }
                bean.setSecond_Baby_Weight(UnitUtils.jin2g(str5,str6));
                hasData =true;
            }
        }
        if (num==3){
            String str7 = etBaby3Height.getText().toString();
            if (!TextUtils.isEmpty(str7)) {
                bean.setThird_Baby_Height(str7);
                hasData =true;
            }
            String str8 = etBaby3WeightJin.getText().toString();
            String str9 = etBaby3WeightLiang.getText().toString();
            if (!TextUtils.isEmpty(str8) || !TextUtils.isEmpty(str9)) {
                if ("0".equals(str8)||"00".equals(str8)){
                    ToastUtils.showShort(mContext,"体重斤数不可为0");
                    return;
                }
                bean.setThird_Baby_Weight(UnitUtils.jin2g(str8,str9));
                hasData =true;
            }
        }
        // The user id comes from the cached login, and from this point the presenter handles the
        // save.
        if (hasData) {
            bean.setUser_Id(LocalStorage.getUser().getUser_Id());
            mPresenter.save7(bean);
        } else {
            ToastUtils.showShort(mContext,"还没有填写任何数据");
        }
    }

    /**
     * Sets the cached user's pregnancy status to "2" when it differs and the user exists. It then
     * posts a RefreshDoctorMessage on the default EventBus and closes the screen. The returned
     * bean is not read.
     */
    @Override
    public void resultSave(DeliveryBean bean) {
        if (LocalStorage.getUser() != null){
            if (!"2".equals(LocalStorage.getUser().getPregnant_Status())){
                LocalStorage.getUser().setPregnant_Status("2");
            }
        }
        EventBus.getDefault().post(new RefreshDoctorMessage(null));
        finish();
    }


    /**
     * Fills the form from loaded data. The switch falls through, so num 3 fills babies 3, 2 and 1,
     * and num 2 fills babies 2 and 1. A weight is written only when it is non-empty: g2jin splits
     * it into jin at index 0 and liang at index 1. Each field's enabled state follows the matching
     * Can_Edit flag. A null bean skips all filling, but setView still runs with the current num.
     */
    @Override
    public void resultBaby7(Baby7Bean bean) {
        if (bean!=null) {
            try {
                // A count that fails to parse is logged and leaves num at its previous value.
                num = Integer.valueOf(bean.getBaby_num());
            } catch (Exception e) {
                e.printStackTrace();
            }
            switch (num) {
                case 3:
                    etBaby3Height.setText(StringUtils.getS(bean.getThird_Baby_Seven_Height()));
                    AndroidUtil.setEnable(etBaby3Height,bean.getThird_Baby_Seven_Height_Can_Edit());
                    if (StringUtils.noEmpty(bean.getThird_Baby_Seven_Weight())){
                        int[] weight = UnitUtils.g2jin(bean.getThird_Baby_Seven_Weight());
                        etBaby3WeightJin.setText(String.valueOf(weight[0]));
                        etBaby3WeightLiang.setText(String.valueOf(weight[1]));
                    }
                    AndroidUtil.setEnable(etBaby3WeightJin,bean.getThird_Baby_Seven_Weight_Can_Edit());
                    AndroidUtil.setEnable(etBaby3WeightLiang,bean.getThird_Baby_Seven_Weight_Can_Edit());
                case 2:
                    etBabyTwoHeight.setText(StringUtils.getS(bean.getSecond_Baby_Seven_Height()));
                    AndroidUtil.setEnable(etBabyTwoHeight,bean.getSecond_Baby_Seven_Height_Can_Edit());
                    if (StringUtils.noEmpty(bean.getSecond_Baby_Seven_Weight())){
                        int[] weight = UnitUtils.g2jin(bean.getSecond_Baby_Seven_Weight());
                        etBabyTwoWeightJin.setText(String.valueOf(weight[0]));
                        etBabyTwoWeightLiang.setText(String.valueOf(weight[1]));
                    }
                    AndroidUtil.setEnable(etBabyTwoWeightJin,bean.getSecond_Baby_Seven_Weight_Can_Edit());
                    AndroidUtil.setEnable(etBabyTwoWeightLiang,bean.getSecond_Baby_Seven_Weight_Can_Edit());
                case 1:
                    etBabyOneHeight.setText(StringUtils.getS(bean.getFirst_Baby_Seven_Height()));
                    AndroidUtil.setEnable(etBabyOneHeight,bean.getFirst_Baby_Seven_Height_Can_Edit());
                    if (StringUtils.noEmpty(bean.getFirst_Baby_Seven_Weight())){
                        int[] weight = UnitUtils.g2jin(bean.getFirst_Baby_Seven_Weight());
                        etBaby1WeightJin.setText(String.valueOf(weight[0]));
                        etBaby1WeightLiang.setText(String.valueOf(weight[1]));
                    }
                    AndroidUtil.setEnable(etBaby1WeightJin,bean.getFirst_Baby_Seven_Weight_Can_Edit());
                    AndroidUtil.setEnable(etBaby1WeightLiang,bean.getFirst_Baby_Seven_Weight_Can_Edit());
            }
        }
        setView(num);
    }

    @Override
    protected ProgressLayout getLoadingView() {
        // The ProgressLayout with id progress is looked up directly here rather than through a
        // bound field.
        return (ProgressLayout) ButterKnife.findById(this, R.id.progress);
    }

    @Override
    public void showNetErrorView() {
        // The net-error, failed and empty states all offer the same retry, tryAgain.
        mProgressLayout.showNetError(tryAgain);
    }

    @Override
    public void showFailedView(String message) {
        mProgressLayout.showFailed(tryAgain);
    }

    @Override
    public void showNoneData() {
        mProgressLayout.showNone(tryAgain);
    }

    @Override
    public void showProgressDialog() {
        if (!saveProgressDialog.isShowing()){
            saveProgressDialog.show();
        }
    }

    @Override
    public void hideProgressDialog() {
        if (saveProgressDialog.isShowing()){
            saveProgressDialog.dismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        // This layout has to contain every id the binder requires, or binding stops when it
        // reaches the first missing one.
        return R.layout.activity_deliveryinformation;
    }
}
