/* Stand-in for SmartRefreshLayout 1.0.x (not served by any registry here): a FrameLayout around
 * one content view that starts a refresh when pulled down at the top of its content and a
 * load-more when pulled up at the bottom (or through autoRefresh()/autoLoadmore()). */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private boolean mRefreshing;
    private boolean mLoading;
    private float mDownY;
    private boolean mDownAtTop;
    private boolean mDownAtBottom;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
    }

    @Override
    public boolean isRefreshing() {
        return mRefreshing;
    }

    @Override
    public boolean isLoading() {
        return mLoading;
    }

    @Override
    public void finishRefresh() {
        // Clears the flag at once, whereas the library first closes its header with an animation.
        mRefreshing = false;
    }

    @Override
    public void finishLoadmore() {
        mLoading = false;
    }

    /** Starts a refresh as a pull-down would, unless a refresh or load-more is running. */
    public boolean autoRefresh() {
        if (mRefreshing || mLoading || mRefreshListener == null) {
            return false;
        }
        mRefreshing = true;
        mRefreshListener.onRefresh(this);
        return true;
    }

    /** Starts a load-more as a pull-up would, unless a refresh or load-more is running. */
    public boolean autoLoadmore() {
        if (mRefreshing || mLoading || mLoadmoreListener == null) {
            return false;
        }
        mLoading = true;
        mLoadmoreListener.onLoadmore(this);
        return true;
    }

    /** Watches the gesture without taking it from the content. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownY = ev.getY();
                    mDownAtTop = !content.canScrollVertically(-1);
                    mDownAtBottom = !content.canScrollVertically(1);
                    break;
                // A pull counts only on release and only past four touch slops; the library
                // instead drags the content and shows its header while the finger moves, but here
                // nothing moves.
                case MotionEvent.ACTION_UP:
                    float dy = ev.getY() - mDownY;
                    float slop = 4 * ViewConfiguration.get(getContext()).getScaledTouchSlop();
                    if (dy > slop && mDownAtTop && !content.canScrollVertically(-1)) {
                        autoRefresh();
                    } else if (dy < -slop && mDownAtBottom && !content.canScrollVertically(1)) {
                        autoLoadmore();
                    }
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
