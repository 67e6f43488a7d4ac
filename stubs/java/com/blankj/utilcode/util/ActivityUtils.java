/* Stand-in for AndroidUtilCode 1.x (the only served version needs androidx): starts an activity from the top activity, else from the application. */
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static void startActivity(Class<?> clz) {
        startActivity(null, clz);
    }

    public static void startActivity(Bundle extras, Class<?> clz) {
        Activity top = Utils.getTopActivity();
        Context context = top != null ? top : Utils.getApp();
        Intent intent = new Intent(context, clz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (top == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
