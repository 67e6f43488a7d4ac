/* Stand-in for the LeanCloud storage SDK com.avos.avoscloud (not served by any registry here): a user (class "_User") of the
   in-process store. Login by phone number takes the last SMS code that AVOSCloud.requestSMSCodeInBackground sent to that
   number, creates the user (mobilePhoneNumber and username = the number) on first login, gives it a session token
   (kept under "sessionToken") and makes it the current user (held in memory until logOut). */
package com.avos.avoscloud;

import java.util.Collections;

public class AVUser extends AVObject {

    /**
     * Held only in memory, so the current user is gone after a process restart, unlike the SDK,
     * which keeps it on the device.
     */
    private static AVUser currentUser;

    public AVUser() {
        super();
    }

    public String getSessionToken() {
        return getString("sessionToken");
    }

    public static synchronized AVUser getCurrentUser() {
        return currentUser;
    }

    private static synchronized void setCurrentUser(AVUser user) {
        currentUser = user;
    }

    public static void logOut() {
        setCurrentUser(null);
    }

    /**
     * The code check and any user creation run synchronously on the calling thread against the
     * in-process store, and only the callback is posted to the main thread, where the SDK makes a
     * network request.
     */
    public static <T extends AVUser> void signUpOrLoginByMobilePhoneInBackground(String phone, String smsCode, Class<T> clazz,
                                                                                  final LogInCallback<T> callback) {
        T user = null;
        AVException error = null;
        synchronized (Store.class) {
            String sent = phone == null ? null : Store.SMS_CODES.get(phone);
            if (sent == null || !sent.equals(smsCode)) {
                error = new AVException(AVException.INVALID_SMS_CODE, "Invalid SMS code.");
            } else {
                Store.Row row = null;
                for (Store.Row r : Store.all("_User")) {
                    if (phone.equals(r.data.get("mobilePhoneNumber"))) {
                        row = r;
                        break;
                    }
                }
                if (row == null) {
                    row = Store.insert("_User", null);
                    row.data.put("mobilePhoneNumber", phone);
                    row.data.put("username", phone);
                }
                if (row.data.get("sessionToken") == null) {
                    row.data.put("sessionToken", Store.newId());
                }
                try {
                    user = clazz.newInstance();
                    user.fill(row, null, Collections.<String>emptySet(), "");
                    setCurrentUser(user);
                } catch (ReflectiveOperationException e) {
                    error = new AVException(AVException.OTHER_CAUSE, "Cannot create " + clazz.getName() + ": " + e);
                }
            }
        }
        deliver(callback, user, error);
    }

    public static void becomeWithSessionTokenInBackground(String token, final LogInCallback<AVUser> callback) {
        AVUser user = null;
        synchronized (Store.class) {
            for (Store.Row r : Store.all("_User")) {
                if (token != null && token.equals(r.data.get("sessionToken"))) {
                    user = (AVUser) AVObject.newInstance("_User");
                    user.fill(r, null, Collections.<String>emptySet(), "");
                    setCurrentUser(user);
                    break;
                }
            }
        }
        deliver(callback, user, user != null ? null : new AVException(AVException.USER_DOESNT_EXIST, "No user with this session token."));
    }

    private static <T extends AVUser> void deliver(final LogInCallback<T> callback, final T user, final AVException e) {
        Store.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.done(e == null ? user : null, e);
                }
            }
        });
    }
}
