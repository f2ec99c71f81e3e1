package com.hq.hepatitis.ui.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.hq.hepatitis.base.adapter.TabAdapter;

import java.util.List;

/**
 * Pages of the home banner, one fragment each, without titles. TabAdapter's item ids follow the
 * fragments, so a new set of banners gets new pages.
 */
public class ADAdapter extends TabAdapter {

    public ADAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setData(List<Fragment> fragments) {
        removeFragments();
        for (Fragment fragment : fragments) {
            addFragment(fragment, null);
        }
        notifyDataSetChanged();
    }
}
