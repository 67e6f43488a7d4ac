/*
 * Shared base for option builders: the self-type B lets openMVP and openLoadSir return the
 * subclass, so BaseActivityOptions and BaseFragmentOptions calls chain without casts. Each open
 * method sets its flag and stores its object together; flags start false and nothing here clears
 * them.
 */
package com.jalnelix.shared.shared.base.options;

import android.support.annotation.NonNull;

import com.kingja.loadsir.callback.Callback;
import com.jalnelix.shared.shared.base.MvpInterface;

public class BaseOptions<B extends BaseOptions> {

    private MvpInterface mvpInterface;
    private boolean isOpenMVP = false;
    private boolean isOpenLoadSir = false;
    private Callback.OnReloadListener loadSirListener;

    public MvpInterface getMvpInterface() {
        return mvpInterface;
    }

    public boolean isOpenMVP() {
        return isOpenMVP;
    }

    public B openMVP(@NonNull MvpInterface mvpInterface) {
        isOpenMVP = true;
        this.mvpInterface = mvpInterface;
        // Unchecked cast; it holds when each subclass names itself as B, as both subclasses here
        // do.
        return (B) this;
    }

    public boolean isOpenLoadSir() {
        return isOpenLoadSir;
    }

    public Callback.OnReloadListener getLoadSirListener() {
        return loadSirListener;
    }

    public B openLoadSir(@NonNull Callback.OnReloadListener loadSirListener) {
        isOpenLoadSir = true;
        this.loadSirListener = loadSirListener;
        return (B) this;
    }
}
