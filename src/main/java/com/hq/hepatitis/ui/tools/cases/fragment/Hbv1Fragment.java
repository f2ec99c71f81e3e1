/*
 * Shows the HBV-DNA results as five fixed rows, one for each visit type 1 to 5. Each row is
 * labelled from the case_zhou string array. For each row, initViewAndEvents looks through the
 * records copied in by newInstance and writes the date and result of a record with that visit
 * type. Visits without a record still get a row, showing only its label.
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
 * Shows the HBV-DNA results, one row per visit type 1 to 5 with the check date and the result.
 */
public class Hbv1Fragment extends BaseFragment {

    /**
     * Filled only by newInstance; a null input leaves it empty, which still yields five label-only
     * rows.
     */
    List<MedicalRecordsBean.HBVDNABean> data = new ArrayList<>();

    public static Hbv1Fragment newInstance(List<MedicalRecordsBean.HBVDNABean> hbvDnaRecords) {
        Hbv1Fragment fragment = new Hbv1Fragment();
        if (hbvDnaRecords != null) {
            fragment.data.addAll(hbvDnaRecords);
        }
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_case_list;
    }

    @Override
    protected void initViewAndEvents() {
        // Indexed by visit - 1, so the array must have at least five entries or the loop throws
        // ArrayIndexOutOfBoundsException.
        String[] zhou = getResources().getStringArray(R.array.case_zhou);
        LinearLayout list = (LinearLayout) mView.findViewById(R.id.ll_case_list);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Always builds exactly five rows, regardless of how many records exist; visit types
        // outside 1 to 5 are never shown.
        for (int visit = 1; visit <= 5; visit++) {
            View row = inflater.inflate(R.layout.layout_case_hbv_item, list, false);
            ((TextView) row.findViewById(R.id.tv_case_hbv_type)).setText(zhou[visit - 1]);
            // Every record is checked for each row; if two records share a visit type, the later
            // one overwrites the earlier, so the last match in list order wins. Example: records
            // for visits 1 and 3 fill rows 1 and 3, while rows 2, 4 and 5 keep the layout's
            // default texts.
            for (MedicalRecordsBean.HBVDNABean value : data) {
                if (value.getVisit_Type() == visit) {
                    ((TextView) row.findViewById(R.id.tv_case_hbv_date)).setText(StringUtils.getS(value.getCheck_Liver_HBV_DNA_Date()));
                    ((TextView) row.findViewById(R.id.tv_case_hbv_result)).setText(StringUtils.getS(value.getLiver_HBV_DNA_Result()));
                }
            }
            // Each row is added after its matching is done, so rows appear in visit order 1 to 5
            // whatever the record order.
            list.addView(row);
        }
    }

    @Override
    protected ProgressLayout getLoadingView() {
        return null;
    }

    @Override
    protected void initPresenter() {

    }
}
