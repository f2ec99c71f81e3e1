/*
 * Shows a static agreement layout under a back toolbar with a fixed title; it has no presenter and
 * returns no loading view.
 */
package com.hq.hepatitis.ui.common;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.ToolbarActivity;
import com.hq.library.widget.ProgressLayout;

public class AggreActivity extends ToolbarActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_agree;
    }

    @Override
    protected void initViewAndEvents() {
        setUpCenterBackToolBar(mToolbar,"使用条款和隐私政策");
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected ProgressLayout getLoadingView() {
        return null;
    }
}
