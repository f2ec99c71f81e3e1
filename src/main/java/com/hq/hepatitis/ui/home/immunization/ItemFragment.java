/*
 * Shows one child's immunization dates in four rows (first HBV, first HBIG, second HBV, third HBV)
 * and lets the user change an editable date with a date picker. getInstance puts the child's bean
 * and position into the fragment arguments, and initViewAndEvents reads them back and fills the
 * rows. A row click checks the bean, then opens a dialog. A picked date is written both to the row
 * and into the host activity's ibs list at index, and then checkState is called. The host
 * reference exists only between onAttach and onDetach.
 */
package com.hq.hepatitis.ui.home.immunization;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.ImmunizateBean;
import com.hq.hepatitis.ui.tools.LoadBaseFragment;
import com.hq.hepatitis.utils.DialogUtils;
import com.hq.hepatitis.utils.StringUtils;
import com.hq.library.utils.ToastUtils;
import com.hq.library.widget.ProgressLayout;

/**
 * description : 免疫总览详情fragment
 */
public class ItemFragment extends LoadBaseFragment<ItemPresenter> implements ItemConstrats.View {
    @Bind(R.id.tv_one_hepatitisB)
    TextView tvOneHepatitisB;
    @Bind(R.id.rl_one_hepatitisB)
    RelativeLayout rlOneHepatitisB;
    @Bind(R.id.tv_one_immune)
    TextView tvOneImmune;
    @Bind(R.id.rl_one_immune)
    RelativeLayout rlOneImmune;
    @Bind(R.id.tv_two_hepatitisB)
    TextView tvTwoHepatitisB;
    @Bind(R.id.rl_two_hepatitisB)
    RelativeLayout rlTwoHepatitisB;
    @Bind(R.id.tv_three_hepatitisB)
    TextView tvThreeHepatitisB;
    @Bind(R.id.rl_three_hepatitisB)
    RelativeLayout rlThreeHepatitisB;
    @Bind(R.id.iv_edit1)
    ImageView ivEdit1;
    @Bind(R.id.iv_edit2)
    ImageView ivEdit2;
    @Bind(R.id.iv_edit3)
    ImageView ivEdit3;

    /**
     * Non-null only between onAttach and onDetach; every date listener reads ibs and calls
     * checkState through it.
     */
    private ImmunizationActivity immunizationActivity;
    private ImmunizateBean bean;//小孩的疫苗
    /**
     * Must be a valid position in immunizationActivity.ibs, since each date listener calls
     * ibs.get(index).
     */
    private int index;//这是第index个小孩

    /**
     * The keys "BEAN" and "i" must match those read in initViewAndEvents. Keeping the values in
     * arguments rather than fields lets them survive the system recreating the fragment. The bean
     * must be Serializable for putSerializable.
     */
    public static ItemFragment getInstance(int i, ImmunizateBean bean){
        ItemFragment itemFragment = new ItemFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("BEAN",bean);
        bundle.putInt("i",i);
        itemFragment.setArguments(bundle);

        return itemFragment;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new ItemPresenter(mContext,this);
    }

    @Override
    protected void initViewAndEvents() {
        // Relies on arguments set by getInstance; bean may still be null if null was passed in,
        // which init handles by returning early.
        bean = (ImmunizateBean) getArguments().getSerializable("BEAN");
        index = getArguments().getInt("i");
        init(bean);
    }

    /**
     * The editable flags are ints, where 1 means editable. INVISIBLE keeps each icon's space in
     * the layout. ivEdit1 shows when either first-dose date is editable. For example, if the HBIG
     * flag is 1 and the HBV flag is 0, the icon is VISIBLE, yet a tap on the first HBV row still
     * returns because that row checks only its own flag.
     */
    private void init(ImmunizateBean bean) {
        // With no bean, the rows keep their layout defaults and the icons keep their layout
        // visibility.
        if( bean==null )
            return;

        tvOneHepatitisB.setText(StringUtils.getS(bean.getFirst_Inoculated_HBV_Day()));
        tvOneImmune.setText(StringUtils.getS(bean.getFirst_Inoculated_HBIG_Day()));
        tvTwoHepatitisB.setText(StringUtils.getS(bean.getSecond_Inoculated_HBV_Day()));
        tvThreeHepatitisB.setText(StringUtils.getS(bean.getThird_Inoculated_HBV_Day()));

        ivEdit1.setVisibility( bean.isFirst_HBIG_Day_Can_Be_Edited()==1||bean.isFirst_HBV_Day_Can_Be_Edited()==1?View.VISIBLE:View.INVISIBLE);
        ivEdit2.setVisibility( bean.isSecond_HBV_Day_Can_Be_Edited()==1?View.VISIBLE:View.INVISIBLE);
        ivEdit3.setVisibility( bean.isThird_HBV_Day_Can_Be_Edited()==1?View.VISIBLE:View.INVISIBLE);
    }

    @OnClick({R.id.rl_one_immune, R.id.rl_one_hepatitisB, R.id.rl_three_hepatitisB, R.id.rl_two_hepatitisB})
    public void onClickView(View view){
        // Every case runs the same order of checks. First a bean with no child data shows a toast
        // and stops. Then a date whose own editable flag is not 1 stops silently. Only after both
        // checks does the date dialog open.
        switch (view.getId()){
            case R.id.rl_one_hepatitisB:
                if (bean.isNull()){
                    ToastUtils.showShort(mContext, "您还没有宝宝信息，暂无法填写" );
                    return;
                }
                if (bean.isFirst_HBV_Day_Can_Be_Edited() != 1)
                    return;

                DialogUtils.getImmunizationDatePickerDialog( mContext, new DatePickerDialog.OnDateSetListener(){
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // DatePicker months are zero-based, hence the +1. For year Y, monthOfYear
                        // 0 and dayOfMonth 5, the text is "Y-1-5", with no zero padding. A null
                        // picker view writes the fixed not-inoculated label instead of a date.
                        tvOneHepatitisB.setText(view==null?"未接种":year+"-"+(monthOfYear+1)+"-"+dayOfMonth);
                        // The value stored is read back from the TextView, so the activity's list
                        // holds exactly the string on screen. checkState then runs on the updated
                        // entry.
                        immunizationActivity.ibs.get(index).setFirst_Inoculated_HBV_Day( tvOneHepatitisB.getText().toString() );
                        immunizationActivity.checkState(index);
                    }
                }).show();
                break;
            case R.id.rl_one_immune:
                if (bean.isNull()){
                    ToastUtils.showShort(mContext, "您还没有宝宝信息，暂无法填写" );
                    return;
                }
                if (bean.isFirst_HBIG_Day_Can_Be_Edited() != 1)
                    return;

                DialogUtils.getImmunizationDatePickerDialog( mContext, new DatePickerDialog.OnDateSetListener(){
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Same flow as the first HBV row, but it writes the first HBIG date.
                        tvOneImmune.setText(view==null?"未接种":year+"-"+(monthOfYear+1)+"-"+dayOfMonth);
                        immunizationActivity.ibs.get(index).setFirst_Inoculated_HBIG_Day( tvOneImmune.getText().toString() );
                        immunizationActivity.checkState(index);
                    }
                }).show();

                break;
            case R.id.rl_three_hepatitisB:
                if (bean.isNull()){
                    ToastUtils.showShort(mContext, "您还没有宝宝信息，暂无法填写" );
                    return;
                }

                if (bean.isThird_HBV_Day_Can_Be_Edited() != 1)
                    return;

                DialogUtils.getImmunizationDatePickerDialog( mContext, new DatePickerDialog.OnDateSetListener(){
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Same flow, writing the third HBV date.
                        tvThreeHepatitisB.setText(view==null?"未接种":year+"-"+(monthOfYear+1)+"-"+dayOfMonth);
                        immunizationActivity.ibs.get(index).setThird_Inoculated_HBV_Day( tvThreeHepatitisB.getText().toString() );
                        immunizationActivity.checkState(index);
                    }
                }).show();
                break;
            case R.id.rl_two_hepatitisB:
                if (bean.isNull()){
                    ToastUtils.showShort(mContext, "您还没有宝宝信息，暂无法填写" );
                    return;
                }
                if (bean.isSecond_HBV_Day_Can_Be_Edited() != 1)
                    return;

                DialogUtils.getImmunizationDatePickerDialog( mContext, new DatePickerDialog.OnDateSetListener(){
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Same flow, writing the second HBV date.
                        tvTwoHepatitisB.setText(view==null?"未接种":year+"-"+(monthOfYear+1)+"-"+dayOfMonth);
                        immunizationActivity.ibs.get(index).setSecond_Inoculated_HBV_Day( tvTwoHepatitisB.getText().toString() );
                        immunizationActivity.checkState(index);
                    }
                }).show();
                break;
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_immunization;
    }

    @Override
    protected ProgressLayout getLoadingView() {
        // This fragment supplies no ProgressLayout.
        return null;
    }

    /**
     * The visibility callbacks are empty; all setup happens in initViewAndEvents.
     */
    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast fails with ClassCastException under any other host, so this fragment can only
        // live inside ImmunizationActivity.
        immunizationActivity = (ImmunizationActivity) activity;
    }


    @Override
    public void onDetach() {
        // The activity reference is dropped before detaching, so the fragment does not keep its
        // host alive.
        immunizationActivity = null;
        super.onDetach();
    }

}
