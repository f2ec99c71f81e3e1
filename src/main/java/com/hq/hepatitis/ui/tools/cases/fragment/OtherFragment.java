/*
 * A placeholder screen that inflates the fragment_cases_other layout and does no further setup,
 * with no data, presenter or loading view.
 */
package com.hq.hepatitis.ui.tools.cases.fragment;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.BaseFragment;
import com.hq.library.widget.ProgressLayout;

public class OtherFragment extends BaseFragment {

    /**
     * No arguments or state are set; each call returns a new, empty fragment.
     */
    public static OtherFragment newInstance() {
        return new OtherFragment();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_cases_other;
    }

    @Override
    protected void initViewAndEvents() {

    }

    @Override
    protected ProgressLayout getLoadingView() {
        return null;
    }

    @Override
    protected void initPresenter() {

    }



}
