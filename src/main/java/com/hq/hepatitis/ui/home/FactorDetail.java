/*
 * A toolbar screen that shows the factor layout and opens one drawable in the zoomable image
 * viewer when the tv_s view is tapped. It also records when it was set up and, on destroy, reports
 * the elapsed milliseconds to the event-tracking helper.
 */
package com.hq.hepatitis.ui.home;

import android.view.View;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.ToolbarActivity;
import com.hq.hepatitis.widget.ImageScaleView;
import com.hq.library.widget.ProgressLayout;
import com.hyphenate.easeui.utils.ZhugeUtils;

import java.util.ArrayList;

public class FactorDetail extends ToolbarActivity {

    /**
     * Wall-clock start time set in initViewAndEvents; onDestroy subtracts it to get the visit
     * length.
     */
    private long time;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_factor;
    }

    @Override
    protected void initViewAndEvents() {
        setUpCenterBackToolBar(mToolbar, "高危因子解读");
        findViewById(R.id.tv_s).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<Integer> datas = new ArrayList<>();
                datas.add(R.drawable.s_);
                // Index 0 opens the viewer on the only image in the list.
                ImageScaleView.startActivity(FactorDetail.this, datas, 0);
            }
        });
        time = System.currentTimeMillis();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ZhugeUtils.getInstance().setEventDurTime("高危评分解读-详情页", System.currentTimeMillis() - time);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected ProgressLayout getLoadingView() {
        return null;
    }
}
