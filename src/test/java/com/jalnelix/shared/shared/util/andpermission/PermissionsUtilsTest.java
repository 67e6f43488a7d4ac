/*
 * Runs the permission helper under Robolectric for a camera and storage request, once with both
 * granted up front and once with both refused through the permission library's own request
 * activity. The listener records each answer in order, so the assertions see which callback ran
 * and how often.
 */
package com.jalnelix.shared.shared.util.andpermission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.app.AppCompatActivity;

import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** PermissionsUtils asks for camera + storage and answers granted or denied. */
@RunWith(RobolectricTestRunner.class)
public class PermissionsUtilsTest {

    /**
     * A new list per test, since JUnit builds a fresh instance of the class for each test method.
     */
    private final List<String> answers = new ArrayList<>();
    private final PermissionsUtils.PerListener listener = new PermissionsUtils.PerListener() {
        public void hasPermissions() { answers.add("has"); }
        public void noPermissions() { answers.add("no"); }
    };

    private Activity host() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void grantedPermissionsAnswerAtOnce() {
        // Granting on the application before the activity exists makes the check pass, and the
        // answer arrives during requestPermission itself, with no looper idling.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.CAMERA);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.STORAGE);
        Activity activity = host();
        assertTrue(PermissionsUtils.checkPermissions(activity, Permission.CAMERA, Permission.STORAGE));
        PermissionsUtils.requestPermission(activity, 100, listener, Permission.CAMERA, Permission.STORAGE);
        assertEquals("[has]", answers.toString());
    }

    @Test
    public void deniedPermissionsOpenTheSettingsDialogAndAnswerNo() {
        Activity activity = host();
        assertFalse(PermissionsUtils.checkPermissions(activity, Permission.CAMERA, Permission.STORAGE));
        PermissionsUtils.requestPermission(activity, 100, listener, Permission.CAMERA, Permission.STORAGE);
        // The library's activity checks the rationale, then asks the system; the user denies.
        PermissionActivity asking = null;
        Intent next;
        // Each started intent is built into a PermissionActivity; one that finishes straight away
        // during setup is passed over until one stays open to ask the system.
        while (asking == null || asking.isFinishing()) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            asking = Robolectric.buildActivity(PermissionActivity.class, next).setup().get();
        }
        // Whatever the activity actually asked for is denied element by element, so the reply
        // matches its request.
        String[] asked = shadowOf(asking).getLastRequestedPermission().requestedPermissions;
        int[] denied = new int[asked.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        asking.onRequestPermissionsResult(1, asked, denied);
        assertEquals("[no]", answers.toString());
        // Besides the no answer, a denied request leaves a dialog showing, here the latest one
        // Robolectric tracked.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
