/*
 * Shows one baby's case record: header details, two vaccination containers, a third-dose line,
 * three rows of hepatitis B marker results and a three-point HBV DNA chart. newInstance stores the
 * bean and index as arguments. initViewAndEvents reads them back and calls setBabyData.
 * setBabyData fills the header, rebuilds the vaccination rows through addCaseOneTwo and the result
 * rows through the public getView, then passes the DNA list to setData for the chart. Each
 * container is cleared before it is refilled, so a repeated call replaces content instead of
 * appending.
 */
package com.hq.hepatitis.ui.tools.babycases;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.BaseFragment;
import com.hq.hepatitis.bean.BabyAssayBean;
import com.hq.hepatitis.utils.DensityUtils;
import com.hq.hepatitis.utils.StringUtils;
import com.hq.hepatitis.widget.fancy.ChartData;
import com.hq.hepatitis.widget.fancy.FancyChart;
import com.hq.library.utils.Logger;
import com.hq.library.widget.ProgressLayout;
import com.hyphenate.util.DensityUtil;

import java.lang.reflect.Field;
import java.util.List;

public class BabyCaseFragment extends BaseFragment {
    private LayoutInflater mInflate;
    @Bind(R.id.ll_caseone)
    LinearLayout llCaseOne;
    @Bind(R.id.ll_casetwo)
    LinearLayout llCaseTwo;
    @Bind(R.id.tv_baby_three_liang)
    TextView tvBabyThreeLiang;
    @Bind(R.id.tv_baby_three_date)
    TextView tvBabyThreeDate;
    @Bind(R.id.ll_cases)
    LinearLayout llCases;
    /**
     * Labels for the three result rows. getView indexes this array with 0 to 2, so it needs at
     * least three entries.
     */
    String[] types;
    /**
     * One static object shared by every row added to llCases, llCaseOne and llCaseTwo.
     * addCaseOneTwo sets a 10 dp top margin on it. Because setBabyData calls that before filling
     * llCases, the result rows get the same margin.
     */
    private static final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    @Bind(R.id.chart1)
    FancyChart mChart;

    BabyAssayBean assayBeen;
    int num;
    @Override
    protected void initViewAndEvents() {
        types = getResources().getStringArray(R.array.baby_zhou);
        mInflate = LayoutInflater.from(mContext);
        // Without arguments, the bean falls back to null, so setBabyData returns early, and the
        // index falls back to -1.
        assayBeen = getArguments() != null ? (BabyAssayBean) getArguments().getSerializable("DATA") : null;
        num = getArguments() != null ? getArguments().getInt("NUM") : -1;
        // Passed one higher so the label is one-based. Index 0 shows a 1 after the fixed prefix,
        // and the -1 fallback gives 0, which shows the prefix alone.
        setBabyData(assayBeen, num + 1);
    }

    /**
     * The keys DATA and NUM must match the ones initViewAndEvents reads. The bean travels in the
     * Bundle as a Serializable.
     */
    public static BabyCaseFragment newInstance(BabyAssayBean assayBeen, int num) {
        BabyCaseFragment fragment=new BabyCaseFragment();
        Bundle args = new Bundle();
        args.putSerializable("DATA", assayBeen);
        args.putInt("NUM", num);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the chart from at most the first four HBV DNA entries. Each entry goes into one of
     * three slots chosen by Info_Type minus 3, so types 3, 4 and 5 map to slots 0, 1 and 2; any
     * other type would index outside the arrays. A later entry of the same type overwrites an
     * earlier one. Slots without data keep y = 0 and the placeholder strings.
     */
    private void setData(List<BabyAssayBean.HBVDNAArrayBean> hbvdnaArrayBeen) {
        String[] x = new String[]{"出生时", "分娩", "产后7~12月"};
        double[] y = new double[3];
        y[0] = 0;
        y[1] = 0;
        y[2] = 0;
        String[] str=new String[]{"未知","未知","未知"};
        String[] str1=new String[]{"未知","未知","未知"};
        int size = hbvdnaArrayBeen.size();
        for (int i = 0; i < size; i++) {
            if(i<4) {
                BabyAssayBean.HBVDNAArrayBean bean = hbvdnaArrayBeen.get(i);
                // A final value of 0 is plotted as 1, so it differs from an empty slot, which
                // stays 0. For example, a type-4 entry with a final value of 0 sets y[1] to 1.
                y[bean.getInfo_Type() - 3] = bean.getLiver_HBV_DNA_Final() == 0 ? 1 : bean.getLiver_HBV_DNA_Final();
                str[bean.getInfo_Type() - 3]=bean.getCheck_Liver_HBV_DNA_Date();
                str1[bean.getInfo_Type() - 3]=bean.getLiver_HBV_DNA_Result();
            }
        }

        // Data
        ChartData mData = new ChartData("#3b86c4");
        // Chart x positions 8 to 10 stand for slots 0 to 2. At i = 9, the point, axis label,
        // result text and date all come from slot 1.
        for (int i = 8; i <= 10; i++) {
            mData.addPoint(i, y[i-8]);
            mData.addXValue(i, x[i-8]);
            mData.addValue(i, str1[i-8]);
            mData.addData(i, str[i-8]);
        }
        // The flag tells the chart whether any DNA entry exists, even though three points are
        // added in every case.
        if(hbvdnaArrayBeen.size()==0){
            mChart.setHaData(false);
        }else{
            mChart.setHaData(true);
        }
        // Old series are cleared first so repeated calls do not stack data sets; invalidate then
        // requests a redraw.
        mChart.clearValues();
        mChart.addData(mData);
        mChart.invalidate();


    }

    /**
     * Returns without touching any view when the bean is null, which is what happens when the
     * fragment was created without arguments.
     */
    private void setBabyData(@NonNull BabyAssayBean assayBeen, int num) {
        if (assayBeen == null) {
            return;
        }
        tvCasesName.setText("宝宝" + (num == 0 ? "" : "" + num));
        tvCaseDate.setText(StringUtils.getS(assayBeen.getBaseInfoObject().getBirth_Date() + "  " + assayBeen.getBaseInfoObject().getBirth_Time()));
        tvCaseMenstruationTime.setText(StringUtils.getS(assayBeen.getBaseInfoObject().getAge()));
        tvCaseDueWeight.setText(StringUtils.getS(assayBeen.getBaseInfoObject().getWeight()) + " g");
        tvCasesPregnancyTime.setText(StringUtils.getS(assayBeen.getBaseInfoObject().getBlocking_Results()));
        tvCaseHepatitisHeight.setText(StringUtils.getS(assayBeen.getBaseInfoObject().getHeight()) + " cm");
        tvCaseFamily.setText(StringUtils.getS(assayBeen.getBaseInfoObject().getApgar()));
        tvCaseHead.setText(StringUtils.getS(assayBeen.getBaseInfoObject().getHead_Circumference()) + " cm");
        tvCaseDefects.setText(StringUtils.getS(assayBeen.getBaseInfoObject().getPhysiological_Defect()));
        List<BabyAssayBean.InoculatedArrayBean> list = assayBeen.getInoculatedArray();
        // Both vaccination containers are reset to one blank placeholder row, and the third-dose
        // fields to empty text and the placeholder date. A bean lacking an entry therefore never
        // shows values from an earlier call.
        addCaseOneTwo(null, 1, false);
        addCaseOneTwo(null, 2, false);
        tvBabyThreeLiang.setText("");
        tvBabyThreeName.setText("");
        tvBabyThreeDate.setText("未知");
        // Info_Type 3 fills the first container, 4 the second, and any other type the third-dose
        // fields. Because addCaseOneTwo clears its container first, the last entry of each type is
        // the one shown.
        if (list.size() > 0) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                BabyAssayBean.InoculatedArrayBean inoculatedArrayBean = list.get(i);
                int info_Type = inoculatedArrayBean.getInfo_Type();
                if (info_Type == 3) {
                    addCaseOneTwo(inoculatedArrayBean, 1, true);
                } else if (info_Type == 4) {
                    addCaseOneTwo(inoculatedArrayBean, 2, true);
                } else {
                    tvBabyThreeLiang.setText(inoculatedArrayBean.getInoculated_HBV_Dose());
                    tvBabyThreeName.setText("乙肝疫苗");
                    tvBabyThreeDate.setText(inoculatedArrayBean.getInoculated_HBV_Time());
                }
            }
        }
        List<BabyAssayBean.QualitativeArrayBean> list1 = assayBeen.getQualitativeArray();
        List<BabyAssayBean.QuantitativeArrayBean> list2 = assayBeen.getQuantitativeArray();
        // The three result rows are rebuilt from scratch. Row i takes the qualitative or
        // quantitative entry whose Info_Type is i + 3.
        llCases.removeAllViews();
        for (int i = 0; i < 3; i++) {
            View view = getView(i, list1, list2);
            llCases.addView(view, params);
        }
        setData(assayBeen.getHBV_DNAArray());
    }

    /**
     * Inflates one result row for index num. A qualitative entry with Info_Type equal to num + 3
     * takes priority. Each of its five markers becomes an up or down icon when the result equals
     * one of the two fixed strings, and raw text otherwise. Only when no qualitative entry matches
     * are quantitative values shown as text. When neither list matches, every cell gets a plain
     * colour block.
     */
    public View getView(int num, List<BabyAssayBean.QualitativeArrayBean> list1, List<BabyAssayBean.QuantitativeArrayBean> list2) {
        View view = mInflate.inflate(R.layout.layout_cases_item, null);
        TextView tvType = (TextView) view.findViewById(R.id.tv_cases_item_type);
        tvType.setText(types[num]);
        TextView tvItem1 = (TextView) view.findViewById(R.id.tv_cases_item_1);
        TextView tvItem2 = (TextView) view.findViewById(R.id.tv_cases_item_2);
        TextView tvItem3 = (TextView) view.findViewById(R.id.tv_cases_item_3);
        TextView tvItem4 = (TextView) view.findViewById(R.id.tv_cases_item_4);
        TextView tvItem5 = (TextView) view.findViewById(R.id.tv_cases_item_5);
        TextView tvItemDate = (TextView) view.findViewById(R.id.tv_cases_item_date);
        int size1 = list1.size();
        // Set by any qualitative match. When several entries match, the values of the last one
        // remain on screen.
        boolean isMunb = false;
        for (int i = 0; i < size1; i++) {
            BabyAssayBean.QualitativeArrayBean bean = list1.get(i);
            if (bean.getInfo_Type() - 3 == num) {    //数据
                Logger.d("aaaaaaaa", "" + num);
                isMunb = true;
                tvItemDate.setText(bean.getCheck_Qualitative_Date());
                if (bean.getQualitative_HBsAg_Result().equals("阴性")) {
                    setContent(tvItem1, 2, num, false);
                } else if (bean.getQualitative_HBsAg_Result().equals("阳性")) {
                    setContent(tvItem1, 2, num, true);
                } else {
                    tvItem1.setText(StringUtils.getS(bean.getQualitative_HBsAg_Result()));
                }

                if (bean.getQualitative_HBsAb_Result().equals("阴性")) {
                    setContent(tvItem2, 2, num, false);
                } else if (bean.getQualitative_HBsAb_Result().equals("阳性")) {
                    setContent(tvItem2, 2, num, true);
                } else {
                    tvItem2.setText(StringUtils.getS(bean.getQualitative_HBsAb_Result()));
                }

                if (bean.getQualitative_HBeAg_Result().equals("阴性")) {
                    setContent(tvItem3, 2, num, false);
                } else if (bean.getQualitative_HBeAg_Result().equals("阳性")) {
                    setContent(tvItem3, 2, num, true);
                } else {
                    tvItem3.setText(StringUtils.getS(bean.getQualitative_HBeAg_Result()));
                }

                if (bean.getQualitative_HBeAb_Result().equals("阴性")) {
                    setContent(tvItem4, 2, num, false);
                } else if (bean.getQualitative_HBeAb_Result().equals("阳性")) {
                    setContent(tvItem4, 2, num, true);
                } else {
                    tvItem4.setText(StringUtils.getS(bean.getQualitative_HBeAb_Result()));
                }


                if (bean.getQualitative_HBcAb_Result().equals("阴性")) {
                    setContent(tvItem5, 2, num, false);
                } else if (bean.getQualitative_HBcAb_Result().equals("阳性")) {
                    setContent(tvItem5, 2, num, true);
                } else {
                    tvItem5.setText(StringUtils.getS(bean.getQualitative_HBcAb_Result()));
                }
            }
        }

        if (!isMunb) {
            // A null quantitative list is handled the same way as a list with no matching entry.
            if (list2 != null) {
                int size2 = list2.size();
                boolean isMunb1=false;
                for (int i = 0; i < size2; i++) {
                    BabyAssayBean.QuantitativeArrayBean bean = list2.get(i);
                    if (bean.getInfo_Type() - 3 == num) {    //数据
                        Logger.d("aaaaaaaa1111111", "" + num);
                        isMunb1 = true;
                        tvItemDate.setText(StringUtils.getS(bean.getCheck_Quantitative_Date()));
                        tvItem1.setText(StringUtils.getS(bean.getQuantitative_HBsAg_Result()));
                        tvItem2.setText(StringUtils.getS(bean.getQuantitative_HBsAb_Result()));
                        tvItem3.setText(StringUtils.getS(bean.getQuantitative_HBeAg_Result()));
                        tvItem4.setText(StringUtils.getS(bean.getQuantitative_HBeAb_Result()));
                        tvItem5.setText(StringUtils.getS(bean.getQuantitative_HBcAb_Result()));
                    }
                }
                if(!isMunb1){
                    Logger.d("isMunber",""+num);
                    setContent(tvItem1, 3, num, false);
                    setContent(tvItem2, 3, num, false);
                    setContent(tvItem3, 3, num, false);
                    setContent(tvItem4, 3, num, false);
                    setContent(tvItem5, 3, num, false);
                }
            } else {
                setContent(tvItem1, 3, num, false);
                setContent(tvItem2, 3, num, false);
                setContent(tvItem3, 3, num, false);
                setContent(tvItem4, 3, num, false);
                setContent(tvItem5, 3, num, false);
            }
        }

        return view;
    }

    /**
     * Clears the text in every branch. Type 2 shows an up icon when isAdd is true and a down icon
     * otherwise; type 3 shows a plain block. Colour follows the row: odd pos is blue and even is
     * red, so rows 0, 1 and 2 are red, blue and red. Both icon modes replace the view's layout
     * params with a fixed 20 dp square.
     */
    private void setContent(TextView tvItem, int type, int pos, boolean isAdd) {
        if (type == 1) {
            tvItem.setText("");
        } else if (type == 2) {
            tvItem.setText("");
            if (isAdd) {
                if (pos % 2 == 1) {
                    tvItem.setBackgroundResource(R.drawable.case_blue_add);
                } else {
                    tvItem.setBackgroundResource(R.drawable.case_red_add);
                }
            } else {
                if (pos % 2 == 1) {
                    tvItem.setBackgroundResource(R.drawable.case_blue_reduction);
                } else {
                    tvItem.setBackgroundResource(R.drawable.case_red_reduction);
                }
            }
            tvItem.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dip2px(mContext,20), DensityUtils.dip2px(mContext,20)));
        } else {
            tvItem.setText("");
            if (pos % 2 == 1) {
                tvItem.setBackgroundResource(R.drawable.blue);
            } else {
                tvItem.setBackgroundResource(R.drawable.red);
            }
            tvItem.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dip2px(mContext, 20), DensityUtils.dip2px(mContext, 20)));
        }
    }

    /**
     * Refills container one (type 1) or container two (any other type) with one row per dose
     * present. i counts the non-null HBV and HBIG doses, so one dose gives one row and both give
     * two. With no entry, or an entry with neither dose, i is 1 and the row is a blank placeholder
     * flagged isOnly. The bean is read only when isIn is true.
     */
    private void addCaseOneTwo(BabyAssayBean.InoculatedArrayBean inoculatedArrayBeen, int type, boolean isIn) {
        if (type == 1) {
            llCaseOne.removeAllViews();
        } else {
            llCaseTwo.removeAllViews();
        }
        boolean isOnly = false;
        int i = 0;
        if (!isIn) {
            isOnly = true;
            i = 1;
        } else {
            if (inoculatedArrayBeen.getInoculated_HBV_Dose() != null) {
                i++;
            }
            if (inoculatedArrayBeen.getInoculated_HBIG_Dose() != null) {
                i++;
            }
            if (inoculatedArrayBeen.getInoculated_HBV_Dose() == null && inoculatedArrayBeen.getInoculated_HBIG_Dose() == null) {
                i = 1;
                isOnly = true;
            }
        }

        params.setMargins(0, DensityUtil.dip2px(mContext, 10), 0, 0);
        for (int j = 0; j < i; j++) {
            View view = getView(j, inoculatedArrayBeen, type, isOnly, i);
            if (type == 1) {
                llCaseOne.addView(view, params);
            } else {
                llCaseTwo.addView(view, params);
            }
        }

    }

    /**
     * Inflates one vaccination row. A placeholder row keeps the layout's default text and only
     * gets the container's colours. With two doses, row 0 shows the HBIG time and dose and row 1
     * the HBV ones. With a single dose, the row shows HBIG if that dose is set and HBV otherwise.
     */
    private View getView(int num, BabyAssayBean.InoculatedArrayBean inoculatedArrayBeen, int type, boolean isOnly, int len) {
        View view = mInflate.inflate(R.layout.layout_baby_case, null);
        TextView tvItemName = (TextView) view.findViewById(R.id.tv_baby_item_name);
        TextView tvItemDoes = (TextView) view.findViewById(R.id.tv_baby_item_liang);
        TextView tvItemDate = (TextView) view.findViewById(R.id.tv_baby_item_date);
        if (isOnly) {

        } else {
            if (len == 2) {
                if (num == 1) {
                    tvItemDate.setText(inoculatedArrayBeen.getInoculated_HBV_Time());
                    tvItemName.setText("乙肝疫苗");
                    tvItemDoes.setText(inoculatedArrayBeen.getInoculated_HBV_Dose());
                } else {
                    tvItemDate.setText(inoculatedArrayBeen.getInoculated_HBIG_Time());
                    tvItemName.setText("乙肝球蛋白");
                    tvItemDoes.setText(inoculatedArrayBeen.getInoculated_HBIG_Dose());
                }
            } else {
                if (inoculatedArrayBeen.getInoculated_HBIG_Dose() != null) {
                    tvItemDate.setText(inoculatedArrayBeen.getInoculated_HBIG_Time());
                    tvItemName.setText("乙肝球蛋白");
                    tvItemDoes.setText(inoculatedArrayBeen.getInoculated_HBIG_Dose());
                } else {
                    tvItemDate.setText(inoculatedArrayBeen.getInoculated_HBV_Time());
                    tvItemName.setText("乙肝疫苗");
                    tvItemDoes.setText(inoculatedArrayBeen.getInoculated_HBV_Dose());
                }

            }
        }

        // Container one gets the blue background with its own text colour; the other container
        // gets the alternate background and colour.
        if (type == 1) {
            tvItemDate.setTextColor(mContext.getResources().getColor(R.color.baby_text1));
            view.setBackgroundResource(R.drawable.blue_bg);
        } else {
            view.setBackgroundResource(R.drawable.kang2_bg);
            tvItemDate.setTextColor(mContext.getResources().getColor(R.color.baby_text2));
        }
        return view;
    }

    @Override
    protected int getLayoutID() {
        // This layout must contain every id bound in this class, because the binder requires each
        // one.
        return R.layout.activity_baby_cases;
    }

    @Override
    protected ProgressLayout getLoadingView() {
        return null;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After the superclass detaches, this clears the support Fragment's private
        // mChildFragmentManager field by reflection. If the field is missing or inaccessible, the
        // checked exception is rethrown unchecked, so the detach itself fails.
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Header fields filled by setBabyData. Like the bound fields above, they are assigned by the
     * binder's bind and nulled by its unbind.
     */
    @Bind(R.id.tv_cases_name)
    TextView tvCasesName;
    @Bind(R.id.tv_case_date)
    TextView tvCaseDate;
    @Bind(R.id.tv_cases_pregnancy_time)
    TextView tvCasesPregnancyTime;
    @Bind(R.id.tv_case_menstruation_time)
    TextView tvCaseMenstruationTime;
    @Bind(R.id.tv_case_due_weight)
    TextView tvCaseDueWeight;
    @Bind(R.id.tv_case_hepatitis_height)
    TextView tvCaseHepatitisHeight;
    @Bind(R.id.tv_case_family)
    TextView tvCaseFamily;
    @Bind(R.id.tv_case_head)
    TextView tvCaseHead;
    @Bind(R.id.tv_case_defects)
    TextView tvCaseDefects;

    @Bind(R.id.tv_baby_three_name)
    TextView tvBabyThreeName;
}
