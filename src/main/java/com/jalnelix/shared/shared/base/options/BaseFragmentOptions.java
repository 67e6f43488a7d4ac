/*
 * Fragment options that add lazy loading to the shared MVP and LoadSir options; openLazyLoading
 * switches the flag on and stores its callback in the same call.
 */
package com.jalnelix.shared.shared.base.options;

import android.support.annotation.NonNull;

import com.jalnelix.shared.shared.base.LazyLoadInterface;

public class BaseFragmentOptions extends BaseOptions<BaseFragmentOptions> {

    private LazyLoadInterface lazyLoadInterface;
    private boolean isOpenLazyLoading = false;

    /**
     * Returns null until openLazyLoading has been called.
     */
    public LazyLoadInterface getLazyLoadInterface() {
        return lazyLoadInterface;
    }

    public boolean isOpenLazyLoading() {
        return isOpenLazyLoading;
    }

    public BaseFragmentOptions openLazyLoading(@NonNull LazyLoadInterface lazyLoadInterface) {
        isOpenLazyLoading = true;
        this.lazyLoadInterface = lazyLoadInterface;
        return this;
    }
}
