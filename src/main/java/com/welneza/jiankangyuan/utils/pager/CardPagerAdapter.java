/*
 * Pager adapter that builds each page in code as a CardView wrapping a center-cropped ImageView
 * loaded with Glide. Items are added with addCardItem before the adapter is used. mViews mirrors
 * mData by position and holds the live card of each instantiated page. The base elevation is taken
 * from the first card and caps every card's maximum elevation.
 */
package com.welneza.jiankangyuan.utils.pager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalnelix.shared.shared.util.glide.GlideApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of cards, each a CardView showing its CardItem's image. Keeps the CardView of every page
 * that is currently instantiated, for ShadowTransformer.
 */
public class CardPagerAdapter extends PagerAdapter implements CardAdapter {
    private final Context mContext;
    private final List<CardItem> mData = new ArrayList<>();
    /**
     * Parallel to mData: slot i holds page i's CardView while it is instantiated and null
     * otherwise, so getCardViewAt may return null.
     */
    private final List<CardView> mViews = new ArrayList<>();
    private float mBaseElevation;

    public CardPagerAdapter(Context context) {
        mContext = context;
    }

    public void addCardItem(CardItem item) {
        // Adds a null slot with each item so both lists stay the same size and mViews.set works by
        // position.
        mViews.add(null);
        mData.add(item);
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        // Throws IndexOutOfBoundsException for a position beyond the added items.
        return mViews.get(position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        CardView cardView = new CardView(mContext);
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cardView.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        GlideApp.with(mContext).load(mData.get(position).getImageUrl()).into(imageView);

        // Taken from the first card built, which has CardView's default elevation; if that is 0,
        // the next card tries again.
        if (mBaseElevation == 0) {
            mBaseElevation = cardView.getCardElevation();
        }
        // ShadowTransformer raises a card up to MAX_ELEVATION_FACTOR times the base elevation.
        cardView.setMaxCardElevation(mBaseElevation * MAX_ELEVATION_FACTOR);
        container.addView(cardView);
        // Registered so ShadowTransformer can reach the live card at this position.
        mViews.set(position, cardView);
        return cardView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Cleared when the pager destroys the page, so no stale view is handed out.
        mViews.set(position, null);
    }
}
