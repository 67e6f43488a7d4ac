/*
 * ScrollView that forwards each scroll change to one optional listener after the framework has
 * handled it. A later setOnScrollListener replaces the earlier listener, and null turns reporting
 * off. XCUpHideScrollView builds on it.
 */
package com.welneza.jiankangyuan.utils.uphidescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports every scroll position change to its OnScrollChangedListener.
 */
public class ObservableScrollView extends ScrollView {
    private OnScrollChangedListener mOnScrollChangedListener;

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollChangedListener listener) {
        mOnScrollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // Calls super first, so the framework's own handling runs before the listener.
        super.onScrollChanged(x, y, oldX, oldY);
        if (mOnScrollChangedListener != null) {
            mOnScrollChangedListener.onScrollChanged(x, y, oldX, oldY);
        }
    }

    public interface OnScrollChangedListener {
        /**
         * x and y are the new scroll offsets in pixels, and oldX and oldY are the previous ones.
         */
        void onScrollChanged(int x, int y, int oldX, int oldY);
    }
}
