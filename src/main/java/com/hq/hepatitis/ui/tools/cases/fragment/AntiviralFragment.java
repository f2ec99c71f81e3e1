/*
 * Lists the antiviral drug records passed to newInstance. newInstance copies them into the
 * fragment's own list. initViewAndEvents then inflates one row per record into the ll_case_list
 * container, in list order. The fragment has no presenter and no loading view.
 */
package com.hq.hepatitis.ui.tools.cases.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.BaseFragment;
import com.hq.hepatitis.bean.MedicalRecordsBean;
import com.hq.hepatitis.utils.StringUtils;
import com.hq.library.widget.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the antiviral drugs taken, one row per drug with its name, daily dose and time span.
 */
public class AntiviralFragment extends BaseFragment {

    /**
     * Filled only by newInstance before the fragment is shown; initViewAndEvents reads it once to
     * build the rows.
     */
    List<MedicalRecordsBean.AntiviralDrugsArrayBean> data = new ArrayList<>();

    /**
     * A null list leaves data empty, so no rows are added; records are copied, so later changes to
     * the caller's list are not seen.
     */
    public static AntiviralFragment newInstance(List<MedicalRecordsBean.AntiviralDrugsArrayBean> antiviralDrugs) {
        AntiviralFragment fragment = new AntiviralFragment();
        if (antiviralDrugs != null) {
            fragment.data.addAll(antiviralDrugs);
        }
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_case_list;
    }

    @Override
    protected void initViewAndEvents() {
        // Rows are appended to this container; it is not cleared first, so the container only
        // holds the rows built here if it starts empty.
        LinearLayout list = (LinearLayout) mView.findViewById(R.id.ll_case_list);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        for (MedicalRecordsBean.AntiviralDrugsArrayBean bean : data) {
            // attachToRoot is false so the row gets layout params from the container, and is then
            // added explicitly below.
            View row = inflater.inflate(R.layout.layout_case_bao_item, list, false);
            ((TextView) row.findViewById(R.id.tv_case_bao_name)).setText(StringUtils.getS(bean.getDrug_Common_Name()));
            ((TextView) row.findViewById(R.id.tv_case_bao_liang)).setText(StringUtils.getS(bean.getTotal_Daily_Dose()));
            ((TextView) row.findViewById(R.id.tv_case_bao_date)).setText(StringUtils.getS(bean.getStart_Time()) + "-" + StringUtils.getS(bean.getEnd_Time()));
            // Rows keep the input order; the date text is start and end joined by "-", for example
            // "2019-01-01-2019-06-30".
            list.addView(row);
        }
    }

    @Override
    protected ProgressLayout getLoadingView() {
        // Null means this fragment supplies no progress layout.
        return null;
    }

    @Override
    protected void initPresenter() {

    }
}
