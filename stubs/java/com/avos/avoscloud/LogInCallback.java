/* Stand-in for the LeanCloud storage SDK com.avos.avoscloud (not served by any registry here): receives the user of a login, on the main thread. */
package com.avos.avoscloud;

public abstract class LogInCallback<T extends AVUser> {

    public abstract void done(T user, AVException e);
}
