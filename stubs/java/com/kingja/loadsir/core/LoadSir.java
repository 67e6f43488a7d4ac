/* Stand-in for LoadSir (not served by any registry here): holds the callbacks set up once by the
 * application and wraps an Activity's content or a View so state pages can replace it. */
package com.kingja.loadsir.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.kingja.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.List;

public class LoadSir {

    private static final LoadSir DEFAULT = new LoadSir();

    private List<Callback> mCallbacks = new ArrayList<>();
    private Class<? extends Callback> mDefaultCallback;

    public static LoadSir getDefault() {
        return DEFAULT;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    /**
     * target is an Activity (its content view is wrapped) or a View (wrapped, and put in its
     * parent's place when it has one). The default callback, if one was set, is shown at once.
     */
    public LoadService register(Object target, Callback.OnReloadListener onReloadListener) {
        View content;
        if (target instanceof Activity) {
            ViewGroup root = ((Activity) target).findViewById(android.R.id.content);
            content = root.getChildAt(0);
        } else if (target instanceof View) {
            content = (View) target;
        } else {
            throw new IllegalArgumentException("LoadSir target must be an Activity or a View");
        }
        ViewGroup parent = (ViewGroup) content.getParent();
        ViewGroup.LayoutParams lp = content.getLayoutParams();
        int index = parent == null ? -1 : parent.indexOfChild(content);
        if (parent != null) {
            parent.removeView(content);
        }
        LoadLayout loadLayout = new LoadLayout(content.getContext(), content,
                new ArrayList<>(mCallbacks), onReloadListener);
        if (parent != null) {
            parent.addView(loadLayout, index, lp);
        } else if (lp != null) {
            loadLayout.setLayoutParams(lp);
        }
        LoadService service = new LoadService(loadLayout);
        if (mDefaultCallback != null) {
            service.showCallback(mDefaultCallback);
        }
        return service;
    }

    public static class Builder {
        private final List<Callback> callbacks = new ArrayList<>();
        private Class<? extends Callback> defaultCallback;

        public Builder addCallback(Callback callback) {
            callbacks.add(callback);
            return this;
        }

        public Builder setDefaultCallback(Class<? extends Callback> callback) {
            defaultCallback = callback;
            return this;
        }

        /** Makes these the callbacks of LoadSir.getDefault(). */
        public void commit() {
            DEFAULT.mCallbacks = new ArrayList<>(callbacks);
            DEFAULT.mDefaultCallback = defaultCallback;
        }
    }
}
