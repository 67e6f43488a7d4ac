/*
 * Nested-scroll coordinator built on ObservableScrollView. Callers register the header, the
 * content and the current inner scrollable view. On each ACTION_DOWN, onInterceptTouchEvent
 * decides whether the gesture belongs to the inner view, and that decision holds until the next
 * down. smoothScrollToSlow animates the outer scroll over a chosen time.
 */
package com.welneza.jiankangyuan.utils.uphidescrollview;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Scroll view whose header scrolls away first. Once it is gone (scrollY at least the header's
 * measured height), gestures that start on the content's inner scrollable view (the current
 * page's list) are left to that view instead of being taken by this one.
 */
public class XCUpHideScrollView extends ObservableScrollView {
    /**
     * Its measured height is the scroll distance beyond which the header counts as hidden.
     */
    private View mHeaderView;
    private View mContentView;
    /**
     * Replaced by callers, for example when the current page changes; while null, the whole
     * content view counts as the inner area.
     */
    private View mInnerScrollableView;
    /** Decided on ACTION_DOWN: whether this gesture belongs to the inner view. */
    private boolean mHandOver;

    public XCUpHideScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
    }

    public void setContentView(View contentView) {
        mContentView = contentView;
    }

    public void setContentInnerScrollableView(View innerScrollableView) {
        mInnerScrollableView = innerScrollableView;
    }

    /**
     * Like smoothScrollTo, but taking durationMs milliseconds.
     */
    public void smoothScrollToSlow(int x, int y, int durationMs) {
        // Stops a fling that may still be running before the animation takes over.
        smoothScrollBy(0, 0);
        // The animators call setScrollX and setScrollY on every frame, from the current offsets to
        // the target.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofInt("scrollX", getScrollX(), x),
                PropertyValuesHolder.ofInt("scrollY", getScrollY(), y));
        animator.setDuration(durationMs);
        animator.start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Decided once per gesture: MOVE and UP events reuse the flag, so a drag that starts
            // while the header shows keeps scrolling this view even after the header is gone.
            mHandOver = isHeaderHidden() && isOnInnerView(ev);
        }
        if (mHandOver) {
            // Returning false leaves the events to the child, so the inner list scrolls and this
            // view does not take the drag.
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private boolean isHeaderHidden() {
        // A header not yet measured (height 0) never counts as hidden, so before layout this view
        // keeps every gesture.
        return mHeaderView != null && mHeaderView.getMeasuredHeight() > 0
                && getScrollY() >= mHeaderView.getMeasuredHeight();
    }

    /**
     * Whether the touch lies on the inner scrollable view, or on the content while the current
     * page has no inner view yet.
     */
    private boolean isOnInnerView(MotionEvent ev) {
        View target = mInnerScrollableView != null ? mInnerScrollableView : mContentView;
        if (target == null || !target.isShown()) {
            return false;
        }
        // Compares screen coordinates, the raw event point against the view's on-screen rectangle,
        // so how deeply the target is nested does not matter. A view at (0, 300) sized 1080 by
        // 1500 accepts y from 300 up to 1799.
        int[] location = new int[2];
        target.getLocationOnScreen(location);
        float x = ev.getRawX();
        float y = ev.getRawY();
        return x >= location[0] && x < location[0] + target.getWidth()
                && y >= location[1] && y < location[1] + target.getHeight();
    }
}
