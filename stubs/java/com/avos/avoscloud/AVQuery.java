/* Stand-in for the LeanCloud storage SDK com.avos.avoscloud (not served by any registry here): a query evaluated over the
   in-process store. Conditions are and-ed (an or-query matches when any of its queries does); pointers compare by
   objectId, numbers by value whatever their boxed type; missing values sort first; 100 results unless limit() says
   otherwise. Results come back as instances of the class registered for the class name. */
package com.avos.avoscloud;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AVQuery<T extends AVObject> {

    private static final int EQUAL = 0;
    private static final int NOT_EQUAL = 1;
    private static final int EXISTS = 2;
    private static final int DOES_NOT_EXIST = 3;
    private static final int MATCHES_QUERY = 4;

    final String className;
    /** Each condition is {key, operation, value}; values are in stored form (see Store). */
    private final List<Object[]> conditions = new ArrayList<>();
    private List<AVQuery<T>> ors;
    private final Set<String> includes = new HashSet<>();
    private Set<String> selectedKeys;
    private String orderKey;
    private boolean descending;
    private int limit = 100;
    private int skip;

    public AVQuery(String className) {
        this.className = className;
    }

    public static AVQuery<AVObject> getQuery(String className) {
        return new AVQuery<AVObject>(className);
    }

    public static <T extends AVObject> AVQuery<T> or(List<AVQuery<T>> queries) {
        if (queries == null || queries.isEmpty()) {
            throw new IllegalArgumentException("or() needs at least one query");
        }
        AVQuery<T> q = new AVQuery<T>(queries.get(0).className);
        q.ors = new ArrayList<>(queries);
        return q;
    }

    private AVQuery<T> where(String key, int op, Object value) {
        try {
            conditions.add(new Object[]{key, op, Store.toStored(value, false)});
        } catch (AVException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    public AVQuery<T> whereEqualTo(String key, Object value) {
        return where(key, EQUAL, value);
    }

    public AVQuery<T> whereNotEqualTo(String key, Object value) {
        return where(key, NOT_EQUAL, value);
    }

    public AVQuery<T> whereExists(String key) {
        return where(key, EXISTS, null);
    }

    public AVQuery<T> whereDoesNotExist(String key) {
        return where(key, DOES_NOT_EXIST, null);
    }

    public AVQuery<T> whereMatchesQuery(String key, AVQuery<?> query) {
        conditions.add(new Object[]{key, MATCHES_QUERY, query});
        return this;
    }

    public AVQuery<T> include(String key) {
        includes.add(key);
        return this;
    }

    public AVQuery<T> selectKeys(Collection<String> keys) {
        selectedKeys = new HashSet<>(keys);
        return this;
    }

    public AVQuery<T> orderByAscending(String key) {
        orderKey = key;
        descending = false;
        return this;
    }

    public AVQuery<T> orderByDescending(String key) {
        orderKey = key;
        descending = true;
        return this;
    }

    public AVQuery<T> limit(int limit) {
        this.limit = limit;
        return this;
    }

    public AVQuery<T> skip(int skip) {
        this.skip = skip;
        return this;
    }

    boolean matches(Store.Row row) {
        for (Object[] c : conditions) {
            Object value = Store.valueOf(row, (String) c[0]);
            boolean ok;
            switch ((Integer) c[1]) {
                case EQUAL:
                    ok = Store.same(value, c[2]);
                    break;
                case NOT_EQUAL:
                    ok = !Store.same(value, c[2]);
                    break;
                case EXISTS:
                    ok = value != null;
                    break;
                case DOES_NOT_EXIST:
                    ok = value == null;
                    break;
                default:
                    AVQuery<?> inner = (AVQuery<?>) c[2];
                    Store.Row target = value instanceof Store.Pointer && inner.className != null
                            && inner.className.equals(((Store.Pointer) value).className)
                            ? Store.find(inner.className, ((Store.Pointer) value).objectId) : null;
                    ok = target != null && inner.matches(target);
                    break;
            }
            if (!ok) {
                return false;
            }
        }
        if (ors != null) {
            for (AVQuery<T> q : ors) {
                if (q.matches(row)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    private List<T> find() {
        synchronized (Store.class) {
            List<Store.Row> rows = new ArrayList<>();
            for (Store.Row row : Store.all(className)) {
                if (matches(row)) {
                    rows.add(row);
                }
            }
            if (orderKey != null) {
                Collections.sort(rows, new Comparator<Store.Row>() {
                    @Override
                    public int compare(Store.Row a, Store.Row b) {
                        int c = Store.compare(Store.valueOf(a, orderKey), Store.valueOf(b, orderKey));
                        return descending ? -c : c;
                    }
                });
            }
            int from = Math.min(Math.max(skip, 0), rows.size());
            int to = limit < 0 ? rows.size() : Math.min(rows.size(), from + limit);
            List<T> out = new ArrayList<>();
            for (Store.Row row : rows.subList(from, to)) {
                AVObject o = AVObject.newInstance(className);
                o.fill(row, selectedKeys, includes, "");
                out.add((T) o);
            }
            return out;
        }
    }

    /**
     * The query runs here on the calling thread, holding the Store lock, before this method
     * returns, and only the callback is posted to the main thread, whereas the SDK sends the
     * request off the calling thread.
     */
    public void findInBackground(final FindCallback<T> callback) {
        final AVException e = Store.offline();
        final List<T> list = e == null ? find() : null;
        Store.post(new Runnable() {
            @Override
            public void run() {
                callback.done(list, e);
            }
        });
    }

    @SuppressWarnings("unchecked")
    public void getInBackground(String objectId, final GetCallback<T> callback) {
        T found = null;
        synchronized (Store.class) {
            Store.Row row = Store.find(className, objectId);
            if (row != null) {
                AVObject o = AVObject.newInstance(className);
                o.fill(row, selectedKeys, includes, "");
                found = (T) o;
            }
        }
        final AVException offline = Store.offline();
        final T object = offline == null ? found : null;
        final AVException e = offline != null ? offline : found != null ? null
                : new AVException(AVException.OBJECT_NOT_FOUND, "No " + className + " with objectId " + objectId);
        Store.post(new Runnable() {
            @Override
            public void run() {
                callback.done(object, e);
            }
        });
    }
}
