/*
 * Screen for both account registration and password reset, chosen by the TYPE extra, which sets
 * the toolbar title, the prompt texts and which presenter call the confirm button makes. Text
 * watchers gate the code button on an 11-character phone number and move focus forward as fields
 * fill. Requesting a code starts a 120-second countdown driven by Chronometer ticks. onPause and
 * onResume work out the time that passed in the background. The presenter reports back through the
 * RegisterConstract.View callbacks, each of which opens the next screen or returns a result and
 * finishes.
 */
package com.hq.hepatitis.ui.common.register;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.ToolbarActivity;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.ui.common.AggreActivity;
import com.hq.hepatitis.ui.common.SmallReleaseActivity;
import com.hq.hepatitis.ui.common.ThankActivity;
import com.hq.hepatitis.ui.main.MainActivity;
import com.hq.hepatitis.ui.my.bind.BindDoctorActivity;
import com.hq.hepatitis.ui.my.information.BaseInformationActivity;
import com.hq.hepatitis.utils.ActionModeCallbackInterceptor;
import com.hq.hepatitis.utils.AndroidUtil;
import com.hq.hepatitis.utils.DialogUtils;
import com.hq.hepatitis.utils.NetUtils;
import com.hq.hepatitis.utils.StringUtils;
import com.hq.hepatitis.widget.ClearEditText;
import com.hq.hepatitis.widget.PasswordClearEditText;
import com.hq.library.utils.Logger;
import com.hq.library.widget.ProgressLayout;
import com.umeng.analytics.MobclickAgent;

import rx.Subscription;

public class RegisterAndForgetActivity extends ToolbarActivity<ReForgetPresenter> implements RegisterConstract.View {

    @Bind(R.id.ed_register_phone)
    ClearEditText edPhone;
    @Bind(R.id.ed_register_code)
    ClearEditText edCode;
    @Bind(R.id.btn_register_code)
    TextView btnCode;
    @Bind(R.id.ed_register_password)
    PasswordClearEditText edPassword;
    @Bind(R.id.ed_register_password_repeat)
    PasswordClearEditText edPasswordRepeat;
    @Bind(R.id.btn_register_sure)
    TextView btnRegisterSure;
    @Bind(R.id.img_register_show)
    ImageView imgShow;
    @Bind(R.id.tv_register_prompt_1)
    TextView tvPrompt1;
    @Bind(R.id.tv_register_prompt_2)
    TextView tvPrompt2;
    @Bind(R.id.tv_register_prompt_3)
    TextView tvPrompt3;
    @Bind(R.id.timer)
    Chronometer timeclock;

    private ProgressDialog progressDialog;
    private boolean isShow = false;
    /**
     * Seconds left in the code-request countdown; it goes back to 120 whenever the countdown ends
     * or is reset.
     */
    private int time = 120;
    public static final String TYPE_FORGET = "forget";
    public static final String TYPE_REGISTRE = "register";
    private String type;
    private Subscription subscription;
    /**
     * True while the countdown runs; it keeps the phone watcher from enabling the code button
     * again mid-countdown.
     */
    private boolean isLoading = false;
    /**
     * Wall-clock time and remaining seconds saved in onPause, used by onResume to catch up the
     * countdown.
     */
    private long lastTime;
    private int lTime = 0;


    /**
     * Only builds the Intent; the caller starts it. Any type other than TYPE_FORGET, null
     * included, gives register mode.
     */
    public static Intent startActivity(Context context,String type) {
        Intent intent= new Intent(context, RegisterAndForgetActivity.class);
        intent.putExtra("TYPE",type);
        return intent;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new ReForgetPresenter(mContext, this);
    }

    /**
     * The code button starts disabled and is enabled only by the phone watcher below, once the
     * number has exactly 11 characters.
     */
    @Override
    protected void initViewAndEvents() {

        btnCode.setEnabled(false);
        edPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (isLoading) {
                    return;
                }
                if (s.toString().length() == 11) {
                    btnCode.setEnabled(true);
                    edCode.requestFocus();
                } else {
                    btnCode.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        type = getIntent().getStringExtra("TYPE");
        // In reset mode the stored phone is filled in; setText fires the phone watcher, so an
        // 11-character stored number enables the code button at once.
        if (TYPE_FORGET.equals(type)) {
            setUpCenterBackToolBar(mToolbar, "密码重置");
            tvPrompt1.setText("如有疑问请拨打");
            tvPrompt2.setText(R.string.phone);
            tvPrompt3.setText("服务电话");
            if (LocalStorage.getInstance().getPhone() != null){
                edPhone.setText(LocalStorage.getInstance().getPhone());
            }
        } else {
            setUpCenterBackToolBar(mToolbar, "注册");
            tvPrompt1.setText("注册即代表同意小贝壳");
            tvPrompt2.setText("服务协议");
            tvPrompt3.setVisibility(View.GONE);
        }
        // The second prompt acts as a link: it dials the service number in reset mode and opens
        // the agreement screen in register mode.
        tvPrompt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type.equals(TYPE_FORGET)) {
                    AndroidUtil.callPhone(RegisterAndForgetActivity.this, getString(R.string.phone));
                } else {
                    startActivity(new Intent(mContext, AggreActivity.class));
                }
            }
        });
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Six characters matches the code length the confirm button checks, so focus moves
                // straight on to the password.
                if (s.length() == 6) {
                    edPassword.requestFocus();
                }
            }
        };
        edCode.addTextChangedListener(textWatcher);
        edPassword.setCustomSelectionActionModeCallback(new ActionModeCallbackInterceptor());
        // Long-press is turned off on both password fields and they get a custom selection
        // callback, so text selection there goes through ActionModeCallbackInterceptor.
        edPassword.setLongClickable(false);
        edPasswordRepeat.setCustomSelectionActionModeCallback(new ActionModeCallbackInterceptor());
        edPasswordRepeat.setLongClickable(false);

    }

    /**
     * One handler for the three bound views; the view id picks the branch.
     */
    @OnClick({R.id.btn_register_code, R.id.btn_register_sure, R.id.img_register_show})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_register_show:
                // isShow false means the passwords are masked now, so this branch shows them as
                // plain text.
                if (!isShow) {
                    edPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    edPasswordRepeat.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    edPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    edPasswordRepeat.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // The icon is picked from the old isShow before it flips: going from masked to
                // shown sets password_hide.
                imgShow.setImageResource(isShow ? R.mipmap.password_hide : R.mipmap.password_show);
                isShow = !isShow; // 显示或者隐藏密码
                edPassword.postInvalidate();
                edPasswordRepeat.postInvalidate();
                // Swapping the transformation method can move the caret, so each field's selection
                // is put back at the end of its text.
                Editable etable = edPassword.getText();
                Editable etableRepeat = edPasswordRepeat.getText();
                if (etable instanceof Spannable) {
                    Selection.setSelection((Spannable) etable, etable.length());
                }
                if (etableRepeat instanceof Spannable) {
                    Selection.setSelection((Spannable) etableRepeat, etableRepeat.length());
                }
                break;
            case R.id.btn_register_code:
                // Checked again here even though the watcher only enables the button at 11
                // characters.
                if (edPhone.getText().length() != 11) {
                    showToast("请输入正确的手机格式");
                    edPhone.requestFocus();
                } else {
                    if (!NetUtils.isNetworkConnected(RegisterAndForgetActivity.this)){
                        showToast("无网络连接");
                        return;
                    }
                    // The button stays disabled for the whole countdown so a second code cannot be
                    // requested.
                    btnCode.setEnabled(false);
                    timeclock.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {

                        public void onChronometerTick(Chronometer arg0) {
                            // A tick counts only after more than one second has passed since the
                            // chronometer base. Each counted tick takes one off time and shows it,
                            // for example 120 becomes "119S".
                            if ((SystemClock.elapsedRealtime() - timeclock.getBase()) > (1 * 1000)) {
                                time--;
                                btnCode.setText(time+ "S");
                                isLoading = true;
                                Logger.d("btnCode", time + "");
                                // When time reaches 0, the same state that reastCode sets is
                                // restored and the chronometer stops.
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
                    // The countdown starts before the request is sent; reastCode is how the
                    // presenter can end it early.
                    timeclock.start();
                    mPresenter.getCode(edPhone.getText().toString());
                }
                break;
            case R.id.btn_register_sure:
                String phone =edPhone.getText().toString();
                String password = edPassword.getText().toString();
                String code = edCode.getText().toString();
                // Checks run in order and the first one that fails shows a toast, focuses its
                // field and stops. Phone must be 11 characters, code 6, password at least 6, and
                // the repeat must match exactly.
                if (edPhone.getText().length() != 11) {
                    showToast("请正确输入手机号码");
                    edPhone.requestFocus();
                    return;
                }
                if (code.length() != 6) {
                    showToast("验证码位数出错");
                    edCode.requestFocus();
                    return;
                }
                if (StringUtils.isEmpty(password) || password.length() < 6) {
                    edPassword.requestFocus();
                    showToast("密码不符合格式");
                    return;
                }
                if (!edPassword.getText().toString().equals(edPasswordRepeat.getText().toString())) {
                    showToast("密码不一致");
                    edPasswordRepeat.requestFocus();
                    return;
                }

                // Hides the keyboard before the request so it does not cover the progress dialog
                // or the next screen.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                if (type.equals(TYPE_FORGET)) {
                    mPresenter.forget(phone,password,code);
                } else {
                    mPresenter.register(phone,password,code);
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected ProgressLayout getLoadingView() {
        // No ProgressLayout is used here; progress is shown with the dialog instead.
        return null;
    }


    /**
     * Chronometer ticks are not delivered while the screen is hidden, so the time spent away is
     * taken off here. Example: paused with 90 s left and back 30.4 s later gives slTime 30 and
     * time 60. Back after 95 s gives 90 - 95 <= 0, so the countdown is reset. Gaps of one second
     * or less change nothing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        long nowTime =  System.currentTimeMillis();
        if (nowTime - lastTime > 1000 && isLoading ) {
            int slTime =  (int)((nowTime - lastTime) / 1000);
            if (lTime - slTime > 0) {
                time = lTime - slTime;
            }else {
                reastCode();
            }
        }
    }

    /**
     * Saves the moment and the seconds left, for onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        lastTime = System.currentTimeMillis();
        lTime = time;
    }

    /**
     * Ends the stored subscription if it is still active when the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscription != null &&! subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Each call replaces the stored dialog, so hideProgressDialog dismisses only the latest one
     * and needs a show before it.
     */
    @Override
    public void showProgressDialog(String msg) {
        progressDialog = DialogUtils.showProgressDialog(mContext,msg);
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        progressDialog.dismiss();
    }

    /**
     * Records an analytics sign-in for the stored phone, then opens the main screen and closes
     * this one.
     */
    @Override
    public void registerSuccess() {
        MobclickAgent.onProfileSignIn(LocalStorage.getInstance().getPhone());
        MainActivity.startActivity(mContext);
        finish();
    }

    /**
     * Hands the phone and new password back to the caller with RESULT_OK, so it can fill them in.
     */
    @Override
    public void frogetSuccess() {
        Intent intent = new Intent();
        intent.putExtra("phone",edPhone.getText().toString());
        intent.putExtra("password",edPassword.getText().toString());
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * This and the next three callbacks each open one follow-up screen and finish this activity.
     */
    @Override
    public void tochangeInformation() {
        BaseInformationActivity.startActivity(mContext);
        finish();
    }

    @Override
    public void toSelectDoctor() {
        BindDoctorActivity.startActivity(mContext);
        finish();
    }

    @Override
    public void toThank() {
        ThankActivity.startActivity(mContext);
        finish();
    }

    @Override
    public void toSmallRelease() {
        SmallReleaseActivity.startActivity(mContext);
        finish();
    }

    /**
     * Same reset as when the countdown reaches 0: 120 seconds, watcher unblocked, button enabled
     * with its default text, chronometer stopped.
     */
    @Override
    public void reastCode() {
        time = 120;
        isLoading = false;
        btnCode.setText("获取验证码");
        btnCode.setEnabled(true);
        btnCode.setTextColor(getResources().getColor(R.color.white));
        timeclock.stop();
    }
}
