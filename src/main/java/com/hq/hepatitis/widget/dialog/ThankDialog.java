/*
 * Full-screen transparent dialog with three actions: close, log out, or phone a number taken from
 * resources. onCreate sets up the window and lets ButterKnife attach the click routing, and
 * onClick dispatches on the tapped view's id. Every branch ends by dismissing the dialog.
 * onDetachedFromWindow undoes the ButterKnife binding when the window goes away.
 */
package com.hq.hepatitis.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hq.hepatitis.R;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.ui.common.login.LoginActivity;
import com.hq.hepatitis.utils.AndroidUtil;
import com.hq.library.utils.AppManager;
import com.hq.library.utils.Logger;
import com.hyphenate.chatuidemo.DemoHelper;

public class ThankDialog extends Dialog {

    public ThankDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public ThankDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_thank);
        //设置对话框的大小
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        setCanceledOnTouchOutside(false);
        getWindow().setGravity(android.view.Gravity.CENTER_HORIZONTAL);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_dismiss, R.id.btn_login_out, R.id.btn_call})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_dismiss:
                dismiss();
                break;
            // Logout runs in this order: end the DemoHelper session if one is active, clear
            // LocalStorage, open LoginActivity, finish the activities AppManager tracks, then
            // dismiss.
            case R.id.btn_login_out:
                //登出环信
                if (DemoHelper.getInstance().isLoggedIn()) {
                    DemoHelper.getInstance().logout(false, null);
                }
                LocalStorage.getInstance().clearData();
                Intent intent = new Intent(getContext(), LoginActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work from the dialog's context even
                // when that context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
                AppManager.getAppManager().finishAllActivity();
                Logger.d("loginOut", "loginOut");
                dismiss();
                break;
            case R.id.btn_call:
                // The number comes from R.string.phone, and the dialog closes right after passing
                // it to AndroidUtil.callPhone.
                AndroidUtil.callPhone(getContext(), getContext().getString(R.string.phone));
                dismiss();
                break;
        }

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Pairs with the ButterKnife.bind call in onCreate.
        ButterKnife.unbind(ThankDialog.this);
    }
}
