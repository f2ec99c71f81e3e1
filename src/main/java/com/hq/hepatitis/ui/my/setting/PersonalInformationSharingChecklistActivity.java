/*
 * Shows a static screen that lists third-party information sharing, under a titled back button.
 * Tapping either of its two rows opens the matching external privacy policy page in the in-app web
 * screen, which is passed a URL and a page title.
 */
package com.hq.hepatitis.ui.my.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.ToolbarActivity;
import com.hq.hepatitis.ui.home.ADDetailActivity;
import com.hq.library.widget.ProgressLayout;

public class PersonalInformationSharingChecklistActivity extends ToolbarActivity {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, PersonalInformationSharingChecklistActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_information_sharing_checklist;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initViewAndEvents() {
        setTitleBackBtn("个人信息共享清单");
    }

    @Override
    protected ProgressLayout getLoadingView() {
        // Returns null, so this screen supplies no ProgressLayout.
        return null;
    }

    @OnClick({R.id.layout_tx, R.id.layout_jg})
    public void onClick(View view) {
        // Only the two rows bound in the ViewBinder call this method. Any other id falls through
        // to default and does nothing.
        switch (view.getId()) {
            //腾讯隐私政策
            case R.id.layout_tx:
                ADDetailActivity.startActivity(this, "https://privacy.qq.com/document/preview/fc748b3d96224fdb825ea79e132c1a56",
                        "腾讯隐私政策");
                break;
            //极光隐私政策
            case R.id.layout_jg:
                ADDetailActivity.startActivity(this, "https://www.jiguang.cn/license/privacy",
                        "极光隐私政策");
                break;
            default:
                break;
        }
    }
}
