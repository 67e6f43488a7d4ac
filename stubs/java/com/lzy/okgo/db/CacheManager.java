/* Stand-in for OkGo 3.x (not served by any registry here): the response cache; the stand-in keeps none, so clearing always succeeds. */
package com.lzy.okgo.db;

public final class CacheManager {

    private static final CacheManager INSTANCE = new CacheManager();

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public boolean clear() {
        return true;
    }
}
