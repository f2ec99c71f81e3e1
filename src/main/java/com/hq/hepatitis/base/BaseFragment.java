/*
 * Base for the app's fragments. It inflates its layout once and keeps that view in mView, so later
 * onCreateView calls return the same view and keep its state. On first inflation it binds views,
 * looks up the title TextView and Toolbar, lets the subclass create its presenter, fetches the
 * ProgressLayout and runs subclass view setup, in that order. The IView callbacks mirror the
 * activity base, switching ProgressLayout states or falling back to toasts. Presenter detach and
 * unbinding wait for onDestroy because the cached view outlives each onDestroyView.
 */
package com.hq.hepatitis.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hq.hepatitis.R;
import com.hq.library.utils.Logger;
import com.hq.library.utils.ToastUtils;
import com.hq.library.widget.ProgressLayout;

public abstract class BaseFragment<P extends IPresenter> extends Fragment implements IView {
    protected BaseActivity mContext;
    protected View mView;
    protected P mPresenter;
    protected ProgressLayout mProgressLayout;
    protected Toolbar mToolbar;
    protected TextView mTextView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // mContext stays null when the host is not a BaseActivity, and showToast then passes that
        // null context along.
        if (activity instanceof BaseActivity) {
            this.mContext = (BaseActivity) activity;
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cached view is reused on later view creation, for example when returning from the
        // back stack.
        if (mView == null) {
            Logger.i("Tools", "onCreateView_null_" + getClass().getSimpleName());
            mView = inflater.inflate(getLayoutID(), container, false);
            ButterKnife.bind(this, mView);
            initToolBar();
            initPresenter();
            mProgressLayout = getLoadingView();
            initViewAndEvents();
        } else {
            Logger.i("Tools", "onCreateView_" + getClass().getSimpleName());
            // A view cannot have two parents, and the container adds the returned view again, so
            // it is first removed from its old parent.
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        return mView;
    }

    private void initToolBar() {
        // A missing id gives null; a wrong view type throws ClassCastException, which is caught
        // and printed. Either way mTextView or mToolbar may stay null.
        try {
            mTextView = (TextView) mView.findViewById(R.id.tv_title);
            mToolbar = (Toolbar) mView.findViewById(R.id.toolbar);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected abstract int getLayoutID();

    protected abstract void initPresenter();

    protected abstract void initViewAndEvents();

    protected abstract ProgressLayout getLoadingView();

    public void setTitle(String title) {
        // Requires the layout to contain the tv_title view.
        if (mTextView == null) {
            throw new IllegalArgumentException("You must add toolbar in xml");
        }
        mTextView.setText(title);
    }

    public void setTitle(int id) {
        setTitle(getString(id));

    }

    /**
     * Requires the layout to contain the toolbar view; the menu is inflated onto it and clicks go
     * to the listener.
     */
    public void setRightMenu(int menuId, Toolbar.OnMenuItemClickListener listener) {
        mToolbar.inflateMenu(menuId);
        mToolbar.setOnMenuItemClickListener(listener);
    }

    public void setRightMenu(int menuId, String title, Toolbar.OnMenuItemClickListener listener) {
        setRightMenu(menuId, listener);
        mToolbar.setTitle(title);
    }

    @Override
    public void showLoading() {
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
        // Unlike the activity base, showContent is skipped when content is already displayed.
        if (!mProgressLayout.isContent())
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
        if (mProgressLayout == null) {
            showToast(errorInfo);
        } else {
            mProgressLayout.showFailed(null);
        }
    }

    @Override
    public void showNetErrorView() {
        if (mProgressLayout == null) {
            showToast("无网络连接");
        } else {
            mProgressLayout.showNetError(null);
        }
    }

    @Override
    public void showToast(String message) {
        if (!TextUtils.isEmpty(message))
            ToastUtils.showShort(mContext, message);
    }

    @Override
    public void onDestroyView() {
        Logger.i("Tools", "onDestroyView_" + getClass().getSimpleName());
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching and unbinding happen here rather than in onDestroyView, matching the cached
        // mView that survives view destruction.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        ButterKnife.unbind(this);
        Logger.i("Tools", "onDestroy_unbind_" + getClass().getSimpleName());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Logger.i("Tools", "onCreate_" + getClass().getSimpleName());
        super.onCreate(savedInstanceState);
    }
}
