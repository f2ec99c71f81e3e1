/*
 * Shows a MedicalRecordsBean fetched for the phone number held in LocalStorage: a header of base
 * info, three tabbed pages, a fixed five-row result table and four lists of further entries. On
 * first visibility the fragment asks CasesPresenter for the record. The presenter calls back
 * addMedicationRecords, which fills the header, rebuilds the ViewPager tabs and inflates row views
 * into each LinearLayout. The five table rows come from getView, which matches each row to a
 * result by visit type; setContent then draws icons or colour swatches in the cells. Load errors
 * show a retry view whose click repeats the same request.
 */
package com.hq.hepatitis.ui.tools.cases;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.adapter.TabAdapter;
import com.hq.hepatitis.bean.MedicalRecordsBean;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.ui.tools.LoadBaseFragment;
import com.hq.hepatitis.ui.tools.cases.fragment.AntiviralFragment;
import com.hq.hepatitis.ui.tools.cases.fragment.Hbv1Fragment;
import com.hq.hepatitis.ui.tools.cases.fragment.LiverfunFragment;
import com.hq.hepatitis.utils.DensityUtils;
import com.hq.hepatitis.utils.StringUtils;
import com.hq.library.utils.Logger;
import com.hq.library.widget.ProgressLayout;

import java.lang.reflect.Field;
import java.util.List;

public class CasesFragment extends LoadBaseFragment<CasesPresenter> implements CasesConstrats.View {

    @Bind(R.id.tv_cases_name)
    TextView tvName;
    @Bind(R.id.tv_case_date)
    TextView tvDate;
    @Bind(R.id.tv_case_menstruation_time)
    TextView tvMenstruationTime;
    @Bind(R.id.tv_case_due_time)
    TextView tvDueTime;
    @Bind(R.id.tv_case_hepatitis_time)
    TextView tvHepatitisTime;
    @Bind(R.id.tv_case_family)
    TextView tvFamily;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.vp)
    ViewPager vp;
    @Bind(R.id.ll_cases)
    LinearLayout llCases;
    @Bind(R.id.ll_bao)
    LinearLayout llBao;
    @Bind(R.id.ll_case_chuan)
    LinearLayout llChuan;
    @Bind(R.id.ll_case_yin)
    LinearLayout llYin;
    @Bind(R.id.ll_case_gan)
    LinearLayout llGan;
    TabAdapter mAdapter;
    @Bind(R.id.tv_cases_pregnancy_time)
    TextView tvPregnancyTime;
    /**
     * Row labels from R.array.case_zhou, read by index in getView. It needs at least five entries
     * because the table always has five rows.
     */
    private String[] type;
    /**
     * One shared instance of full width and content height, used for every row added to the five
     * containers.
     */
    private static LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    /**
     * Retry handler shared by the net-error, failed and empty views. It repeats the same request
     * as onFirstUserVisible.
     */
    private View.OnClickListener tryAgain;
    /**
     * Tab titles; only indices 0 to 2 are read, one per page.
     */
    String[] caseType;
    /**
     * Inflates rows in getXianView, getYinView, getChunView and getBaoView. It is set in
     * initPresenter, so those methods depend on initPresenter having run.
     */
    LayoutInflater mInflater;
    /**
     * Last record passed to addMedicationRecords and read by the three list getters. It is null
     * until the first response arrives.
     */
    private MedicalRecordsBean data;

    @Override
    protected void initPresenter() {
        mPresenter = new CasesPresenter(mContext, this);
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    protected void initViewAndEvents() {
        tryAgain = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getMedicationRecords(LocalStorage.getInstance().getPhone());
            }
        };
        type = getResources().getStringArray(R.array.case_zhou);
        // The adapter uses the child fragment manager, so its pages are nested in this fragment;
        // onDetach clears that manager.
        mAdapter = new TabAdapter(getChildFragmentManager());
        caseType = getResources().getStringArray(R.array.case_type_name);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_cases;
    }

    @Override
    protected ProgressLayout getLoadingView() {
        // The progress layout is looked up in mView directly rather than through a @Bind field.
        return ButterKnife.findById(mView, R.id.my_progress);
    }

    @Override
    public void showNetErrorView() {
        mProgressLayout.showNetError(tryAgain);
    }

    @Override
    public void showFailedView(String msg) {
        // The message is ignored; the failed view only offers a retry.
        mProgressLayout.showFailed(tryAgain);
    }

    @Override
    public void showNoneData() {
        mProgressLayout.showNone(tryAgain);
    }


    /**
     * These three getters read the stored record, so they throw if no record has arrived or if the
     * last one passed in was null.
     */
    public List<MedicalRecordsBean.LiverFunctionBean> getLiverFunctionList() {
        return data.getLiverFunction();
    }

    public List<MedicalRecordsBean.AntiviralDrugsArrayBean> getAntiviralDrugsArrayList() {
        return data.getAntiviralDrugsArray();
    }

    public List<MedicalRecordsBean.HBVDNABean> getHBVDNAList() {
        return data.getHBV_DNA();
    }


    @Override
    public void addMedicationRecords(MedicalRecordsBean data) {
        // The record is stored before the null check. A null response therefore replaces any
        // earlier record, while the views keep showing the old content.
        this.data = data;
        if (data == null) return;
        // getBaseInfo() is called with no null check, so a record without base info throws here.
        tvName.setText(StringUtils.getS(data.getBaseInfo().getFull_Name()));
        tvDate.setText(StringUtils.getS(data.getBaseInfo().getBirth_Date()));
        tvPregnancyTime.setText(StringUtils.getS(data.getBaseInfo().getGestation_Status()));
        tvMenstruationTime.setText(StringUtils.getS(data.getBaseInfo().getLast_Menstruation_Date()));
        tvDueTime.setText(StringUtils.getS(data.getBaseInfo().getExpected_Child_Birth_Date()));
        tvHepatitisTime.setText(StringUtils.getS(data.getBaseInfo().getHepatitis_B_Date()));
        tvFamily.setText(StringUtils.getS(data.getBaseInfo().getInfected_Family_Members()));

        // Old pages are dropped first so that a retry or a repeated load does not append a second
        // set of three tabs.
        mAdapter.removeFragments();
        mAdapter.addFragment(LiverfunFragment.newInstance(this.data.getLiverFunction()), caseType[0]);
        mAdapter.addFragment(Hbv1Fragment.newInstance(this.data.getHBV_DNA()), caseType[1]);
        mAdapter.addFragment(AntiviralFragment.newInstance(this.data.getAntiviralDrugsArray()), caseType[2]);
        vp.setAdapter(mAdapter);
        // A limit of 1 keeps one page on each side of the current one alive; with three pages, the
        // middle page keeps both neighbours.
        vp.setOffscreenPageLimit(1);
        tabLayout.setupWithViewPager(vp);
        // The table always has five rows, where row i shows visit type i + 1. Clearing first keeps
        // repeated loads from stacking rows.
        llCases.removeAllViews();
        for (int i = 0; i < 5; i++) {
            View view = getView(i, data.getQualitative(), data.getQuantitative());
            llCases.addView(view, params);
        }
        llBao.removeAllViews();
        // getSize turns a null or empty list into one row, so each section shows at least a
        // placeholder. For example, a null LiverDrugArray adds one blank row, while three drugs
        // add three rows.
        int size = getSize(data.getLiverDrugArray());
        for (int i = 0; i < size; i++) {
            View view = getBaoView(i, data.getLiverDrugArray());
            llBao.addView(view, params);
        }
        llChuan.removeAllViews();
        int size2 = getSize(data.getPunctureArray());
        for (int i = 0; i < size2; i++) {
            View view = getChunView(i, data.getPunctureArray());
            llChuan.addView(view, params);
        }
        llYin.removeAllViews();
        int size3 = getSize(data.getVaginalBleedingArray());
        for (int i = 0; i < size3; i++) {
            View view = getYinView(i, data.getVaginalBleedingArray());
            llYin.addView(view, params);
        }
        llGan.removeAllViews();
        int size4 = getSize(data.getLiver_B_Array());
        for (int i = 0; i < size4; i++) {
            View view = getXianView(i, data.getLiver_B_Array());
            llGan.addView(view, params);
        }
    }

    /**
     * Row count for a section: the list size, or 1 when the list is null or empty. In that case
     * the row builders are called once with position 0 and show a blank or hidden row.
     */
    private int getSize(List list) {
        if (list == null || list.size() == 0) {
            return 1;
        } else {
            return list.size();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Loading waits until the fragment is first shown to the user; onUserVisible does nothing, so
     * later visibility changes do not reload.
     */
    @Override
    protected void onFirstUserVisible() {
        mPresenter.getMedicationRecords(LocalStorage.getInstance().getPhone());
    }

    @Override
    protected void onUserVisible() {
    }


    @Override
    protected void onUserInvisible() {
    }

    /**
     * Builds one row of llGan. With a null or empty list the row is returned with its text views
     * untouched, which is the placeholder getSize asks for. Otherwise position must be a valid
     * index into the list.
     */
    public View getXianView(int position, List<MedicalRecordsBean.LiverBArrayBean> programListBean) {
        View view = mInflater.inflate(R.layout.layout_case_gan_item, null);
        TextView title = (TextView) view.findViewById(R.id.tv_case_b_name);
        TextView dan = (TextView) view.findViewById(R.id.tv_case_b_dan);
        if (programListBean != null && programListBean.size() > 0) {
            MedicalRecordsBean.LiverBArrayBean bean = programListBean.get(position);
            title.setText(StringUtils.getS(bean.getClinical_Abnormalities()));
            dan.setText(StringUtils.getS(bean.getCheck_Liver_B_Date()));
        }
        return view;
    }


    /**
     * Unlike the other row builders, the placeholder case here hides the inner ll_s container
     * instead of leaving empty text. The date cell joins the begin and end dates with a hyphen.
     */
    public View getYinView(int position, List<MedicalRecordsBean.VaginalBleedingArrayBean> programListBean) {
        View view = mInflater.inflate(R.layout.layout_case_yin_item, null);
        TextView date = (TextView) view.findViewById(R.id.tv_case_yin_date);
        TextView nature = (TextView) view.findViewById(R.id.tv_case_yin_nature);
        TextView finalTv = (TextView) view.findViewById(R.id.tv_case_yin_final);
        TextView measure = (TextView) view.findViewById(R.id.tv_case_yin_measure);
        LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll_s);

        if (programListBean != null && programListBean.size() > 0) {
            MedicalRecordsBean.VaginalBleedingArrayBean bean = programListBean.get(position);
            date.setText(StringUtils.getS(bean.getVaginal_Bleeding_Begin_Date()) + "-" + StringUtils.getS(bean.getVaginal_Bleeding_End_Date()));
            finalTv.setText(StringUtils.getS(bean.getVaginal_Bleeding_Final()));
            measure.setText(StringUtils.getS(bean.getVaginal_Bleeding_Measure()));
            nature.setText(StringUtils.getS(bean.getVaginal_Bleeding_Nature()));
            ll.setVisibility(View.VISIBLE);
        } else {
            ll.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Fills the type and date of one puncture entry; for the placeholder, the row keeps its layout
     * defaults.
     */
    public View getChunView(int position, List<MedicalRecordsBean.PunctureArrayBean> programListBean) {
        View view = mInflater.inflate(R.layout.layout_case_chuan_item, null);
        TextView title = (TextView) view.findViewById(R.id.tv_case_chuan_name);
        TextView date = (TextView) view.findViewById(R.id.tv_case_chuan_date);
        if (programListBean != null && programListBean.size() > 0) {
            MedicalRecordsBean.PunctureArrayBean bean = programListBean.get(position);
            date.setText(StringUtils.getS(bean.getPuncture_Date()));
            title.setText(StringUtils.getS(bean.getPuncture_Type()));
        }
        return view;
    }

    /**
     * Shows drug name, daily dose and a start-end date range as one row of llBao; empty input
     * leaves the layout defaults in place.
     */
    public View getBaoView(int position, List<MedicalRecordsBean.LiverDrugArrayBean> programListBean) {
        View view = mInflater.inflate(R.layout.layout_case_bao_item, null);
        TextView title = (TextView) view.findViewById(R.id.tv_case_bao_name);
        TextView liang = (TextView) view.findViewById(R.id.tv_case_bao_liang);
        TextView date = (TextView) view.findViewById(R.id.tv_case_bao_date);
        if (programListBean != null && programListBean.size() > 0) {
            MedicalRecordsBean.LiverDrugArrayBean bean = programListBean.get(position);
            date.setText(StringUtils.getS(bean.getStart_Time()) + "-" + StringUtils.getS(bean.getEnd_Time()));
            liang.setText(StringUtils.getS(bean.getTotal_Daily_Dose()));
            title.setText(StringUtils.getS(bean.getDrug_Common_Name()));
        }
        return view;
    }


    /**
     * Builds table row i, from 0 to 4. It first scans the qualitative results for entries whose
     * Visit_Type equals i + 1; for example, row 2 matches Visit_Type 3. If several entries match,
     * the last one's values remain in the cells. Only when no qualitative entry matches does it
     * scan the quantitative results the same way. If neither list matches, all five cells get the
     * plain swatch from setContent mode 3.
     */
    public View getView(int i, List<MedicalRecordsBean.QualitativeBean> qualitative, List<MedicalRecordsBean.QuantitativeBean> quantitative) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_cases_item, null);
        TextView name = (TextView) view.findViewById(R.id.tv_cases_item_type);
        name.setText(type[i]);
        TextView t1 = (TextView) view.findViewById(R.id.tv_cases_item_1);
        TextView t2 = (TextView) view.findViewById(R.id.tv_cases_item_2);
        TextView t3 = (TextView) view.findViewById(R.id.tv_cases_item_3);
        TextView t4 = (TextView) view.findViewById(R.id.tv_cases_item_4);
        TextView t5 = (TextView) view.findViewById(R.id.tv_cases_item_5);
        TextView date = (TextView) view.findViewById(R.id.tv_cases_item_date);
        boolean isFind = false;
        int qL = qualitative == null ? 0 : qualitative.size();
        for (int p = 0; p < qL; p++) {
            MedicalRecordsBean.QualitativeBean qualitativeBean = qualitative.get(p);
            // Visit types are 1-based while rows are 0-based, hence the minus one.
            if (qualitativeBean.getVisit_Type() - 1 == i) {
                Logger.d("aaaaaaaa", i + "");
                date.setText(qualitativeBean.getCheck_Qualitative_Date());
                // Each of the five results maps the first literal to a reduction icon (isTrue
                // false) and the second to an add icon (isTrue true). Any other value is shown as
                // text through StringUtils.getS.
                if ("阴性".equals(qualitativeBean.getQualitative_HBsAg_Result())) {
                    setContent(t1, 2, i, false);
                } else if ("阳性".equals(qualitativeBean.getQualitative_HBsAg_Result())) {
                    setContent(t1, 2, i, true);
                } else {
                    t1.setText(StringUtils.getS(qualitativeBean.getQualitative_HBsAg_Result()));
                }
                if ("阴性".equals(qualitativeBean.getQualitative_HBsAb_Result())) {
                    setContent(t2, 2, i, false);
                } else if ("阳性".equals(qualitativeBean.getQualitative_HBsAb_Result())) {
                    setContent(t2, 2, i, true);
                } else {
                    t2.setText(StringUtils.getS(qualitativeBean.getQualitative_HBsAb_Result()));
                }
                if ("阴性".equals(qualitativeBean.getQualitative_HBeAg_Result())) {
                    setContent(t3, 2, i, false);
                } else if ("阳性".equals(qualitativeBean.getQualitative_HBeAg_Result())) {
                    setContent(t3, 2, i, true);
                } else {
                    t3.setText(StringUtils.getS(qualitativeBean.getQualitative_HBeAg_Result()));
                }
                if ("阴性".equals(qualitativeBean.getQualitative_HBeAb_Result())) {
                    setContent(t4, 2, i, false);
                } else if ("阳性".equals(qualitativeBean.getQualitative_HBeAb_Result())) {
                    setContent(t4, 2, i, true);
                } else {
                    t4.setText(StringUtils.getS(qualitativeBean.getQualitative_HBeAb_Result()));
                }
                if ("阴性".equals(qualitativeBean.getQualitative_HBcAb_Result())) {
                    setContent(t5, 2, i, false);
                } else if ("阳性".equals(qualitativeBean.getQualitative_HBcAb_Result())) {
                    setContent(t5, 2, i, true);
                } else {
                    t5.setText(StringUtils.getS(qualitativeBean.getQualitative_HBcAb_Result()));
                }
                isFind = true;
            }
        }
        if (isFind == false) {
            if (quantitative != null) {
                int inL = quantitative.size();
                for (int m = 0; m < inL; m++) {
                    MedicalRecordsBean.QuantitativeBean quantitativeBean = quantitative.get(m);
                    if (quantitativeBean.getVisit_Type() - 1 == i) {
                        Logger.d("aaaaaaaa1111111", i + "");
                        // Quantitative results are shown only as text, never as icons.
                        date.setText(StringUtils.getS(quantitativeBean.getCheck_Quantitative_Date()));
                        t1.setText(StringUtils.getS(quantitativeBean.getQuantitative_HBsAg_Result()));
                        t2.setText(StringUtils.getS(quantitativeBean.getQuantitative_HBsAb_Result()));
                        t3.setText(StringUtils.getS(quantitativeBean.getQuantitative_HBeAg_Result()));
                        t4.setText(StringUtils.getS(quantitativeBean.getQuantitative_HBeAb_Result()));
                        t5.setText(StringUtils.getS(quantitativeBean.getQuantitative_HBcAb_Result()));
                        isFind = true;
                    }

                }
                // Neither list had an entry for this visit type.
                if (isFind == false) {
                    Logger.d("isMunber", i + "");
                    setContent(t1, 3, i, false);
                    setContent(t2, 3, i, false);
                    setContent(t3, 3, i, false);
                    setContent(t4, 3, i, false);
                    setContent(t5, 3, i, false);
                }
            } else {
                setContent(t1, 3, i, false);
                setContent(t2, 3, i, false);
                setContent(t3, 3, i, false);
                setContent(t4, 3, i, false);
                setContent(t5, 3, i, false);
            }
        }
        return view;
    }

    /**
     * Replaces a result cell's text with a drawable. Mode 2 picks an add icon when isTrue is set
     * and a reduction icon otherwise; any mode other than 1 or 2 picks a plain swatch. Colour
     * alternates by row: odd positions are blue and even ones red, so rows 0, 2 and 4 are red.
     * Modes 2 and 3 also resize the cell to a square of DensityUtils.dip2px(context, 20f) on each
     * side, replacing the layout params from the row layout.
     */
    private void setContent(TextView t1, int i, int position, boolean isTrue) {
        if (i == 1) {
            t1.setText("");
        } else if (i == 2) {
            t1.setText("");
            if (isTrue) {
                if (position % 2 == 1) {
                    t1.setBackgroundResource(R.drawable.case_blue_add);
                } else {
                    t1.setBackgroundResource(R.drawable.case_red_add);
                }
            } else {
                if (position % 2 == 1) {
                    t1.setBackgroundResource(R.drawable.case_blue_reduction);
                } else {
                    t1.setBackgroundResource(R.drawable.case_red_reduction);
                }
            }
            t1.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dip2px(getContext(), 20f),
                    DensityUtils.dip2px(getContext(), 20f)));
        } else {
            t1.setText("");
            if (position % 2 == 1) {
                t1.setBackgroundResource(R.drawable.blue);
            } else {
                t1.setBackgroundResource(R.drawable.red);
            }
            t1.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dip2px(getContext(), 20f),
                    DensityUtils.dip2px(getContext(), 20f)));
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Reset the support Fragment's private child fragment manager via reflection
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            // A missing or inaccessible field is rethrown unchecked, so detaching fails loudly
            // rather than leaving the old manager in place.
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
