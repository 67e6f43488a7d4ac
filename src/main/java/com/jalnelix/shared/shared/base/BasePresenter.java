/*
 * Presenters hold at most one view; attachView replaces any earlier view without detaching it, so
 * callbacks must test getView() for null.
 */
package com.jalnelix.shared.shared.base;

/**
 * Presenter base: holds the view between attachView and detachView; getView() is null after detach.
 */
public class BasePresenter<V extends BaseView> {

    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public V getView() {
        return view;
    }
}
