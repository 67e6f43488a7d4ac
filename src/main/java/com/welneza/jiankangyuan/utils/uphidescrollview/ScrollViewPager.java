/*
 * ViewPager with a setter for its layout height in pixels, used to size it from code.
 */
package com.welneza.jiankangyuan.utils.uphidescrollview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * ViewPager inside XCUpHideScrollView; its height is set from code to fill the scroll view below
 * the tabs.
 */
public class ScrollViewPager extends ViewPager {

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the layout height in pixels.
     */
    public void setHeight(int height) {
        // Needs existing layout params, so call it only once the view is inflated or added to a
        // parent; otherwise getLayoutParams is null. setLayoutParams then requests a new layout.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = height;
        setLayoutParams(params);
    }
}
