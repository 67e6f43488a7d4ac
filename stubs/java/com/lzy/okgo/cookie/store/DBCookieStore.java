/* Stand-in for OkGo 3.x (not served by any registry here): keeps cookies per host in memory, and persistent ones in SharedPreferences so they outlive the process. */
package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class DBCookieStore implements CookieStore {

    private final SharedPreferences prefs;
    private final Map<String, List<Cookie>> cookies = new HashMap<>();

    public DBCookieStore(Context context) {
        prefs = context.getSharedPreferences("okgo_cookie", Context.MODE_PRIVATE);
    }

    @Override
    public synchronized void saveCookie(HttpUrl url, List<Cookie> newCookies) {
        List<Cookie> kept = hostCookies(url);
        long now = System.currentTimeMillis();
        for (Cookie cookie : newCookies) {
            for (Iterator<Cookie> it = kept.iterator(); it.hasNext(); ) {
                Cookie old = it.next();
                if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                        && old.path().equals(cookie.path())) {
                    it.remove();
                }
            }
            if (cookie.expiresAt() > now) {
                kept.add(cookie);
            }
        }
        StringBuilder persisted = new StringBuilder();
        for (Cookie cookie : kept) {
            if (cookie.persistent()) {
                persisted.append(cookie.toString()).append('\n');
            }
        }
        prefs.edit().putString(url.host(), persisted.toString()).apply();
    }

    @Override
    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        return new ArrayList<>(hostCookies(url));
    }

    /** The live list for the host, read from the preferences the first time, without expired cookies. */
    private List<Cookie> hostCookies(HttpUrl url) {
        List<Cookie> list = cookies.get(url.host());
        if (list == null) {
            list = new ArrayList<>();
            String saved = prefs.getString(url.host(), "");
            for (String line : saved.split("\n")) {
                Cookie cookie = line.isEmpty() ? null : Cookie.parse(url, line);
                if (cookie != null) {
                    list.add(cookie);
                }
            }
            cookies.put(url.host(), list);
        }
        long now = System.currentTimeMillis();
        for (Iterator<Cookie> it = list.iterator(); it.hasNext(); ) {
            if (it.next().expiresAt() <= now) {
                it.remove();
            }
        }
        return list;
    }
}
