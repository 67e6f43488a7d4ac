/*
 * Factory BaseActivity and BaseFragment use to build their view and presenter.
 */
package com.jalnelix.shared.shared.base;

public interface MvpInterface<V extends BaseView, P extends BasePresenter<V>> {

    V createView();

    P createPresneter();
}
