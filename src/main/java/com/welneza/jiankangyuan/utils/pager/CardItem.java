/*
 * Immutable value for one card: its index and image URL are fixed at construction, and only the
 * URL is read back.
 */
package com.welneza.jiankangyuan.utils.pager;

/**
 * One card of CardPagerAdapter: the banner's index in its source list and the image to show.
 */
public class CardItem {
    private final int mIndex;
    private final String mImageUrl;

    public CardItem(int index, String imageUrl) {
        mIndex = index;
        mImageUrl = imageUrl;
    }

    public String getImageUrl() {
        return mImageUrl;
    }
}
