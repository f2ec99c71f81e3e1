package com.hq.hepatitis.ui.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the home banner, one fragment each.
 */
public class ADAdapter extends FragmentPagerAdapter {
    private final List<Fragment> data = new ArrayList<>();

    public ADAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setData(List<Fragment> fragments) {
        data.clear();
        data.addAll(fragments);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public long getItemId(int position) {
        return System.identityHashCode(data.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        int index = data.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }
}
