/*
 * Activity options: an off-by-default title flag, switched on only by the chainable openTitle(),
 * plus the shared options.
 */
package com.jalnelix.shared.shared.base.options;

public class BaseActivityOptions extends BaseOptions<BaseActivityOptions> {

    private boolean isOpenTitle = false;

    public boolean isOpenTitle() {
        return isOpenTitle;
    }

    public BaseActivityOptions openTitle() {
        isOpenTitle = true;
        return this;
    }
}
