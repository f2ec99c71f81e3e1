/*
 * Consent dialog for the user agreement and privacy policy: the user either accepts or leaves the
 * app. Declining finishes every activity through AppManager. Accepting stores the given version,
 * initializes the application and then calls the OnAgressClick callback. The third text view
 * carries two clickable titles that open the agreement and policy pages in ADDetailActivity.
 * Neither outside touches nor the back key close it.
 */
package com.hq.hepatitis.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hq.hepatitis.R;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.ui.HApplication;
import com.hq.hepatitis.ui.home.ADDetailActivity;
import com.hq.library.Constants;
import com.hq.library.utils.AppManager;
import com.hq.library.utils.Logger;

public class PolicyDialog extends Dialog {
    @Bind(R.id.tv_ok)
    TextView mTvOk;
    @Bind(R.id.tv_cancel)
    TextView mTvCancel;
    @Bind(R.id.tv_three)
    TextView mTvThree;
    /**
     * Context used when opening the agreement and policy pages.
     */
    private Activity mActivity;
    /**
     * Saved through setProlicy when the user accepts.
     */
    private String version;
    private OnAgressClick mOnAgressClick;
    public PolicyDialog(Activity activity, String version, OnAgressClick onAgressClick) {
        super(activity);
        mActivity = activity;
        this.version = version;
        mOnAgressClick = onAgressClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_policy);
        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(false);
        getWindow().setGravity(Gravity.CENTER);
        ButterKnife.bind(this);
        mTvCancel.setOnClickListener(view -> {
            this.dismiss();
            // Declining closes the dialog and finishes all activities that AppManager tracks.
            AppManager.getAppManager().finishAllActivity();
        });
        // Order matters: the version is stored and the application initialized before the callback
        // runs. The callback is invoked without a null check, so callers must pass a listener.
        mTvOk.setOnClickListener(view -> {
            this.dismiss();
            LocalStorage.getInstance().setProlicy(version);
            HApplication.init();
            mOnAgressClick.onClick();
        });
        String s = "3.您可以查看完整版《用户协议》和《隐私政策》以便了解我们收集、使用、共享、存储信息的情况，以及对信息的保护措施。";
        SpannableStringBuilder builder = new SpannableStringBuilder(s);
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#268dff"));
        // Offsets follow the string above. 10 to 16 covers the first bracketed title with its
        // brackets (characters 10 through 15), and 17 to 23 covers the second (17 through 22).
        // Changing the text means moving all four spans.
        builder.setSpan(blueSpan, 10, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan blueSpan2 = new ForegroundColorSpan(Color.parseColor("#268dff"));
        builder.setSpan(blueSpan2, 17, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clicakbleSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint textPaint) {
                // After the superclass applies its link styling, only the underline is switched
                // off.
                super.updateDrawState(textPaint);
                textPaint.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                Logger.d("PolicyDialog", "用户协议");
                ADDetailActivity.startActivity(mActivity, Constants.BASE_URL + "negotiate/patient", "用户协议");
            }
        };
        builder.setSpan(clicakbleSpan, 10, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clicakbleSpan2 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);
                textPaint.setUnderlineText(false);
            }
            @Override
            public void onClick(View widget) {
                Logger.d("PolicyDialog", "隐私政策");
                ADDetailActivity.startActivity(mActivity, Constants.BASE_URL + "negotiate/policy/patient", "隐私政策");
            }

        };
        builder.setSpan(clicakbleSpan2, 17, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvThree.setText(builder);
        // LinkMovementMethod lets the ClickableSpans receive taps; without it the titles would
        // only be coloured.
        mTvThree.setMovementMethod(LinkMovementMethod.getInstance());
        // Swallow the back key so the dialog can't be dismissed without a choice
        setOnKeyListener((dialogInterface, keyCode, event) -> {
            // True consumes both the down and up events of the back key; every other key falls
            // through to default handling.
            return keyCode == KeyEvent.KEYCODE_BACK;
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the bound views once the dialog leaves the window.
        ButterKnife.unbind(this);
    }

    public interface OnAgressClick {
        void onClick();
    }
}
