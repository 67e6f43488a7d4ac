/* Stand-in for the LeanCloud storage SDK com.avos.avoscloud (not served by any registry here): receives the result of a cloud function, on the main thread. */
package com.avos.avoscloud;

public abstract class FunctionCallback<T> {

    public abstract void done(T result, AVException e);
}
