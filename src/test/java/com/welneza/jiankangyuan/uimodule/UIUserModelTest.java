/*
 * Tests the phone sign-in that login relies on and the customer lookup by user id. The SMS code is
 * read back from the "SMS" log, and UIUserModel signs in with it. Signing in twice must yield one
 * and the same user, and the _User table must hold one row for that number. A shared callback
 * appends the object and then the error on every call, so each call fills two consecutive result
 * slots.
 */
package com.welneza.jiankangyuan.uimodule;

import android.os.Looper;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.welneza.jiankangyuan.utils.http.HttpHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The sign-in by phone and the customer lookup by user that the login rests on. */
@RunWith(RobolectricTestRunner.class)
public class UIUserModelTest {

    /**
     * Call n fills index 2n with the object and 2n + 1 with the error.
     */
    private final List<Object> results = new ArrayList<>();

    private final HttpHelper.Callback callback = new HttpHelper.Callback() {
        @Override
        public void onResult(Object obj, Exception e) {
            results.add(obj);
            results.add(e);
        }
    };

    @Before
    public void load() throws Exception {
        // Each test starts from the login fixture.
        AVOSCloud.resetData();
        AVOSCloud.loadData(new InputStreamReader(getClass().getResourceAsStream("/login/data.json"), "UTF-8"));
    }

    private void signIn(String phone) {
        AVOSCloud.requestSMSCodeInBackground(phone, null);
        // Only lines tagged "SMS" are searched, and the newest one is taken.
        List<ShadowLog.LogItem> sms = ShadowLog.getLogsForTag("SMS");
        String line = sms.get(sms.size() - 1).msg;
        // The code is the text after the line's last space.
        new UIUserModel().signUpOrLoginByMobilePhone(phone, line.substring(line.lastIndexOf(' ') + 1), callback);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void secondLoginReusesTheSameUser() throws Exception {
        signIn("13900000000");
        AVUser.logOut();
        signIn("13900000000");
        // Index 0 holds the first sign-in's user and index 2 the second's.
        String first = ((UIUser) results.get(0)).getObjectId();
        assertEquals(first, ((UIUser) results.get(2)).getObjectId());
        // The second sign-in also became the current user.
        assertEquals(first, AVUser.getCurrentUser().getObjectId());
        AVQuery<AVUser> users = new AVQuery<>("_User");
        users.whereEqualTo("mobilePhoneNumber", "13900000000");
        users.findInBackground(new FindCallback<AVUser>() {
            @Override
            public void done(List<AVUser> list, AVException e) {
                results.add(list.size());
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // The two sign-ins filled indexes 0 to 3, so the count of users with that number lands at
        // index 4.
        assertEquals(1, results.get(4));
    }

    @Test
    public void customerLookupIsByUser() {
        UICustomerModel model = new UICustomerModel();
        // User u2 has exactly one customer, c2.
        model.getUserCustomerByObjectID("u2", callback);
        // No customer belongs to u9.
        model.getUserCustomerByObjectID("u9", callback);
        shadowOf(Looper.getMainLooper()).idle();
        // The indexes assume the callbacks arrive in call order: u2's at 0 and 1, u9's at 2 and 3.
        List<?> found = (List<?>) results.get(0);
        assertEquals(1, found.size());
        assertEquals("c2", ((UICustomerBean) found.get(0)).getObjectID());
        assertEquals("李四", ((UICustomerBean) found.get(0)).getUser_name());
        assertNull(results.get(2));
        // For u9 there is neither a list nor an error; both slots are null.
        assertNull(results.get(3));
    }
}
