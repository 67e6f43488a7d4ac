/* Stand-in for LRecyclerView (not served by any registry here): called when the list is pulled
 * to refresh. */
package com.github.jdsjlzx.interfaces;

public interface OnRefreshListener {
    void onRefresh();
}
