/*
 * Pager adapter that turns a list into banner pages. setData copies the items, getCount multiplies
 * them into virtual positions, and instantiateItem maps each position back to a real item,
 * inflates the subclass layout and lets convert fill it. The touch and click listeners report to
 * one optional OnPageTouchListener. BannerView reads getRealCount and LOOP_COUNT to place the
 * pager in the middle of the range.
 */
package com.welneza.jiankangyuan.utils.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalnelix.shared.shared.util.glide.GlideApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for BannerView. With more than one item the list is repeated LOOP_COUNT times, so
 * positions are virtual and the banner can scroll on in both directions; subclasses fill each
 * page in convert, and the touch listener gets the real index of a clicked item.
 */
public abstract class BannerBaseAdapter<T> extends PagerAdapter {
    /**
     * Repetitions of the list: with 3 items getCount is 3000, and BannerView starts at 3 * 500 =
     * 1500, which is real item 0, leaving 1500 pages each way.
     */
    static final int LOOP_COUNT = 1000;

    private final Context mContext;
    /**
     * Owned copy of the caller's list; setData replaces its contents rather than keeping the
     * caller's reference.
     */
    private final List<T> mData = new ArrayList<>();
    private OnPageTouchListener<T> mOnPageTouchListener;
    /** The page being filled by convert; setImage looks its views up here. */
    private View mConvertView;

    public BannerBaseAdapter(Context context) {
        mContext = context;
    }

    protected abstract int getLayoutResID();

    protected abstract void convert(View view, T data);

    /**
     * A null list empties the banner. notifyDataSetChanged then lets BannerView, which observes
     * this adapter, jump back to the start.
     */
    public void setData(List<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setOnPageTouchListener(OnPageTouchListener<T> listener) {
        mOnPageTouchListener = listener;
    }

    int getRealCount() {
        return mData.size();
    }

    @Override
    public int getCount() {
        // A single item is not repeated, so one page cannot be swiped into copies of itself. An
        // empty list gives 0 pages.
        return mData.size() > 1 ? mData.size() * LOOP_COUNT : mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are rebuilt whenever setData replaces the list.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Maps a virtual position back to the list: with 3 items, position 1501 gives 1501 % 3 =
        // 2. The pager only asks for items when getCount is above 0, so the modulo never divides
        // by zero.
        final int realPosition = position % mData.size();
        final T bean = mData.get(realPosition);
        View view = LayoutInflater.from(mContext).inflate(getLayoutResID(), container, false);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mOnPageTouchListener != null) {
                    // Reports press and release, for example so a listener can stop and restart
                    // auto-scroll while a finger rests on the banner.
                    switch (event.getActionMasked()) {
                        case MotionEvent.ACTION_DOWN:
                            mOnPageTouchListener.onPageDown();
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            mOnPageTouchListener.onPageUp();
                            break;
                        default:
                            break;
                    }
                }
                // Not consumed, so the click listener still sees the gesture.
                return false;
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPageTouchListener != null) {
                    // Passes the real index and item captured when the page was built, not the
                    // virtual position.
                    mOnPageTouchListener.onPageClick(realPosition, bean);
                }
            }
        });
        // Set only for the duration of convert, so setImage works only when called from convert.
        mConvertView = view;
        convert(view, bean);
        mConvertView = null;
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Loads url into the ImageView with id viewId of the page being converted.
     */
    protected void setImage(int viewId, String url) {
        // mConvertView is null outside convert, so a call from anywhere else throws
        // NullPointerException.
        ImageView imageView = (ImageView) mConvertView.findViewById(viewId);
        GlideApp.with(mContext).load(url).into(imageView);
    }

    public interface OnPageTouchListener<T> {
        void onPageClick(int position, T bean);

        void onPageDown();

        void onPageUp();
    }
}
