/*
 * Shows a table of liver function results for up to five visits. The records come in through
 * newInstance and are kept in an in-memory list. When the views are ready, setData sends each
 * record to the column chosen by its visit type. That column's date and its ALT, AST, TBIL, DBIL
 * and ALB TextViews are then filled.
 */
package com.hq.hepatitis.ui.tools.cases.fragment;

import android.widget.TextView;

import butterknife.Bind;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.BaseFragment;
import com.hq.hepatitis.bean.MedicalRecordsBean;
import com.hq.hepatitis.utils.StringUtils;
import com.hq.library.widget.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

public class LiverfunFragment extends BaseFragment {


    /**
     * The bound fields are package-private because the generated ViewBinder in this package
     * assigns them directly. Making one private would break binding.
     */
    @Bind(R.id.tv_case_liverfun_alt1)
    TextView tvCaseLiverfunAlt1;
    @Bind(R.id.tv_case_liverfun_ast1)
    TextView tvCaseLiverfunAst1;
    @Bind(R.id.tv_case_liverfun_tvil1)
    TextView tvCaseLiverfunTvil1;
    @Bind(R.id.tv_case_liverfun_dbil1)
    TextView tvCaseLiverfunDbil1;
    @Bind(R.id.tv_case_liverfun_alb1)
    TextView tvCaseLiverfunAlb1;
    @Bind(R.id.tv_case_liverfun_alt2)
    TextView tvCaseLiverfunAlt2;
    @Bind(R.id.tv_case_liverfun_ast2)
    TextView tvCaseLiverfunAst2;
    @Bind(R.id.tv_case_liverfun_tvil2)
    TextView tvCaseLiverfunTvil2;
    @Bind(R.id.tv_case_liverfun_dbil2)
    TextView tvCaseLiverfunDbil2;
    @Bind(R.id.tv_case_liverfun_alb2)
    TextView tvCaseLiverfunAlb2;
    @Bind(R.id.tv_case_liverfun_alt3)
    TextView tvCaseLiverfunAlt3;
    @Bind(R.id.tv_case_liverfun_ast3)
    TextView tvCaseLiverfunAst3;
    @Bind(R.id.tv_case_liverfun_dbil3)
    TextView tvCaseLiverfunDbil3;
    @Bind(R.id.tv_case_liverfun_alb3)
    TextView tvCaseLiverfunAlb3;
    @Bind(R.id.tv_case_liverfun_alt4)
    TextView tvCaseLiverfunAlt4;
    @Bind(R.id.tv_case_liverfun_ast4)
    TextView tvCaseLiverfunAst4;
    @Bind(R.id.tv_case_liverfun_tvil4)
    TextView tvCaseLiverfunTvil4;
    @Bind(R.id.tv_case_liverfun_dbil4)
    TextView tvCaseLiverfunDbil4;
    @Bind(R.id.tv_case_liverfun_alb4)
    TextView tvCaseLiverfunAlb4;
    @Bind(R.id.tv_case_liverfun_alt5)
    TextView tvCaseLiverfunAlt5;
    @Bind(R.id.tv_case_liverfun_ast5)
    TextView tvCaseLiverfunAst5;
    @Bind(R.id.tv_case_liverfun_tvil5)
    TextView tvCaseLiverfunTvil5;
    @Bind(R.id.tv_case_liverfun_dbil5)
    TextView tvCaseLiverfunDbil5;
    @Bind(R.id.tv_case_liverfun_alb5)
    TextView tvCaseLiverfunAlb5;
    /**
     * This view shows the TBIL result for visit 3, even though its name uses "tvil".
     */
    @Bind(R.id.tv_case_liverfun_tvil3)
    TextView tvCaseLiverfunTvil3;
    /**
     * The date views hold one check date per visit column, numbered 1 to 5 like the result views.
     */
    @Bind(R.id.tv_case_liverfun_date1)
    TextView tvCaseLiverfunDate1;
    @Bind(R.id.tv_case_liverfun_date2)
    TextView tvCaseLiverfunDate2;
    @Bind(R.id.tv_case_liverfun_date3)
    TextView tvCaseLiverfunDate3;
    @Bind(R.id.tv_case_liverfun_date4)
    TextView tvCaseLiverfunDate4;
    @Bind(R.id.tv_case_liverfun_date5)
    TextView tvCaseLiverfunDate5;

    /**
     * Filled from the case_zhou string array resource when the views are set up.
     */
    String[] zhou;
    /**
     * Starts as an empty list, so setData has a list to loop over even when newInstance received
     * nothing.
     */
    List<MedicalRecordsBean.LiverFunctionBean> data = new ArrayList<>();

    /**
     * Copies the given records into the new fragment's list. A null or empty argument leaves the
     * list empty, and the table then shows only whatever the layout holds by default. addAll
     * copies the references, so the fragment shares the record objects with the caller.
     */
    public static LiverfunFragment newInstance(List<MedicalRecordsBean.LiverFunctionBean> check_liver_Records) {

        LiverfunFragment fragment = new LiverfunFragment();
        if (check_liver_Records != null && check_liver_Records.size() > 0) {
            fragment.data.clear();
            fragment.data.addAll(check_liver_Records);
        }
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        // Inflates the fragment_cases_other layout, which must contain every id bound in the
        // ViewBinder, or binding fails.
        return R.layout.fragment_cases_other;
    }

    @Override
    protected void initViewAndEvents() {
        // The array is read from resources, which needs the fragment to be attached to a context
        // at this point.
        zhou = getResources().getStringArray(R.array.case_zhou);
        // setData writes to the bound TextViews, so it must run after view binding. Calling it
        // earlier would hit null fields.
        setData();
    }

    private void setData() {
        if (data == null) return;
        // Records are handled in list order. If two records share a visit type, the later one
        // overwrites the column the earlier one filled.
        for (MedicalRecordsBean.LiverFunctionBean value : data) {

            // The visit type picks a column from 1 to 5. For example, a record with visit type 3
            // fills Date3, Alt3, Ast3, Tvil3, Dbil3 and Alb3. Any other value matches no case, so
            // that record is skipped.
            switch (value.getVisit_Type()) {
                case 1:
                    // The check date is set as-is, while each numeric result is passed through
                    // StringUtils.getS before display.
                    tvCaseLiverfunDate1.setText(value.getCheck_Liver_Check_Date());
                    tvCaseLiverfunAlt1.setText(StringUtils.getS(value.getLiver_ALT_Result()));
                    tvCaseLiverfunAst1.setText(StringUtils.getS(value.getLiver_AST_Result()));
                    // The TBIL result goes into the view whose name uses "tvil". The same pairing
                    // holds in every case below.
                    tvCaseLiverfunTvil1.setText(StringUtils.getS(value.getLiver_TBIL_Result()));
                    tvCaseLiverfunDbil1.setText(StringUtils.getS(value.getLiver_DBIL_Result()));
                    tvCaseLiverfunAlb1.setText(StringUtils.getS(value.getLiver_ALB_Result()));
                    break;
                case 2:
                    tvCaseLiverfunDate2.setText(value.getCheck_Liver_Check_Date());
                    tvCaseLiverfunAlt2.setText(StringUtils.getS(value.getLiver_ALT_Result()));
                    tvCaseLiverfunAst2.setText(StringUtils.getS(value.getLiver_AST_Result()));
                    tvCaseLiverfunTvil2.setText(StringUtils.getS(value.getLiver_TBIL_Result()));
                    tvCaseLiverfunDbil2.setText(StringUtils.getS(value.getLiver_DBIL_Result()));
                    tvCaseLiverfunAlb2.setText(StringUtils.getS(value.getLiver_ALB_Result()));
                    break;
                case 3:
                    tvCaseLiverfunDate3.setText(value.getCheck_Liver_Check_Date());
                    tvCaseLiverfunAlt3.setText(StringUtils.getS(value.getLiver_ALT_Result()));
                    tvCaseLiverfunAst3.setText(StringUtils.getS(value.getLiver_AST_Result()));
                    tvCaseLiverfunTvil3.setText(StringUtils.getS(value.getLiver_TBIL_Result()));
                    tvCaseLiverfunDbil3.setText(StringUtils.getS(value.getLiver_DBIL_Result()));
                    tvCaseLiverfunAlb3.setText(StringUtils.getS(value.getLiver_ALB_Result()));
                    break;
                case 4:
                    tvCaseLiverfunDate4.setText(value.getCheck_Liver_Check_Date());
                    tvCaseLiverfunAlt4.setText(StringUtils.getS(value.getLiver_ALT_Result()));
                    tvCaseLiverfunAst4.setText(StringUtils.getS(value.getLiver_AST_Result()));
                    tvCaseLiverfunTvil4.setText(StringUtils.getS(value.getLiver_TBIL_Result()));
                    tvCaseLiverfunDbil4.setText(StringUtils.getS(value.getLiver_DBIL_Result()));
                    tvCaseLiverfunAlb4.setText(StringUtils.getS(value.getLiver_ALB_Result()));
                    break;
                case 5:
                    tvCaseLiverfunDate5.setText(value.getCheck_Liver_Check_Date());
                    tvCaseLiverfunAlt5.setText(StringUtils.getS(value.getLiver_ALT_Result()));
                    tvCaseLiverfunAst5.setText(StringUtils.getS(value.getLiver_AST_Result()));
                    tvCaseLiverfunTvil5.setText(StringUtils.getS(value.getLiver_TBIL_Result()));
                    tvCaseLiverfunDbil5.setText(StringUtils.getS(value.getLiver_DBIL_Result()));
                    tvCaseLiverfunAlb5.setText(StringUtils.getS(value.getLiver_ALB_Result()));
                    break;
            }
        }
    }

    @Override
    protected ProgressLayout getLoadingView() {
        // No loading view is supplied for this screen.
        return null;
    }

    @Override
    protected void initPresenter() {

    }

}
