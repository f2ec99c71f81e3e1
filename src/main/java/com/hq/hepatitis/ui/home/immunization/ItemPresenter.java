/*
 * A presenter for the item fragment's view that passes the activity and view to BasePresenter;
 * saveData ignores its bean.
 */
package com.hq.hepatitis.ui.home.immunization;

import android.app.Activity;

import com.hq.hepatitis.base.BasePresenter;
import com.hq.hepatitis.base.ImmunizateBean;

public class ItemPresenter extends BasePresenter<ItemConstrats.View> implements ItemConstrats.Presenter{
    public ItemPresenter(Activity activity, ItemConstrats.View baseView) {
        super(activity, baseView);
    }

    @Override
    public void saveData(ImmunizateBean bean) {

    }
}
