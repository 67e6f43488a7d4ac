/*
 * Supplies a pager with exactly two pages, titled title1 and title2, and each page is a new
 * DetailImagesFragment built from the same URL list. The list is held by reference, so it must be
 * filled before the pages are made.
 */
package com.welneza.jiankangyuan.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welneza.jiankangyuan.module.detail.view.DetailImagesFragment;

import java.util.ArrayList;

/**
 * The two tabs of the item detail page; both show the item's detail pictures.
 */
public class DetailFragmentAdapter extends FragmentPagerAdapter {
    private final ArrayList<String> mImageUrls;
    private final String[] mTitles;

    public DetailFragmentAdapter(FragmentManager fm, ArrayList<String> detailImageUrls, String title1, String title2) {
        super(fm);
        mImageUrls = detailImageUrls;
        mTitles = new String[]{title1, title2};
    }

    /**
     * position is ignored: positions 0 and 1 get identical content, and only the titles tell them
     * apart.
     */
    @Override
    public Fragment getItem(int position) {
        return DetailImagesFragment.newInstance(mImageUrls);
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    /**
     * Position 0 returns title1 and 1 returns title2; any other position throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
