/* Stand-in for OkGo 3.x (not served by any registry here): where CookieJarImpl keeps cookies. */
package com.lzy.okgo.cookie.store;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public interface CookieStore {

    void saveCookie(HttpUrl url, List<Cookie> cookies);

    /** The unexpired cookies kept for the host of url. */
    List<Cookie> loadCookie(HttpUrl url);
}
