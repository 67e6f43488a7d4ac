/* Stand-in for LoadSir (not served by any registry here): switches one registered target between
 * its content and the callback pages; calls from other threads run on the main thread. */
package com.kingja.loadsir.core;

import android.os.Handler;
import android.os.Looper;

import com.kingja.loadsir.callback.Callback;

public class LoadService {

    private final LoadLayout mLoadLayout;

    LoadService(LoadLayout loadLayout) {
        mLoadLayout = loadLayout;
    }

    public void showSuccess() {
        showCallback(null);
    }

    public void showCallback(final Class<? extends Callback> callback) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mLoadLayout.show(callback);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mLoadLayout.show(callback);
                }
            });
        }
    }

    /** The layout that now stands where the target's view was. */
    public LoadLayout getLoadLayout() {
        return mLoadLayout;
    }
}
