/*
 * WebView that sorts each scroll into one of three listener calls, checked in order: reached the
 * bottom, back at the top, or anything else. Scrolling is handled by the framework first, and the
 * callbacks are skipped when no listener is set.
 */
package com.welneza.jiankangyuan.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that tells its OnScrollChangeListener when the page has been scrolled to the bottom or
 * back to the top, and about every other scroll.
 */
public class NewWebView extends WebView {
    private OnScrollChangeListener mOnScrollChangeListener;

    public NewWebView(Context context) {
        super(context);
    }

    public NewWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        mOnScrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Without a listener the computation below is skipped.
        if (mOnScrollChangeListener == null) {
            return;
        }
        // Content height in view pixels; at the bottom it equals the view height plus scrollY.
        float contentHeight = getContentHeight() * getScale();
        // Within 1 px counts as the bottom, because the scaled content height is a float. 2000
        // content px at scale 1.5 is 3000, so a 1200 px view reports the end at scrollY 1800. The
        // end check comes first, so content no taller than the view reports end, not top, at
        // scrollY 0.
        if (Math.abs(contentHeight - (getHeight() + getScrollY())) < 1) {
            mOnScrollChangeListener.onPageEnd(l, t, oldl, oldt);
        } else if (getScrollY() == 0) {
            mOnScrollChangeListener.onPageTop(l, t, oldl, oldt);
        } else {
            mOnScrollChangeListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public interface OnScrollChangeListener {
        void onPageEnd(int l, int t, int oldl, int oldt);

        void onPageTop(int l, int t, int oldl, int oldt);

        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
