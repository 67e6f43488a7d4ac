/*
 * Fragmentation-based fragment whose subclasses must expose their slidable view, with a protected
 * Context field.
 */
package com.welneza.jiankangyuan.utils.uphidescrollview;

import android.content.Context;
import android.view.View;

import me.yokeyword.fragmentation.SupportFragment;

public abstract class BaseListFragment extends SupportFragment {
    protected Context mContext;
    public abstract View getSlidableView();
}
