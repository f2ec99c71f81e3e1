/*
 * Shows one advertisement banner image as a fragment page. newInstant packs the image config and
 * its position into the arguments, onCreate reads the config back, and onCreateView binds the
 * views and wires up the image. Tapping the image records a click event with the position, remark
 * and link, then opens ADDetailActivity on the link URL. Views are unbound in onDestroyView.
 */
package com.hq.hepatitis.ui.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hq.hepatitis.R;
import com.hq.hepatitis.bean.HomeBean;
import com.hq.hepatitis.ui.home.ADDetailActivity;
import com.hq.hepatitis.utils.PhotoHelper;
import com.hyphenate.easeui.utils.ZhugeUtils;

public class ADFragment extends Fragment {
    @Bind(R.id.iv_ad)
    ImageView ivAD;

    HomeBean.ImageConfigsBean icb;

    /**
     * @param icb 数据信息
     */
    public static ADFragment newInstant(HomeBean.ImageConfigsBean icb, int position) {
        Bundle data = new Bundle();
        data.putSerializable("DATA", icb);
        // The position is not kept in a field; initView reads it back from the arguments and uses
        // it only as the banner order in the tracking event.
        data.putInt("IINDEX", position);
        ADFragment view = new ADFragment();
        view.setArguments(data);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // With no arguments the config stays null, and initView then returns early, leaving the
        // image unset and without a click listener.
        icb = arguments != null ? (HomeBean.ImageConfigsBean) arguments.getSerializable("DATA") : null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_home_header_ad, container, false);
        //绑定
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * The body is empty and super is not called, so nothing is written to outState here.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    private void initView() {
        if (icb == null)
            return;
        // getArguments() is non-null at this point, because icb can only be non-null when onCreate
        // found arguments.
        final int index = getArguments().getInt("IINDEX");
        //加载广告图片
        PhotoHelper.setRoundImageView(ivAD, icb.getImage_Config_Url(), 8, R.drawable.ad_banner_gray);
        ivAD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZhugeUtils.getInstance().setTrack("点击Banner", new ZhugeUtils.JSONObjectBuilder()
                        .setKeyVaule("顺序", index + "")
                        .setKeyVaule("备注（标题）", icb.getImage_Config_Remark())
                        .setKeyVaule("链接", icb.getImage_Config_Linked_Url())
                        .getJsonObject());
                // The detail screen is started from the image view's context, not from a stored
                // activity reference.
                ADDetailActivity.startActivity(ivAD.getContext(), icb.getImage_Config_Linked_Url(), "banner查看-详情页");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
