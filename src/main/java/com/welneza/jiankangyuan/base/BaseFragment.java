/*
 * Creates each fragment's presenter and view pair through the abstract factory methods and ties
 * the presenter's attachment to the fragment's lifetime rather than its view's.
 */
package com.welneza.jiankangyuan.base;

import android.os.Bundle;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Fragment base: the presenter is created and attached by the end of super.onActivityCreated,
 * because subclasses override onCreateView without calling super. It is detached on destroy.
 */
public abstract class BaseFragment<V extends BaseView, P extends BasePresenter<V>> extends SupportFragment {

    private P presneter;

    public abstract P createPresneter();

    public abstract V createView();

    public P getPresneter() {
        return presneter;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs again each time the view is rebuilt, for example on return from
        // the back stack; the check keeps the first presenter and the view attached with it.
        if (presneter == null) {
            presneter = createPresneter();
            presneter.attachView(createView());
        }
    }

    @Override
    public void onDestroy() {
        // Runs at fragment destroy, not onDestroyView, so the presenter outlives a view that is
        // torn down while the fragment stays on the back stack.
        if (presneter != null) {
            presneter.detachView();
            presneter = null;
        }
        super.onDestroy();
    }
}
