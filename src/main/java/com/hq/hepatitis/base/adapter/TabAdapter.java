/*
 * Holds a ViewPager's fragment pages together with their tab titles. addFragment appends to two
 * parallel lists, and removeFragments empties both. The pager then reads pages and titles by
 * index. Item ids and positions are derived from the fragment objects themselves, so replacing the
 * pages followed by notifyDataSetChanged makes the pager drop the old pages instead of reusing
 * them.
 */
package com.hq.hepatitis.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** Pages of fragments, each with the title a tab strip shows. */
public class TabAdapter extends FragmentPagerAdapter {

    /**
     * Parallel to mTitles: index i of each list belongs to the same page, so the two lists must
     * always be added to and cleared together.
     */
    private final List<Fragment> mFragments = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();

    public TabAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment, String title) {
        mFragments.add(fragment);
        mTitles.add(title);
    }

    /** Drops every page; the caller adds the new ones and calls notifyDataSetChanged. */
    public void removeFragments() {
        mFragments.clear();
        mTitles.clear();
    }

    /**
     * Returns the live list, not a copy; a title may be null when a page was added without one.
     */
    public List<String> getTitles() {
        return mTitles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ties the id to the fragment instance, not the position, so a new fragment at an old
        // position gets a new id and is not matched to the fragment previously created there.
        return System.identityHashCode(mFragments.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        int index = mFragments.indexOf(object);
        // Fragments no longer in the list report POSITION_NONE, so the pager removes them on
        // notifyDataSetChanged; fragments still present report their current index.
        return index < 0 ? PagerAdapter.POSITION_NONE : index;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
