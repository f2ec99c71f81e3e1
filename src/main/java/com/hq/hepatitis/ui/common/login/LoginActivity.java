/*
 * Login screen that checks the phone and password, asks the login presenter to sign in and then
 * opens whichever screen the presenter's routing picks. On creation it logs out any stored session
 * and chat session, then lets the presenter move on at once if a login flag is still set. A
 * verification-code button starts a 120-second countdown driven by a Chronometer. onPause and
 * onResume save and re-apply the elapsed time, so the countdown keeps going while the screen is
 * hidden. A second, settings presenter performs logouts for this screen.
 */
package com.hq.hepatitis.ui.common.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.ToolbarActivity;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.ui.common.SmallReleaseActivity;
import com.hq.hepatitis.ui.common.ThankActivity;
import com.hq.hepatitis.ui.common.register.RegisterAndForgetActivity;
import com.hq.hepatitis.ui.main.MainActivity;
import com.hq.hepatitis.ui.my.bind.BindDoctorActivity;
import com.hq.hepatitis.ui.my.information.BaseInformationActivity;
import com.hq.hepatitis.ui.my.setting.SettingConstract;
import com.hq.hepatitis.ui.my.setting.SettingPresenter;
import com.hq.hepatitis.utils.ActionModeCallbackInterceptor;
import com.hq.hepatitis.utils.DialogUtils;
import com.hq.hepatitis.utils.NetUtils;
import com.hq.hepatitis.utils.StringUtils;
import com.hq.hepatitis.widget.ClearEditText;
import com.hq.hepatitis.widget.PasswordClearEditText;
import com.hq.library.utils.Logger;
import com.hq.library.widget.ProgressLayout;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.easeui.utils.ZhugeUtils;

/**
 * 登陆页面
 */

public class LoginActivity extends ToolbarActivity<LoginPresenter> implements
        LoginConstract.View, SettingConstract.View {

    private final static int REQUEST_CODE = 0x1;
    @Bind(R.id.ed_login_phone)
    ClearEditText edPhone;
    @Bind(R.id.ed_login_password)
    PasswordClearEditText edPassword;
    @Bind(R.id.btn_login)
    TextView btnLogin;
    @Bind(R.id.img_login_show)
    ImageView imgShow;
    @Bind(R.id.ed_register_code)
    ClearEditText edCode;
    @Bind(R.id.btn_register_code)
    TextView btnCode;
    @Bind(R.id.llyt_login_code)
    LinearLayout llytCode;
    /**
     * True while the password is shown as plain text; flipped by the eye icon.
     */
    private boolean isShow = false;
    @Bind(R.id.tv_error)
    TextView mTvError;

    /**
     * Created on each showProgressDialog(String) call; hideProgressDialog dismisses the most
     * recent one.
     */
    protected ProgressDialog progressDialog;

    @Bind(R.id.timer)
    Chronometer timeclock;
    /**
     * Seconds left on the verification-code countdown; set back to 120 whenever the countdown ends
     * or is cancelled.
     */
    private int time = 120;
    /**
     * True while the countdown is running, which is the only case in which onResume recomputes
     * time.
     */
    private boolean isLoading = false;
    // 上次的时间
    private long lastTime;
    // 上次剩余的时间
    private int lTime = 0;
    /**
     * Used here only to log out: on entry when a stored login exists, and when loginError is
     * called.
     */
    SettingPresenter settingPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initPresenter() {
        // Both presenters report back to this activity, which is why it implements both contracts.
        mPresenter = new LoginPresenter(mContext, this);
        settingPresenter = new SettingPresenter(mContext, this);
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected ProgressLayout getLoadingView() {
        return null;
    }

    @Override
    protected void initViewAndEvents() {
        // These extras come from the launching intent; either one set to true shows the
        // signed-in-elsewhere toast.
        boolean isConflict = getIntent().getBooleanExtra("conflict", false);
        boolean isCurrentAccountRemoved = getIntent().getBooleanExtra("account_removed", false);
        if (isConflict || isCurrentAccountRemoved) {
            Toast.makeText(this, "您的账号已在其它设备登陆,请重新登录", Toast.LENGTH_SHORT).show();
        }
        // A login starts from a signed-out state: the stored session is logged out first, then the
        // chat session, whose failures are only printed.
        if (LocalStorage.getInstance().isLogin()) {
            settingPresenter.loginOut();
        }
        try {
            if (DemoHelper.getInstance().isLoggedIn()) {
                DemoHelper.getInstance().logout(false,null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs after the logouts above, so whether it forwards to loginSuccess depends on the
        // stored login flag at this point.
        mPresenter.isLogin();
        mToolbar.setNavigationIcon(null);
        setTitle("登录");
        // Prefills the last phone number saved by a successful login.
        edPhone.setText(LocalStorage.getInstance().getPhone());
        mToolbar.inflateMenu(R.menu.login);
        // Blocks the copy and paste action menu and long-press on the password field.
        edPassword.setCustomSelectionActionModeCallback(new ActionModeCallbackInterceptor());
        edPassword.setLongClickable(false); //禁止粘贴文本框功能
        // The menu item opens registration with request code 1, whose result is handled in
        // onActivityResult.
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                ZhugeUtils.getInstance().setTrack("点击注册");
                Intent intent = RegisterAndForgetActivity.startActivity(mContext, "register");
                startActivityForResult(intent, 1);
                return true;
            }
        });
        // 手机号输入满11位后，焦点切换到密码框
        TextWatcher phoneWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Exactly 11 characters moves focus on; any other length leaves focus where it is.
                if (s.length() == 11) {
                    edPassword.requestFocus();
                }
            }
        };
        edPhone.addTextChangedListener(phoneWatcher);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen clears the password and puts the cursor at the end of the
        // phone number.
        edPassword.setText(null);
        edPhone.requestFocus();
        edPhone.setSelection(edPhone.getText().length());
        long curTime = System.currentTimeMillis();
        // This runs only when the countdown was running and more than a second has passed since
        // onPause. The elapsed whole seconds are then taken off the saved remainder. Example:
        // paused with lTime 100 and back after 30.4 s gives i 30 and time 70; back after 150 s
        // gives -50, so the countdown is reset.
        if ((curTime - lastTime) > 1000 && isLoading) {
            int i = (int) ((curTime - lastTime) / 1000);
            if (lTime - i > 0) {
                time = lTime - i;
            } else {
                reastCode();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves when the screen was left and how many seconds the countdown had, for onResume.
        lastTime = System.currentTimeMillis();
        lTime = time;
    }

    @OnClick({R.id.btn_login, R.id.tv_login_forget, R.id.img_login_show, R.id.btn_register_code})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // The phone must be exactly 11 characters and the password at least 6 before any
                // request is sent; on failure focus goes to the field at fault.
                if (edPhone.getText().length() != 11) {
                    showToast("请正确输入手机号码");
                    edPhone.requestFocus();
                    return;
                }

                if (edPassword.getText().toString().length() < 6) {
                    showToast("请输入至少6位数密码");
                    edPassword.requestFocus();
                    return;
                }
                // Hides the keyboard before sending. The code field's text is sent even when the
                // code layout is hidden, so it may be empty.
                InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                im.hideSoftInputFromWindow(v.getWindowToken(), 0);
                mPresenter.login(edPhone.getText().toString(), edPassword.getText().toString(), edCode.getText().toString());
                break;
            case R.id.tv_login_forget:
                ZhugeUtils.getInstance().setTrack("点击忘记密码");
                // Opens the forgot-password flow with request code 1, so a phone returned from it
                // also lands in edPhone.
                Intent intent = RegisterAndForgetActivity.startActivity(mContext, "forget");
                startActivityForResult(intent, 1);
                break;
            case R.id.img_login_show:
                // isShow is read before it is flipped: false switches to plain text and the show
                // icon, true switches back to dots and the hide icon.
                if (!isShow) {
                    edPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    edPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                imgShow.setImageResource(isShow ? R.mipmap.password_hide : R.mipmap.password_show);
                isShow = !isShow;
                edPassword.postInvalidate();
                // 切换后将EditText光标置于末尾
                CharSequence charSequence = edPassword.getText();
                // Selection.setSelection needs a Spannable; for any other text the cursor is left
                // as it is.
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
                break;
            case R.id.btn_register_code:
                // The countdown and button lock start before the server answers; if the request
                // fails, the presenter calls reastCode to undo them.
                if (edPhone.getText().length() == 11) {
                    if (!NetUtils.isNetworkConnected(this)) {
                        showToast("无网络连接");
                        return;
                    }
                    btnCode.setEnabled(false);
                    timeclock.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                        @Override
                        public void onChronometerTick(Chronometer chronometer) {
                            // Ticks within the first second after the chronometer's base are
                            // ignored. Every later tick removes one second and shows it on the
                            // button, for example as 119S.
                            if ((SystemClock.elapsedRealtime() - timeclock.getBase()) > 1000) {
                                time--;
                                btnCode.setText(time + "S");
                                //标志正在读秒
                                isLoading = true;
                                Logger.d("btnCode", "" + time);
                                // Reaching zero does the same as reastCode: time goes back to 120,
                                // the button is enabled again and the chronometer stops.
                                if (time == 0) {
                                    time = 120;
                                    isLoading = false;
                                    btnCode.setText("获取验证码");
                                    btnCode.setEnabled(true);
                                    btnCode.setTextColor(getResources().getColor(R.color.white));
                                    timeclock.stop();
                                }
                            }
                        }
                    });
                    timeclock.start();
                    mPresenter.getCode(edPhone.getText().toString());
                } else {
                    showToast("请输入正确的手机格式");
                    edPhone.requestFocus();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Registration and forgot-password are both started with request code 1; a successful
        // result fills the phone field from the returned phone extra.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            edPhone.setText(data.getStringExtra("phone"));
        }
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void showProgressDialog(String msg) {
        progressDialog = DialogUtils.showProgressDialog(mContext, msg);
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        // showProgressDialog(String) must have run first, since progressDialog starts as null.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    @Override
    public void loginSuccess() {
        MainActivity.startActivity(mContext);
        finish();
    }

    @Override
    public void toChangeInformation() {
        // Unlike the other routes, this one does not finish the login screen, so going back
        // returns here.
        BaseInformationActivity.startActivity(mContext);
    }

    @Override
    public void toSelectDoctor() {
        BindDoctorActivity.startActivity(mContext);
        finish();
    }

    @Override
    public void loginError() {
        // A login error is answered by logging out through the settings presenter.
        settingPresenter.loginOut();
    }

    @Override
    public void toThank() {
        ThankActivity.startActivity(mContext);
        finish();
    }

    @Override
    public void clearDiskSuccess() {

    }

    @Override
    public void toSmallRelease() {
        SmallReleaseActivity.startActivity(mContext);
        finish();
    }

    @Override
    public void changeCodeLayoutVisibility(boolean isShow) {
        // Only shows the code layout; false leaves it as it was, so once shown it stays visible.
        if (isShow) {
            llytCode.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError(String errorMsg) {
        // An empty message hides the error text instead of showing a blank line.
        if (!StringUtils.isEmpty(errorMsg)) {
            mTvError.setVisibility(View.VISIBLE);
            mTvError.setText(errorMsg);
        } else {
            mTvError.setVisibility(View.GONE);
        }
    }

    @Override
    public void reastCode() {
        // Cancels the countdown and restores the code button. The presenter calls it when sending
        // the code fails, and onResume calls it when the countdown ran out while the screen was
        // paused.
        time = 120;
        isLoading = false;
        btnCode.setText("获取验证码");
        btnCode.setEnabled(true);
        btnCode.setTextColor(getResources().getColor(R.color.white));
        timeclock.stop();
    }


}
