/* Stand-in for the LeanCloud storage SDK com.avos.avoscloud (not served by any registry here): receives the result list of a query, on the main thread. */
package com.avos.avoscloud;

import java.util.List;

public abstract class FindCallback<T extends AVObject> {

    public abstract void done(List<T> list, AVException e);
}
