package com.hq.hepatitis.ui.my.type;

import android.app.Activity;

import com.hq.hepatitis.base.BasePresenter;

public class ChangePresenter extends BasePresenter<ChangeConstract.View> implements ChangeConstract.Presenter {
    public ChangePresenter(Activity activity, ChangeConstract.View mView) {
        super(activity, mView);
    }

    @Override
    public void changeType(int type) {

    }
}
