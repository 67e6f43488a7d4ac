/*
 * ViewPager that sizes itself to its tallest page when the parent allows any height. In that case
 * the measured height is the tallest child measured without a limit; otherwise ViewPager measures
 * normally.
 */
package com.welneza.jiankangyuan.utils.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewPager for the detail page. When its parent leaves the height open (e.g. inside a scroll
 * view) it takes the height of its tallest page instead of 0.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Each child is measured with the pager's width spec and an open height, so only
                // pages already instantiated count toward the height.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            // EXACTLY fixes the result: pages of 400 and 900 px give a 900 px pager, and with no
            // children it is 0.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
