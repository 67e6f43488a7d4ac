/*
 * LoadSir state whose view is inflated from R.layout.layout_empty, the layout onCreateView
 * returns.
 */
package com.jalnelix.shared.shared.util.loadsir.callback;

import com.kingja.loadsir.callback.Callback;
import com.jalnelix.shared.R;

/**
 * 数据为空的Callback页面
 */
public class EmptyCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_empty;
    }
}
