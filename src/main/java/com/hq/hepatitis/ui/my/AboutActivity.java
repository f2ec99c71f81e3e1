/*
 * Shows the about screen: a centred toolbar title with a back action, a fixed version label, and
 * an info row that opens ADDetailActivity with an operation-guide image and its title. The screen
 * has no presenter and supplies no loading view.
 */
package com.hq.hepatitis.ui.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.ToolbarActivity;
import com.hq.hepatitis.ui.home.ADDetailActivity;
import com.hq.library.widget.ProgressLayout;

/**
 * 关于页面
 */
public class AboutActivity extends ToolbarActivity {

    @Bind(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected void initViewAndEvents() {
        //渲染标头
        setUpCenterBackToolBar(mToolbar, getString(R.string.about_my));
        //渲染版本号
        tvVersion.setText("完整V1.7.20");
        // The tv_app_info row is looked up and wired here, not in the view binder, so a layout
        // change must keep that ID or this findViewById returns null.
        findViewById(R.id.tv_app_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ADDetailActivity.startActivity(AboutActivity.this, "https://files.example/frontend/pictures/android_patient.png", "小贝壳患者端操作说明书");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_about;
    }

    @Override
    protected ProgressLayout getLoadingView() {
        // No ProgressLayout is supplied for this screen.
        return null;
    }

    /**
     * Nothing to create, since this screen makes no requests.
     */
    @Override
    protected void initPresenter() {

    }
}
