/* Stand-in for OkGo 3.x (not served by any registry here): request parameters; a key may carry several values. */
package com.lzy.okgo.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HttpParams {

    public final LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();

    /** Replaces the values of key unless isReplace is given as false, which adds one more value. */
    public void put(String key, String value, boolean... isReplace) {
        if (key == null) {
            return;
        }
        boolean replace = isReplace == null || isReplace.length == 0 || isReplace[0];
        List<String> values = urlParamsMap.get(key);
        if (values == null || replace) {
            values = new ArrayList<>();
            urlParamsMap.put(key, values);
        }
        // A null value is stored here as an empty string, where the library skips the put for a
        // null value.
        values.add(value == null ? "" : value);
    }

    /** Copies every key of params, replacing the values already held for it. */
    public void put(HttpParams params) {
        if (params == null) {
            return;
        }
        for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
            urlParamsMap.put(e.getKey(), new ArrayList<>(e.getValue()));
        }
    }
}
