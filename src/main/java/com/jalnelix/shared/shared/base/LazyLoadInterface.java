/*
 * Callbacks BaseFragment fires when its page is first shown, shown again or hidden.
 */
package com.jalnelix.shared.shared.base;

public interface LazyLoadInterface {

    void onUserFirstVisible();

    void onUserVisiible();

    void onUserInVisiible();
}
