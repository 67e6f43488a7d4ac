/*
 * Pager listener that, while cards slide, scales and raises the outgoing and incoming cards in
 * step with the swipe. It also keeps a row of indicator dots in step with the selected page. The
 * constructor registers it with the ViewPager and builds one dot per adapter item, and
 * onPageSelected restyles the dots by page index, so the dot count must match the page count.
 * enableScaling animates the current card when scaling is switched on or off.
 */
package com.welneza.jiankangyuan.utils.pager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.welneza.jiankangyuan.R;

public class ShadowTransformer
    implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

  private ViewPager mViewPager;
  private CardAdapter mAdapter;
  /**
   * Offset from the previous scroll callback, compared with the new one to tell the swipe
   * direction. It starts at 0, so the first callback counts as moving forward.
   */
  private float mLastOffset;
  private boolean mScalingEnabled;
  private LinearLayout mBanner;

  public ShadowTransformer(ViewPager viewPager, CardAdapter adapter,LinearLayout zsq_banner,Context context) {
    mViewPager = viewPager;
    viewPager.addOnPageChangeListener(this);
    mAdapter = adapter;
    mBanner = zsq_banner;

    /**
     * 初始化小圆点
     */
    for(int i=0;i<adapter.getCount();i++){
      View v = new View(context);
      if(i == 0) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The width and height set here replace MATCH_PARENT and WRAP_CONTENT, giving fixed pixel
        // sizes: the first dot starts at 30 wide and the others at 20.
        layoutParams.width = 30;
        layoutParams.height = 20;
        layoutParams.setMargins(10, 10, 10, 10);
        v.setLayoutParams(layoutParams);
        v.setBackgroundResource(R.drawable.shape_tv);
      }else{
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.width = 20;
        layoutParams.height = 20;
        layoutParams.setMargins(10, 10, 10, 10);
        v.setLayoutParams(layoutParams);
        v.setBackgroundResource(R.drawable.shape_zs);
      }
      mBanner.addView(v);
    }
  }

  public void enableScaling(boolean enable) {
    // Animates only when the setting changes, to scale 1.2 or back to 1; the other cards are
    // scaled in onPageScrolled.
    if (mScalingEnabled && !enable) {
      // shrink main card
      CardView currentCard = mAdapter.getCardViewAt(mViewPager.getCurrentItem());
      if (currentCard != null) {
        currentCard.animate().scaleY(1);
        currentCard.animate().scaleX(1);
      }
    } else if (!mScalingEnabled && enable) {
      // grow main card
      CardView currentCard = mAdapter.getCardViewAt(mViewPager.getCurrentItem());
      if (currentCard != null) {
        currentCard.animate().scaleY(1.2f);
        currentCard.animate().scaleX(1.2f);
      }
    }

    mScalingEnabled = enable;
  }

  @Override
  public void transformPage(View page, float position) {

  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    float baseElevation = mAdapter.getBaseElevation();
    float realOffset;
    // Example going back from page 2 to page 1: position is 1 and the offset falls to 0.25, so
    // realOffset is 0.75, the current card is 2 and the next is 1. With scaling on, card 2 gets 1
    // + 0.2 × 0.25 = 1.05 and card 1 gets 1.15. With a base elevation of 2, card 2 gets 2 + 14 ×
    // 0.25 = 5.5 and card 1 gets 12.5.
    boolean goingLeft = mLastOffset > positionOffset;

      // If we're going backwards, onPageScrolled receives the last position
      // instead of the current one
      if (goingLeft) {
        realOffset = 1 - positionOffset;
      } else {
        realOffset = positionOffset;
      }

      int nextPosition;
      int realCurrentPosition;
      if (goingLeft) {
        realCurrentPosition = position + 1;
        nextPosition = position;
      } else {
        nextPosition = position + 1;
        realCurrentPosition = position;
      }

      // On the last page moving forward, position + 1 equals the count, so there is no next card
      // and nothing changes. Returning here also leaves mLastOffset as it was.
      if (nextPosition > mAdapter.getCount() - 1
          || realCurrentPosition > mAdapter.getCount() - 1) {
        return;
      }

      CardView currentCard = mAdapter.getCardViewAt(realCurrentPosition);
      if (currentCard != null) {
        if (mScalingEnabled) {
          currentCard.setScaleX((float) (1 + 0.2 * (1 - realOffset)));
          currentCard.setScaleY((float) (1 + 0.2 * (1 - realOffset)));
        }
        currentCard.setCardElevation((baseElevation + baseElevation
                * (7) * (1 - realOffset)));
        currentCard.setRadius(20);
      }

      CardView nextCard = mAdapter.getCardViewAt(nextPosition);
      if (nextCard != null) {
        if (mScalingEnabled) {
          nextCard.setScaleX((float) (1 + 0.2 * (realOffset)));
          nextCard.setScaleY((float) (1 + 0.2 * (realOffset)));
        }
        nextCard.setCardElevation((baseElevation + baseElevation
                * (7) * (realOffset)));
        nextCard.setRadius(20);
      }
    mLastOffset = positionOffset;

  }

  @Override
  public void onPageSelected(int position) {
    // Every dot is resized, not just the old and new ones, so each dot ends in the right state
    // whichever page was selected before.
    for(int i=0;i<mBanner.getChildCount();i++){
      if(i == position){
        ViewGroup.LayoutParams params = mBanner.getChildAt(i).getLayoutParams();
        params.width = 35;
        params.height = 20;
        mBanner.getChildAt(i).setLayoutParams(params);
        mBanner.getChildAt(i).setBackgroundResource(R.drawable.shape_tv);
      }else{
        ViewGroup.LayoutParams params = mBanner.getChildAt(i).getLayoutParams();
        params.width = 20;
        params.height = 20;
        mBanner.getChildAt(i).setLayoutParams(params);
        mBanner.getChildAt(i).setBackgroundResource(R.drawable.shape_zs);
      }
    }
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }

}
