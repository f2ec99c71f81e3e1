/*
 * Hides the shared toolbar and reads an int type from its arguments, and runs with no presenter;
 * it also supplies its layout and its progress view. Create it through newInstance, because the
 * type is read from the Bundle that method attaches.
 */
package com.hq.hepatitis.ui.my.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.BaseFragment;
import com.hq.hepatitis.base.IPresenter;
import com.hq.library.widget.ProgressLayout;

public class AddDoctorFragment extends BaseFragment<IPresenter> {


    /**
     * Stays -1 until initViewAndEvents copies the argument in.
     */
    private int        type     = -1;
    public static final String TYPE = "AddCaseFragment.type";

    public AddDoctorFragment() {
    }

    public static AddDoctorFragment newInstance(int type) {
        AddDoctorFragment fragment = new AddDoctorFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViewAndEvents() {
        mToolbar.setVisibility(View.GONE);
        type = getArguments().getInt(TYPE);
    }


    @Override
    protected void initPresenter() {

    }

    @Override
    protected ProgressLayout getLoadingView() {
        return ButterKnife.findById(mView, R.id.case_my_progress);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_add_doctor;
    }

}
