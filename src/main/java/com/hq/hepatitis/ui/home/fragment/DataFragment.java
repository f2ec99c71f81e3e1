/*
 * Shows the high-risk factor scores as a fragment. newInstant stores a HighRiskFactorBean in the
 * arguments, onCreate reads it back, and onCreateView binds the layout, fills the score texts and
 * makes the whole view open FactorDetail when tapped. onAttach keeps the host activity when it is
 * a BaseActivity, and the tap handler starts the detail screen through that reference. Views are
 * unbound in onDestroyView.
 */
package com.hq.hepatitis.ui.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.BaseActivity;
import com.hq.hepatitis.bean.HomeBean;
import com.hq.hepatitis.ui.home.FactorDetail;
import com.hq.hepatitis.utils.StringUtils;
import com.hq.hepatitis.utils.TextUtils;
import com.hyphenate.easeui.utils.ZhugeUtils;

/**
 * 高危因素
 */
public class DataFragment extends Fragment {
    @Bind(R.id.tv_high_rise)
    TextView tvHighRise;
    @Bind(R.id.iv_hbeag)
    ImageView ivHbeag;
    @Bind(R.id.tv_home_hbsag)
    TextView tvHomeHbsag;
    @Bind(R.id.ll_hbeag)
    LinearLayout llHbeag;
    @Bind(R.id.tv_home_hbv)
    TextView tvHomeHbv;
    @Bind(R.id.ll_hbv)
    LinearLayout llHbv;
    @Bind(R.id.tv_home_pregnancy_event)
    TextView tvHomePregnancyEvent;
    @Bind(R.id.ll_pregnancy)
    LinearLayout llPregnancy;
    @Bind(R.id.tv_home_suggestion)
    TextView tvHomeSuggestion;

    /**
     * Set only in onAttach, and only when the host is a BaseActivity; otherwise it stays null.
     */
    private BaseActivity mContext;
    /**
     * Null when the fragment has no arguments, and in that case initView leaves every text view
     * unfilled.
     */
    HomeBean.HighRiskFactorBean hrf;

    /**
     * @param hrf 数据信息
     */
    public static DataFragment newInstant(HomeBean.HighRiskFactorBean hrf) {
        Bundle fragmentData = new Bundle();
        fragmentData.putSerializable("DATA", hrf);
        DataFragment view = new DataFragment();
        view.setArguments(fragmentData);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        hrf = arguments != null ? (HomeBean.HighRiskFactorBean) arguments.getSerializable("DATA") : null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_home_header, container, false);
        //绑定
        ButterKnife.bind(this, view);
        initView();
        //设置事件
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is recorded before the detail activity starts, on every tap, and the
                // listener is attached even when hrf is null.
                ZhugeUtils.getInstance().setEvent("高危评分解读");
                mContext.startActivity(new Intent(mContext, FactorDetail.class));
            }
        });
        return view;
    }

    /**
     * The body is empty and super is not called, so this fragment writes nothing into outState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    private void initView() {
        if (hrf == null)
            return;
        // Each of the three scores goes through StringUtils.getS with "-" as the second argument.
        tvHomeHbsag.setText(StringUtils.getS(hrf.getHbsagScore(), "-"));
        tvHomeHbv.setText(StringUtils.getS(hrf.getHbvdnaScore(), "-"));
        tvHomePregnancyEvent.setText(StringUtils.getS(hrf.getGestationScore(),"-"));
        // The suggestion is not set as plain text; it first goes through TextUtils.parseRedStr.
        tvHomeSuggestion.setText(TextUtils.parseRedStr(hrf.getSuggest()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The type check means a host of any other type leaves mContext null instead of causing a
        // ClassCastException.
        if (activity instanceof BaseActivity)
            mContext = (BaseActivity) activity;
    }
}
