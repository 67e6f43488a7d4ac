/*
 * Vertical list layout manager with a switch: while scrolling is disabled, canScrollVertically
 * reports false, so the RecyclerView ignores vertical drags and flings.
 */
package com.welneza.jiankangyuan.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * LinearLayoutManager whose vertical scrolling can be switched off.
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {
    private boolean isScrollEnabled = true;

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean flag) {
        isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // Both must hold, so a horizontal layout still reports false even when enabled.
        return isScrollEnabled && super.canScrollVertically();
    }
}
