/*
 * Launch screen that first verifies the app signature, then lets InformationPresenter choose the
 * next screen and carries out that choice. Each navigation method posts a delayed task on a
 * main-looper Handler; the task starts the target activity and finishes this one. onDestroy clears
 * all pending tasks, so none runs after the activity is gone.
 */
package com.hq.hepatitis.ui.common.welcome;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.BaseActivity;
import com.hq.hepatitis.ui.common.ThankActivity;
import com.hq.hepatitis.ui.common.login.LoginActivity;
import com.hq.hepatitis.ui.main.MainActivity;
import com.hq.hepatitis.ui.my.bind.BindDoctorActivity;
import com.hq.hepatitis.ui.my.information.BaseInformationActivity;
import com.hq.hepatitis.utils.DialogUtils;
import com.hq.hepatitis.widget.dialog.PolicyDialog;
import com.hq.library.widget.ProgressLayout;
import com.hyphenate.easeui.utils.ZhugeUtils;

public class WelcomeActivity extends BaseActivity<InformationPresenter> implements InformatiomConstract.View {
    private static final String TAG = "WelcomeActivity";
    Handler sMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Created on the first showPolicyDialog call and null until then.
     */
    private PolicyDialog mPolicyDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected ProgressLayout getLoadingView() {
        return null;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new InformationPresenter(mContext, this);
    }

    /**
     * If the signature check fails, it shows a confirm dialog whose two buttons both finish the
     * activity. It then returns before the analytics track and the policy request, so no
     * navigation ever starts.
     */
    @Override
    protected void initViewAndEvents() {
        if (!mPresenter.singInfo()) {

            DialogUtils.getConfirmDialog(this, "此签名为非法签名,请前往正规的应用市场下载小贝壳！", (d, w) -> WelcomeActivity.this.finish(), (d, w) -> {
                        WelcomeActivity.this.finish();
                    }
            );
            return;
        }
        ZhugeUtils.getInstance().setTrack("启动APP");
        mPresenter.getPolicyInfo();
    }

    /**
     * Navigations chosen from the profile wait 1000 ms, while login and navigateToMainActivity300
     * wait 3000 ms.
     */
    @Override
    public void fechSuccess() {
        sMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MainActivity.startActivity(mContext);
                finish();
            }
        }, 1000);

    }

    @Override
    public void tochangeInformation() {
        sMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                BaseInformationActivity.startActivity(mContext);
                finish();
            }
        }, 1000);
    }


    @Override
    public void toSelectDoctor() {
        sMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                BindDoctorActivity.startActivity(mContext);
                finish();
            }
        }, 1000);
    }

    @Override
    public void toThank() {
        sMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ThankActivity.startActivity(mContext);
                finish();
            }
        }, 1000);
    }


    /**
     * The dialog can't be cancelled, so the only way out is the exit button, which finishes the
     * activity.
     */
    @Override
    public void showNoAvailDialog() {
        AlertDialog.Builder dialog = DialogUtils.getDialog(this);
        dialog.setMessage(R.string.sd_avail_size_less_1g);
        dialog.setPositiveButton("退出", (d, n) -> {
            finish();
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void navigateToMainActivity300() {
        sMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MainActivity.startActivity(mContext);
                finish();
            }
        }, 3000);
    }

    @Override
    public void navigateToLoginActivity() {
        sMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LoginActivity.startActivity(mContext);
                finish();
            }
        }, 3000);

    }


    /**
     * The dialog is built once and reused, so later calls keep the version from the first call.
     * Its callback continues startup through handleStorageAndInformation.
     */
    @Override
    public void showPolicyDialog(String version) {
        if (mPolicyDialog == null)
            mPolicyDialog = new PolicyDialog(this, version, () -> mPresenter.handleStorageAndInformation());
        mPolicyDialog.show();
    }

    /**
     * Does nothing if the dialog was never created.
     */
    @Override
    public void hidePolicyDialog() {
        if (mPolicyDialog != null)
            mPolicyDialog.dismiss();
    }

    /**
     * Removing every callback before super.onDestroy stops a delayed task from starting an
     * activity and calling finish on a destroyed one.
     */
    @Override
    protected void onDestroy() {
        sMainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


}
