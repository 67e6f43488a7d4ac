/*
 * Debounces clicks: a call within 500 ms of the previous call reports a double click, and every
 * call, reported or not, moves the shared static timestamp.
 */
package com.jalnelix.shared.shared.ctrl;

public class NoDoubleClickUtils {

    private static  final  int SPACE_TIME = 500;
    private  static long lastClickTime;

    public static void initLastClickTime() {
        // With 0 stored, the next call is far past 500 ms and returns false.
        lastClickTime = 0;
    }

    public static synchronized boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        boolean isClick2;

        if (currentTime - lastClickTime > SPACE_TIME) {
            isClick2 = false;
        } else {
            isClick2 = true;
        }

        lastClickTime = currentTime;
        return isClick2;
    }
}
