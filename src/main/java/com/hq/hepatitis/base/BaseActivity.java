/*
 * Base for the app's screens. In onCreate it inflates the subclass layout through the overridden
 * setContentView, which binds views and fetches the subclass's ProgressLayout. It then sets
 * mContext, lets the subclass create its presenter, registers with AppManager, runs subclass view
 * setup, and styles the status bar and system-window fitting. The IView callbacks switch the
 * ProgressLayout between loading, content, empty, failed and no-network states, or fall back to
 * toasts where no layout exists. onResume also drives analytics and two stored prompt flags;
 * onDestroy unbinds, unregisters and detaches the presenter.
 */
package com.hq.hepatitis.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.hq.hepatitis.R;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.ui.common.welcome.WelcomeActivity;
import com.hq.library.bean.GotoChatPageMessage;
import com.hq.library.utils.AppManager;
import com.hq.library.utils.SystemBarTintManager;
import com.hq.library.utils.ToastUtils;
import com.hq.library.widget.ProgressLayout;
import com.hyphenate.easeui.ui.ScoreActivity;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

/**
 * Subclasses are expected to assign mPresenter inside initPresenter; only then is it detached in
 * onDestroy.
 */
public abstract class BaseActivity<P extends IPresenter> extends AppCompatActivity implements IView {
    protected Activity mContext;

    protected ProgressLayout mProgressLayout;
    protected P mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A layout id of 0 skips inflation, and with it view binding and the getLoadingView call,
        // so mProgressLayout stays null.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        mContext = this;
        // The presenter is created before initViewAndEvents, so view setup can already call
        // mPresenter.
        initPresenter();
        AppManager.getAppManager().addActivity(this);
        initViewAndEvents();
        setSystemBarTintDrawable();
        setSystemWindows();
    }

    /**
     * Default is true; subclasses override it to keep their layout from being padded for system
     * bars.
     */
    protected boolean setFitsSystemWindows() {
        return true;
    }

    protected void setSystemWindows() {
        ViewGroup mContentView = (ViewGroup) findViewById(android.R.id.content);
        // Takes the root of the inflated layout; it is null when no layout was set, and then
        // fitting is skipped.
        View mChildView = mContentView.getChildAt(0);
        if (mChildView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            mChildView.setFitsSystemWindows(setFitsSystemWindows());
        }
    }

    protected void setSystemBarTintDrawable() {
        // The translucent flag is only applied on KitKat and later, but the tint manager is
        // created on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.drawable.signal_bar);//通知栏所需颜色
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Sets the flag with a bitwise OR, or clears it by AND with its complement, leaving all
        // other window flags untouched.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Binding runs after super.setContentView so the views exist, and getLoadingView is called
        // after binding so it can return a bound field.
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
        mProgressLayout = getLoadingView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics is reported only while the stored policy string is non-empty; onPause uses the
        // same check so calls stay paired.
        if (!TextUtils.isEmpty(LocalStorage.getInstance().getProlicy())) {
            MobclickAgent.onResume(this);
        }
        // This method does not clear the flag, so every resume while it stays true starts the
        // score page again.
        if (LocalStorage.getInstance().isLogin() && PreferenceManager.getInstance().getIsShow()) {
            Intent intent = new Intent(this, ScoreActivity.class);
            startActivity(intent);
        }
        if (LocalStorage.getInstance().isLogin() && PreferenceManager.getInstance().getSendShow()) {
            // Welcome is matched by simple class name. The flag is cleared before the dialog is
            // built, so the prompt shows once per setting.
            if (!getClass().getSimpleName().equals(WelcomeActivity.class.getSimpleName())) {
                PreferenceManager.getInstance().setSendShow(false);
                // The dialog is attached to AppManager's current activity. Confirming posts a
                // chat-page event on EventBus carrying this activity, and cancelling just closes
                // it.
                new AlertDialog.Builder(AppManager.getAppManager().currentActivity()).setCancelable(false)
                        .setMessage("您的消息主治医生暂未回复，是否咨询小贝壳在线医生？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        EventBus.getDefault().post(new GotoChatPageMessage(BaseActivity.this));
                    }
                }).setNegativeButton("取消", null).show();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!TextUtils.isEmpty(LocalStorage.getInstance().getProlicy())) {
            MobclickAgent.onPause(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown order: release the bound views, drop the activity from AppManager, then detach
        // the presenter if one was made.
        ButterKnife.unbind(this);
        // remove activity
        AppManager.getAppManager().finishActivity(this);
        // detach presenter
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public void showLoading() {
        // Throws when getLoadingView returned null. Once the content state is showing, loading is
        // never shown again.
        if (mProgressLayout == null) {
            throw new IllegalArgumentException("You must return a ProgressLayout");
        }
        if (!mProgressLayout.isContent())
            mProgressLayout.showLoading();
    }

    @Override
    public void showContent() {
        if (mProgressLayout == null) {
            throw new IllegalArgumentException("You must return a ProgressLayout");
        }
        mProgressLayout.showContent();

    }

    @Override
    public void showNoneData() {
        if (mProgressLayout == null) {
            throw new IllegalArgumentException("You must return a ProgressLayout");
        }
        mProgressLayout.showNone();

    }

    @Override
    public void showFailedView(String errorInfo) {
        // Without a progress layout the error text is shown as a toast; with one, the text is not
        // passed on and null goes to showFailed.
        if (mProgressLayout == null) {
            showToast(errorInfo);
        } else {
            mProgressLayout.showFailed(null);
        }
    }

    @Override
    public void showToast(String message) {
        // Null or empty messages are ignored rather than shown as blank toasts.
        if (!TextUtils.isEmpty(message))
            ToastUtils.showShort(mContext, message);
    }

    @Override
    public void showNetErrorView() {
        if (mProgressLayout == null) {
            ToastUtils.showShort(mContext, "无网络连接");
        } else {
            mProgressLayout.showNetError(null);
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initPresenter();

    protected abstract void initViewAndEvents();

    protected abstract ProgressLayout getLoadingView();

}
