/* Stand-in for SmartRefreshLayout 1.0.x (not served by any registry here): the refresh layout as
 * its listeners receive it. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    boolean isRefreshing();

    boolean isLoading();

    void finishRefresh();

    void finishLoadmore();
}
