package com.hq.hepatitis.ui.tools;

import com.hq.hepatitis.base.BaseFragment;
import com.hq.hepatitis.base.IPresenter;

/**
 * BaseFragment that tells when it becomes visible to the user: onFirstUserVisible the first time,
 * onUserVisible after that, and onUserInvisible when it is hidden again. Inside a ViewPager the
 * page's user-visible hint decides; a fragment added on its own is visible while resumed.
 */
public abstract class LoadBaseFragment<P extends IPresenter> extends BaseFragment<P> {
    private boolean firstVisibleDone;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        boolean changed = isVisibleToUser != getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);
        if (changed && isResumed()) {
            if (isVisibleToUser) {
                dispatchVisible();
            } else {
                onUserInvisible();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            dispatchVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            onUserInvisible();
        }
    }

    private void dispatchVisible() {
        if (!firstVisibleDone) {
            firstVisibleDone = true;
            onFirstUserVisible();
        } else {
            onUserVisible();
        }
    }

    protected abstract void onFirstUserVisible();

    protected abstract void onUserVisible();

    protected abstract void onUserInvisible();
}
