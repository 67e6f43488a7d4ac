/*
 * LoadSir state whose view is inflated from R.layout.layout_error, the layout onCreateView
 * returns.
 */
package com.jalnelix.shared.shared.util.loadsir.callback;

import com.kingja.loadsir.callback.Callback;
import com.jalnelix.shared.R;

/**
 * 错误页面的Callback
 */
public class ErrorCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_error;
    }
}
