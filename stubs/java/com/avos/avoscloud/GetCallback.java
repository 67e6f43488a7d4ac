/* Stand-in for the LeanCloud storage SDK com.avos.avoscloud (not served by any registry here): receives the object fetched by a query, on the main thread. */
package com.avos.avoscloud;

public abstract class GetCallback<T extends AVObject> {

    public abstract void done(T object, AVException e);
}
