/*
 * Builds one FirstPagerFragment per tab from parallel title and objectId lists and keeps them in
 * step, so index i of mTitles, mFragments and the pager all name the same tab. setTabLayoutData
 * must run before the pager asks for pages, since getCount reads the size of mFragments. Callers
 * reach a page's fragment or scrolling list through getFragment and getSlidableView by the pager
 * position.
 */
package com.welneza.jiankangyuan.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.welneza.jiankangyuan.module.home.view.fragment.FirstPagerFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the home tabs, one FirstPagerFragment per tab. Page 0 is the home feed (tag "0"); every
 * other page shows the category whose objectId stands at the same index. The fragment instances
 * are kept, so a page's fragment and list can be reached by position.
 */
public class ScrollViewPagerAdapter extends FragmentPagerAdapter {
    private final List<String> mTitles = new ArrayList<>();
    private final List<FirstPagerFragment> mFragments = new ArrayList<>();

    public ScrollViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setTabLayoutData(List<String> titles, List<String> objectIds) {
        mTitles.clear();
        mFragments.clear();
        // The loop is driven by titles, so objectIds must have at least as many entries or get(i)
        // throws; extra objectIds are ignored.
        for (int i = 0; i < titles.size(); i++) {
            String objectId = objectIds.get(i);
            FirstPagerFragment fragment = FirstPagerFragment.newInstance(objectId);
            // For titles ["Home", "Tea"] and objectIds ["a1", "b2"], the tags are "0" and "b2":
            // the first page is always tagged "0", whatever its objectId.
            fragment.getArguments().putString("tag", i == 0 ? "0" : objectId);
            mTitles.add(titles.get(i));
            mFragments.add(fragment);
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance rather than a new one; FragmentPagerAdapter calls this only
        // when its FragmentManager has no fragment for that position.
        return mFragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // After a state restore the FragmentManager returns its own instance; keep that one.
        FirstPagerFragment fragment = (FirstPagerFragment) super.instantiateItem(container, position);
        // Writing the instance back keeps getFragment and getSlidableView pointing at the fragment
        // that is actually on screen.
        mFragments.set(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    public FirstPagerFragment getFragment(int position) {
        return mFragments.get(position);
    }

    /**
     * The list of the page at position, or null while that page has no view.
     */
    public View getSlidableView(int position) {
        // A position outside 0 to getCount() - 1 throws IndexOutOfBoundsException here before the
        // fragment is asked.
        return mFragments.get(position).getSlidableView();
    }
}
