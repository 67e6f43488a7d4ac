/* Stand-in for OkGo 3.x (not served by any registry here): the cache mode; the stand-in has no cache, so only NO_CACHE exists. */
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
