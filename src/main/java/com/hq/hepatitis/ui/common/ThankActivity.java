/*
 * Thank-you screen with two actions. Sign-out ends the chat session, wipes the local session,
 * opens login in a new task and finishes the open screens. Call dials the number held in a string
 * resource.
 */
package com.hq.hepatitis.ui.common;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.ToolbarActivity;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.ui.common.login.LoginActivity;
import com.hq.hepatitis.utils.AndroidUtil;
import com.hq.library.utils.AppManager;
import com.hq.library.utils.Logger;
import com.hq.library.widget.ProgressLayout;
import com.hyphenate.chatuidemo.DemoHelper;

public class ThankActivity extends ToolbarActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_thank;
    }

    @Override
    protected void initViewAndEvents() {

    }

    @Override
    protected void initPresenter() {

    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ThankActivity.class));
    }

    @OnClick(R.id.tv_login_out)
    public void loginOut(View view) {
        // Chat logout is attempted only while the chat client reports a logged-in user.
        if(DemoHelper.getInstance().isLoggedIn()){
            DemoHelper.getInstance().logout(false,null);
        }
        // The local session is cleared before the login screen is started.
        LocalStorage.getInstance().clearData();
        Intent intent = new Intent(this, LoginActivity.class);
        // The flag starts login in a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ThankActivity.this.startActivity(intent);
        // The login screen is started before the open screens are finished.
        AppManager.getAppManager().finishAllActivity();
        Logger.d("loginOut", "loginOut");
    }

    @OnClick(R.id.tv_thank_call)
    public void call(View view) {
        AndroidUtil.callPhone(mContext, getString(R.string.phone));
    }

    @Override
    protected ProgressLayout getLoadingView() {
        return null;
    }
}
