/* Stand-in for AndroidUtilCode 1.x (the only served version needs androidx): converts dp to pixels with the screen density. */
package com.blankj.utilcode.util;

public final class ConvertUtils {

    private ConvertUtils() {
    }

    public static int dp2px(float dpValue) {
        float density = Utils.getApp().getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
