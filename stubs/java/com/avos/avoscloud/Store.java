/* Stand-in for the LeanCloud storage SDK com.avos.avoscloud (not served by any registry here): the in-process store that
   replaces the server (rows by class name and objectId, saved files, SMS codes), the value forms it keeps, their JSON
   form (also the data file format, see AVOSCloud), and delivery of callbacks on the main thread. Lock: Store.class. */
package com.avos.avoscloud;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

final class Store {

    /** One stored object. Values are in stored form: String, Number, Boolean, Date, List, Map, AVGeoPoint, Pointer, AVFile. */
    static final class Row {
        final String className;
        final String objectId;
        final Map<String, Object> data = new LinkedHashMap<>();
        Date createdAt;
        Date updatedAt;

        Row(String className, String objectId) {
            this.className = className;
            this.objectId = objectId;
        }
    }

    /** A stored reference to another object. */
    static final class Pointer {
        final String className;
        final String objectId;

        Pointer(String className, String objectId) {
            this.className = className;
            this.objectId = objectId;
        }
    }

    private static final Map<String, Map<String, Row>> ROWS = new HashMap<>();
    static final Map<String, AVFile> FILES = new HashMap<>();
    static final Map<String, String> SMS_CODES = new HashMap<>();
    static Context context;

    private static final SecureRandom RANDOM = new SecureRandom();
    private static long lastTime;
    private static Handler handler;

    private Store() {
    }

    static synchronized void clear() {
        ROWS.clear();
        FILES.clear();
        SMS_CODES.clear();
    }

    static String newId() {
        byte[] b = new byte[12];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format(Locale.US, "%02x", x & 0xff));
        }
        return sb.toString();
    }

    static String newSmsCode() {
        return String.format(Locale.US, "%06d", RANDOM.nextInt(1000000));
    }

    /** The current time, strictly later than any time given before, so "newest first" follows save order. */
    static synchronized Date now() {
        long t = Math.max(System.currentTimeMillis(), lastTime + 1);
        lastTime = t;
        return new Date(t);
    }

    /** Hands the end of a save, delete or SMS request to its callback (if any), on the main thread. */
    static void deliver(final DoneCallback callback, final AVException e) {
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.done(e);
                }
            }
        });
    }

    /** The error a request ends with when the device has no connected network (as the app's ConnectivityManager tells), else null. */
    static AVException offline() {
        ConnectivityManager cm = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return cm == null || (info != null && info.isConnected()) ? null
                : new AVException(AVException.CONNECTION_FAILED, "Connection failed: no network.");
    }

    /** Runs r on the main thread, after the current call has returned. */
    static void post(Runnable r) {
        synchronized (Store.class) {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
        }
        handler.post(r);
    }

    static synchronized Row find(String className, String objectId) {
        Map<String, Row> rows = ROWS.get(className);
        return rows == null || objectId == null ? null : rows.get(objectId);
    }

    static synchronized Collection<Row> all(String className) {
        Map<String, Row> rows = ROWS.get(className);
        return rows == null ? Collections.<Row>emptyList() : new ArrayList<>(rows.values());
    }

    /** Adds a new row (a fresh objectId when objectId is null; a given one replaces the row with that id). */
    static synchronized Row insert(String className, String objectId) {
        Row row = new Row(className, objectId != null ? objectId : newId());
        row.createdAt = now();
        row.updatedAt = row.createdAt;
        Map<String, Row> rows = ROWS.get(className);
        if (rows == null) {
            rows = new LinkedHashMap<>();
            ROWS.put(className, rows);
        }
        rows.put(row.objectId, row);
        return row;
    }

    static synchronized boolean remove(String className, String objectId) {
        Map<String, Row> rows = ROWS.get(className);
        return rows != null && objectId != null && rows.remove(objectId) != null;
    }

    /** The value of key in a row; objectId, createdAt and updatedAt are the row's own. */
    static Object valueOf(Row row, String key) {
        if ("objectId".equals(key)) {
            return row.objectId;
        } else if ("createdAt".equals(key)) {
            return row.createdAt;
        } else if ("updatedAt".equals(key)) {
            return row.updatedAt;
        }
        return row.data.get(key);
    }

    /** Where saved files are copied: the app's files dir once AVOSCloud.initialize was called, else the temp dir. */
    static File fileDir() {
        File base = context != null ? context.getFilesDir() : new File(System.getProperty("java.io.tmpdir"));
        return new File(base, "avfiles");
    }

    /** A value as the app holds it to its stored form. With save, unsaved objects and file data are saved first. */
    static Object toStored(Object v, boolean save) throws AVException {
        if (v instanceof AVObject) {
            AVObject o = (AVObject) v;
            if (save && o.objectId == null) {
                o.save();
            }
            return new Pointer(o.className, o.objectId);
        } else if (v instanceof AVFile) {
            AVFile f = (AVFile) v;
            if (save && f.objectId == null && f.url == null) {
                f.save();
            }
            return f.copy();
        } else if (v instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object e : (List<?>) v) {
                out.add(toStored(e, save));
            }
            return out;
        } else if (v instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                out.put(String.valueOf(e.getKey()), toStored(e.getValue(), save));
            }
            return out;
        } else if (v instanceof Date) {
            return new Date(((Date) v).getTime());
        }
        return v;
    }

    /** A stored value to what the app gets: pointers become objects, filled from their rows when path is included. */
    static Object toLive(Object v, String path, Set<String> includes) {
        if (v instanceof Pointer) {
            Pointer p = (Pointer) v;
            AVObject o = AVObject.newInstance(p.className);
            o.objectId = p.objectId;
            Row row = includes.contains(path) ? find(p.className, p.objectId) : null;
            if (row != null) {
                o.fill(row, null, includes, path + ".");
            }
            return o;
        } else if (v instanceof AVFile) {
            return ((AVFile) v).copy();
        } else if (v instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object e : (List<?>) v) {
                out.add(toLive(e, path, includes));
            }
            return out;
        } else if (v instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                out.put(String.valueOf(e.getKey()), toLive(e.getValue(), path + "." + e.getKey(), includes));
            }
            return out;
        } else if (v instanceof Date) {
            return new Date(((Date) v).getTime());
        }
        return v;
    }

    /** A stored value to its JSON form (typed objects for pointers, dates, files and geo points). */
    static Object toJson(Object v) {
        if (v instanceof Pointer) {
            JSONObject o = typed("Pointer");
            o.put("className", ((Pointer) v).className);
            o.put("objectId", ((Pointer) v).objectId);
            return o;
        } else if (v instanceof Date) {
            JSONObject o = typed("Date");
            o.put("iso", formatDate((Date) v));
            return o;
        } else if (v instanceof AVFile) {
            AVFile f = (AVFile) v;
            JSONObject o = typed("File");
            o.put("name", f.name);
            o.put("url", f.url);
            o.put("objectId", f.objectId);
            return o;
        } else if (v instanceof AVGeoPoint) {
            JSONObject o = typed("GeoPoint");
            o.put("latitude", ((AVGeoPoint) v).getLatitude());
            o.put("longitude", ((AVGeoPoint) v).getLongitude());
            return o;
        } else if (v instanceof List) {
            JSONArray a = new JSONArray();
            for (Object e : (List<?>) v) {
                a.add(toJson(e));
            }
            return a;
        } else if (v instanceof Map) {
            JSONObject o = new JSONObject(true);
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                o.put(String.valueOf(e.getKey()), toJson(e.getValue()));
            }
            return o;
        }
        return v;
    }

    private static JSONObject typed(String type) {
        JSONObject o = new JSONObject(true);
        o.put("__type", type);
        return o;
    }

    /** JSON (as fastjson parses it) to stored form. With registerFiles, each file gets an objectId if it has none and is registered. */
    static Object fromJson(Object v, boolean registerFiles) {
        if (v instanceof Map) {
            Map<?, ?> m = (Map<?, ?>) v;
            Object type = m.get("__type");
            if ("Pointer".equals(type)) {
                return new Pointer(string(m.get("className")), string(m.get("objectId")));
            } else if ("Date".equals(type)) {
                return parseDate(string(m.get("iso")));
            } else if ("File".equals(type)) {
                AVFile f = new AVFile(string(m.get("name")), string(m.get("url")), null);
                f.objectId = string(m.get("objectId"));
                if (registerFiles) {
                    if (f.objectId == null) {
                        f.objectId = newId();
                    }
                    synchronized (Store.class) {
                        FILES.put(f.objectId, f.copy());
                    }
                }
                return f;
            } else if ("GeoPoint".equals(type)) {
                return new AVGeoPoint(((Number) m.get("latitude")).doubleValue(), ((Number) m.get("longitude")).doubleValue());
            }
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : m.entrySet()) {
                out.put(String.valueOf(e.getKey()), fromJson(e.getValue(), registerFiles));
            }
            return out;
        } else if (v instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object e : (List<?>) v) {
                out.add(fromJson(e, registerFiles));
            }
            return out;
        } else if (v instanceof BigDecimal) {
            return ((BigDecimal) v).doubleValue();
        } else if (v instanceof BigInteger) {
            return ((BigInteger) v).longValue();
        }
        return v;
    }

    private static String string(Object v) {
        return v == null ? null : v.toString();
    }

    /** Equality of a stored value and a query value (both in stored form): pointers by objectId, numbers by value. */
    static boolean same(Object a, Object b) {
        if (a == null || b == null) {
            return a == b;
        } else if (a instanceof Pointer && b instanceof Pointer) {
            return ((Pointer) a).objectId != null && ((Pointer) a).objectId.equals(((Pointer) b).objectId);
        } else if (a instanceof Number && b instanceof Number) {
            return compareNumbers((Number) a, (Number) b) == 0;
        } else if (a instanceof Date && b instanceof Date) {
            return ((Date) a).getTime() == ((Date) b).getTime();
        } else if (a instanceof AVFile && b instanceof AVFile) {
            return String.valueOf(((AVFile) a).url).equals(((AVFile) b).url);
        }
        return a.equals(b);
    }

    /** Order of two stored values for sorting; missing values come first. */
    @SuppressWarnings("unchecked")
    static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        } else if (a instanceof Number && b instanceof Number) {
            return compareNumbers((Number) a, (Number) b);
        } else if (a instanceof Date && b instanceof Date) {
            return ((Date) a).compareTo((Date) b);
        } else if (a instanceof Comparable && a.getClass() == b.getClass()) {
            return ((Comparable<Object>) a).compareTo(b);
        }
        return 0;
    }

    private static int compareNumbers(Number a, Number b) {
        if (isIntegral(a) && isIntegral(b)) {
            return Long.compare(a.longValue(), b.longValue());
        }
        return Double.compare(a.doubleValue(), b.doubleValue());
    }

    private static boolean isIntegral(Number n) {
        return n instanceof Integer || n instanceof Long || n instanceof Short || n instanceof Byte;
    }

    static String formatDate(Date d) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(d);
    }

    /** Parses an ISO 8601 date such as 2026-01-02T03:04:05.000Z (milliseconds optional, Z or an offset). */
    static Date parseDate(String iso) {
        if (iso != null) {
            for (String pattern : new String[]{"yyyy-MM-dd'T'HH:mm:ss.SSSX", "yyyy-MM-dd'T'HH:mm:ssX"}) {
                try {
                    return new SimpleDateFormat(pattern, Locale.US).parse(iso);
                } catch (ParseException ignored) {
                    // try the next form
                }
            }
        }
        throw new IllegalArgumentException("Not an ISO 8601 date: " + iso);
    }
}
