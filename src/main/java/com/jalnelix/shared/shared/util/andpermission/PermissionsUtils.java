/*
 * Wraps AndPermission: requestPermission asks for one or more permission groups, shows the
 * library's rationale dialog when asked to, and on success or failure alike rechecks every group
 * before calling the listener. checkPermissions runs the same all-groups check without any UI. A
 * group counts only if hasPermission is true for it, and one missing group makes the whole result
 * false.
 */
package com.jalnelix.shared.shared.util.andpermission;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.List;

public class PermissionsUtils {

    /**
     * Receives the outcome of requestPermission; one of the two methods is called each time a
     * result comes back.
     */
    public interface PerListener {
        void hasPermissions();

        void noPermissions();
    }

    public static void requestPermission(final Activity activity, int requestCode, final PerListener listener, String[]... permissionsArray) {
        PermissionListener permissionListener = new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                // The callback's permission lists are ignored; onResult reads the current state of
                // every group instead.
                onResult(requestCode, activity, listener, permissionsArray);
            }

            @Override
            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                onResult(requestCode, activity, listener, permissionsArray);
            }
        };
        AndPermission.with(activity)
                .requestCode(requestCode)
                .permission(permissionsArray)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        AndPermission.rationaleDialog(activity, rationale).show();
                    }
                })
                .callback(permissionListener)
                .start();
    }

    private static void onResult(int requestCode, Activity activity, final PerListener listener, String[]... permissionsArray) {
        boolean isResult = true;
        // Once a group is missing the flag stays false, but the loop still checks the remaining
        // groups; with no groups passed the result is true.
        for (String[] array : permissionsArray) {
            boolean hasPermission = AndPermission.hasPermission(activity, array);
            if (isResult && hasPermission) {
                isResult = true;
            } else {
                isResult = false;
            }
        }
        if (isResult) {
            listener.hasPermissions();
        } else {
            // The settings dialog is shown before noPermissions is called, reusing the request
            // code.
            AndPermission.defaultSettingDialog(activity, requestCode).show();
            listener.noPermissions();
        }
    }

    public static boolean checkPermissions(Activity activity, String[]... permissionsArray) {
        boolean isResult = true;
        for (String[] array : permissionsArray) {
            boolean hasPermission = AndPermission.hasPermission(activity, array);
            if (isResult && hasPermission) {
                isResult = true;
            } else {
                isResult = false;
            }
        }
        return isResult;
    }
}
