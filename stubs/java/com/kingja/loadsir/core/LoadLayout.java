/* Stand-in for LoadSir (not served by any registry here): the FrameLayout that holds the content
 * view and shows either it or one callback page at a time. */
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoadLayout extends FrameLayout {

    private final View mContent;
    private final List<Callback> mCallbacks;
    private final Callback.OnReloadListener mOnReloadListener;
    private final Map<Class<? extends Callback>, View> mPages = new HashMap<>();

    LoadLayout(Context context, View content, List<Callback> callbacks,
            Callback.OnReloadListener onReloadListener) {
        super(context);
        mContent = content;
        mCallbacks = callbacks;
        mOnReloadListener = onReloadListener;
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows the page of callbackClass, or the content when it is null. */
    void show(Class<? extends Callback> callbackClass) {
        View page = callbackClass == null ? null : pageOf(callbackClass);
        for (View other : mPages.values()) {
            other.setVisibility(other == page ? VISIBLE : GONE);
        }
        mContent.setVisibility(page == null ? VISIBLE : GONE);
    }

    private View pageOf(Class<? extends Callback> callbackClass) {
        View page = mPages.get(callbackClass);
        if (page != null) {
            return page;
        }
        for (Callback callback : mCallbacks) {
            if (callback.getClass() == callbackClass) {
                page = callback.inflateView(getContext(), this);
                page.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnReloadListener != null) {
                            mOnReloadListener.onReload(v);
                        }
                    }
                });
                addView(page);
                mPages.put(callbackClass, page);
                return page;
            }
        }
        throw new IllegalArgumentException("The Callback (" + callbackClass.getName()
                + ") was not added to LoadSir");
    }
}
