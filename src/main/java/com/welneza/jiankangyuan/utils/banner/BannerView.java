/*
 * Auto-scrolling banner pager. A main-thread handler reposts mScrollTask every INTERVAL ms to turn
 * one page forward. A DataSetObserver registered in setAdapter recentres the pager whenever the
 * adapter's data changes. startAutoScroll and stopAutoScroll switch the loop, and destruction must
 * be called when the view is done so the task and observer are released.
 */
package com.welneza.jiankangyuan.utils.banner;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager that turns to the next page every INTERVAL ms while auto-scroll is on. Page positions
 * are virtual (see BannerBaseAdapter); when data arrives the pager is put in the middle of the
 * virtual range, on the first real item.
 */
public class BannerView extends ViewPager {
    private static final long INTERVAL = 3000L;

    /**
     * Uses the main looper, so the scroll task runs on the UI thread whichever thread starts it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                // Virtual positions rarely run out: with 3 items and a start at 1500 that takes
                // 1500 turns. If they do, the pager jumps back to the middle without animation.
                int next = getCurrentItem() + 1;
                if (next < adapter.getCount()) {
                    setCurrentItem(next, true);
                } else {
                    moveToStart();
                }
            }
            // Reposts itself every time, even without an adapter, so the loop runs until
            // stopAutoScroll or destruction removes it.
            mHandler.postDelayed(this, INTERVAL);
        }
    };
    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Any data change, such as a setData call, recentres the pager on the first real item.
            moveToStart();
        }
    };
    private PagerAdapter mObservedAdapter;

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // Only one adapter is observed at a time; the old one is released first so its changes no
        // longer move this pager.
        if (mObservedAdapter != null) {
            mObservedAdapter.unregisterDataSetObserver(mDataSetObserver);
        }
        super.setAdapter(adapter);
        mObservedAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mDataSetObserver);
            moveToStart();
        }
    }

    private void moveToStart() {
        if (getAdapter() instanceof BannerBaseAdapter) {
            int realCount = ((BannerBaseAdapter<?>) getAdapter()).getRealCount();
            if (realCount > 1) {
                // Middle of the virtual range and a multiple of realCount, so it lands on real
                // item 0: 4 items give 4 * 500 = 2000. With one item or none the position is left
                // alone.
                setCurrentItem(realCount * (BannerBaseAdapter.LOOP_COUNT / 2), false);
            }
        }
    }

    public void startAutoScroll() {
        // Removing first keeps repeated starts from queuing a second task, which would double the
        // pace.
        mHandler.removeCallbacks(mScrollTask);
        mHandler.postDelayed(mScrollTask, INTERVAL);
    }

    public void stopAutoScroll() {
        mHandler.removeCallbacks(mScrollTask);
    }

    /**
     * Stops scrolling for good and lets go of the adapter's observer.
     */
    public void destruction() {
        stopAutoScroll();
        // Clears everything still queued on this view's handler.
        mHandler.removeCallbacksAndMessages(null);
        if (mObservedAdapter != null) {
            mObservedAdapter.unregisterDataSetObserver(mDataSetObserver);
            mObservedAdapter = null;
        }
    }
}
