/*
 * Gives a pager three StewardItemFragment pages that share one steward title and differ only by
 * the sign, which is the page position as a string. The tab titles are held only for getPageTitle
 * and fix the page count at three.
 */
package com.welneza.jiankangyuan.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welneza.jiankangyuan.module.steward.view.StewardItemFragment;

/**
 * The three steward pages: all items (sign "0"), by indication tag ("1") and by duration tag
 * ("2"), all for the same steward title.
 */
public class StewardPagerFragmentAdapter extends FragmentPagerAdapter {
    private final String mTitle;
    private final String[] mTabTitles;

    public StewardPagerFragmentAdapter(FragmentManager fm, String title, String tab1, String tab2, String tab3) {
        super(fm);
        mTitle = title;
        mTabTitles = new String[]{tab1, tab2, tab3};
    }

    @Override
    public Fragment getItem(int position) {
        // The sign is the position itself: page 2 gets String.valueOf(2), "2", the duration tag
        // page, so the tab order must match the sign order.
        return StewardItemFragment.newInstance(mTitle, String.valueOf(position));
    }

    @Override
    public int getCount() {
        return mTabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabTitles[position];
    }
}
