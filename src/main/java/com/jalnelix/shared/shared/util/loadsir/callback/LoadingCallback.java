/*
 * Gives LoadSir the layout resource it inflates over a registered target while the loading state
 * is shown.
 */
package com.jalnelix.shared.shared.util.loadsir.callback;

import com.kingja.loadsir.callback.Callback;
import com.jalnelix.shared.R;

/**
 * 加载中的Callback页面
 */
public class LoadingCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_loading;
    }
}
