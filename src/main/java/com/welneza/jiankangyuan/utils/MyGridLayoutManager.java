/*
 * Grid layout manager with a switch: while scrolling is disabled, canScrollVertically reports
 * false, so the RecyclerView ignores vertical drags and flings.
 */
package com.welneza.jiankangyuan.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * GridLayoutManager whose vertical scrolling can be switched off.
 */
public class MyGridLayoutManager extends GridLayoutManager {
    private boolean isScrollEnabled = true;

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setScrollEnabled(boolean flag) {
        isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // Both must hold, so a horizontal grid still reports false even when enabled.
        return isScrollEnabled && super.canScrollVertically();
    }
}
