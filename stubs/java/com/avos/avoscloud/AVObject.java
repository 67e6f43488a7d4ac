/* Stand-in for the LeanCloud storage SDK com.avos.avoscloud (not served by any registry here): an object of a cloud class,
   kept as key/value data and saved to, deleted from and read back from the in-process store (see Store). Registered
   subclasses (@AVClassName) come back from queries as instances of that subclass. Parcelable: a parcel carries the Java
   class, class name, objectId, dates and the data (in the JSON form of Store.toJson; included pointers come back as bare
   pointers). */
package com.avos.avoscloud;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AVObject implements Parcelable {

    private static final Map<String, Class<? extends AVObject>> SUBCLASSES = new HashMap<>();

    static {
        SUBCLASSES.put("_User", AVUser.class);
    }

    String className;
    String objectId;
    Date createdAt;
    Date updatedAt;
    final Map<String, Object> data = new LinkedHashMap<>();
    /** Keys put since the object was last saved or read; saving an existing object writes only these. */
    private final Set<String> dirty = new HashSet<>();

    public AVObject() {
        className = classNameOf(getClass());
    }

    public AVObject(String className) {
        this.className = className;
    }

    public AVObject(Parcel in) {
        in.readString();
        className = in.readString();
        objectId = in.readString();
        long created = in.readLong();
        long updated = in.readLong();
        createdAt = created < 0 ? null : new Date(created);
        updatedAt = updated < 0 ? null : new Date(updated);
        Map<?, ?> stored = (Map<?, ?>) Store.fromJson(JSON.parseObject(in.readString()), false);
        for (Map.Entry<?, ?> e : stored.entrySet()) {
            data.put(String.valueOf(e.getKey()), Store.toLive(e.getValue(), "", Collections.<String>emptySet()));
        }
    }

    public static final Parcelable.Creator<AVObject> CREATOR = new Parcelable.Creator<AVObject>() {
        @Override
        public AVObject createFromParcel(Parcel in) {
            int start = in.dataPosition();
            String javaClass = in.readString();
            in.setDataPosition(start);
            try {
                Class<?> c = Class.forName(javaClass, true, AVObject.class.getClassLoader());
                return (AVObject) c.getConstructor(Parcel.class).newInstance(in);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot restore " + javaClass + " from a parcel: it needs a public (Parcel) constructor", e);
            }
        }

        @Override
        public AVObject[] newArray(int size) {
            return new AVObject[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(getClass().getName());
        out.writeString(className);
        out.writeString(objectId);
        out.writeLong(createdAt == null ? -1 : createdAt.getTime());
        out.writeLong(updatedAt == null ? -1 : updatedAt.getTime());
        try {
            out.writeString(JSON.toJSONString(Store.toJson(Store.toStored(data, false))));
        } catch (AVException e) {
            throw new IllegalStateException(e);
        }
    }

    static String classNameOf(Class<?> c) {
        AVClassName name = c.getAnnotation(AVClassName.class);
        if (name != null) {
            return name.value();
        }
        return AVUser.class.isAssignableFrom(c) ? "_User" : null;
    }

    /** A new, empty object of the class registered for className, or a plain AVObject. */
    static AVObject newInstance(String className) {
        Class<? extends AVObject> c;
        synchronized (SUBCLASSES) {
            c = SUBCLASSES.get(className);
        }
        AVObject o = null;
        if (c != null) {
            try {
                o = c.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Registered class " + c.getName() + " needs a public no-arg constructor", e);
            }
        }
        if (o == null) {
            o = new AVObject(className);
        }
        o.className = className;
        return o;
    }

    /** Takes a stored row's id, dates and data (only the selected keys when selected is not null). */
    void fill(Store.Row row, Collection<String> selected, Set<String> includes, String prefix) {
        objectId = row.objectId;
        createdAt = row.createdAt;
        updatedAt = row.updatedAt;
        data.clear();
        dirty.clear();
        for (Map.Entry<String, Object> e : row.data.entrySet()) {
            if (selected == null || selected.contains(e.getKey())) {
                data.put(e.getKey(), Store.toLive(e.getValue(), prefix + e.getKey(), includes));
            }
        }
    }

    public static <T extends AVObject> void registerSubclass(Class<T> clazz) {
        String name = classNameOf(clazz);
        if (name == null) {
            throw new IllegalArgumentException(clazz.getName() + " has no @AVClassName");
        }
        synchronized (SUBCLASSES) {
            SUBCLASSES.put(name, clazz);
        }
    }

    public static <T extends AVObject> AVQuery<T> getQuery(Class<T> clazz) {
        return new AVQuery<T>(classNameOf(clazz));
    }

    public static <T extends AVObject> T createWithoutData(Class<T> clazz, String objectId) throws AVException {
        T o;
        try {
            o = clazz.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new AVException(AVException.OTHER_CAUSE, "Cannot create " + clazz.getName() + ": " + e);
        }
        o.objectId = objectId;
        return o;
    }

    public static AVObject createWithoutData(String className, String objectId) {
        AVObject o = newInstance(className);
        o.objectId = objectId;
        return o;
    }

    public String getObjectId() {
        return objectId;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void put(String key, Object value) {
        data.put(key, value);
        dirty.add(key);
    }

    Object get(String key) {
        if ("objectId".equals(key)) {
            return objectId;
        } else if ("createdAt".equals(key)) {
            return createdAt;
        } else if ("updatedAt".equals(key)) {
            return updatedAt;
        }
        return data.get(key);
    }

    public String getString(String key) {
        Object v = get(key);
        return v instanceof String ? (String) v : null;
    }

    public int getInt(String key) {
        Object v = get(key);
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    public double getDouble(String key) {
        Object v = get(key);
        return v instanceof Number ? ((Number) v).doubleValue() : 0;
    }

    public boolean getBoolean(String key) {
        Object v = get(key);
        return v instanceof Boolean && (Boolean) v;
    }

    public Date getDate(String key) {
        Object v = get(key);
        return v instanceof Date ? (Date) v : null;
    }

    public List getList(String key) {
        Object v = get(key);
        return v instanceof List ? (List) v : null;
    }

    /** A JSON object value (or a string holding one) as org.json; null otherwise. */
    public JSONObject getJSONObject(String key) {
        Object v = get(key);
        try {
            if (v instanceof Map) {
                return new JSONObject(JSON.toJSONString(Store.toJson(Store.toStored(v, false))));
            } else if (v instanceof String && ((String) v).trim().startsWith("{")) {
                return new JSONObject((String) v);
            }
        } catch (JSONException | AVException e) {
            return null;
        }
        return null;
    }

    public AVGeoPoint getAVGeoPoint(String key) {
        Object v = get(key);
        return v instanceof AVGeoPoint ? (AVGeoPoint) v : null;
    }

    @SuppressWarnings("unchecked")
    public <T extends AVFile> T getAVFile(String key) {
        Object v = get(key);
        return v instanceof AVFile ? (T) v : null;
    }

    /** The object under key as an instance of clazz (a pointer of another Java class is copied into one). */
    public <T extends AVObject> T getAVObject(String key, Class<T> clazz) throws Exception {
        Object v = get(key);
        if (v == null || clazz.isInstance(v)) {
            return clazz.cast(v);
        }
        if (!(v instanceof AVObject)) {
            throw new ClassCastException(key + " holds a " + v.getClass().getName() + ", not an object");
        }
        AVObject src = (AVObject) v;
        T o = clazz.newInstance();
        o.className = src.className;
        o.objectId = src.objectId;
        o.createdAt = src.createdAt;
        o.updatedAt = src.updatedAt;
        o.data.putAll(src.data);
        return o;
    }

    public <T extends AVUser> T getAVUser(String key, Class<T> clazz) throws Exception {
        return getAVObject(key, clazz);
    }

    /**
     * The write goes to the in-process store on the calling thread before the callback is handed
     * to Store.deliver, unlike the SDK, which sends the save to the server in the background.
     */
    public void saveInBackground(final SaveCallback callback) {
        AVException error = null;
        try {
            save();
        } catch (AVException e) {
            error = e;
        }
        Store.deliver(callback, error);
    }

    /** Creates the row (all data) or updates it (the keys put since the last save or read). */
    void save() throws AVException {
        synchronized (Store.class) {
            if (className == null) {
                throw new AVException(AVException.OTHER_CAUSE, "Object has no class name");
            }
            Store.Row row = null;
            if (objectId != null) {
                row = Store.find(className, objectId);
                if (row == null) {
                    throw new AVException(AVException.OBJECT_NOT_FOUND, "No " + className + " with objectId " + objectId);
                }
            }
            Map<String, Object> values = new LinkedHashMap<>();
            for (String key : row == null ? data.keySet() : dirty) {
                values.put(key, Store.toStored(data.get(key), true));
            }
            if (row == null) {
                row = Store.insert(className, null);
            } else {
                row.updatedAt = Store.now();
            }
            for (Map.Entry<String, Object> e : values.entrySet()) {
                if (e.getValue() == null) {
                    row.data.remove(e.getKey());
                } else {
                    row.data.put(e.getKey(), e.getValue());
                }
            }
            objectId = row.objectId;
            createdAt = row.createdAt;
            updatedAt = row.updatedAt;
            dirty.clear();
        }
    }

    public void deleteInBackground(final DeleteCallback callback) {
        // The row is removed from the in-process store at once on the calling thread, where the
        // SDK sends the delete to the server.
        final AVException e = Store.remove(className, objectId) ? null
                : new AVException(AVException.OBJECT_NOT_FOUND, "No " + className + " with objectId " + objectId);
        Store.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.done(e);
                }
            }
        });
    }

    /** Objects of the same class with the same objectId are equal (unsaved objects only to themselves). */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AVObject) || objectId == null) {
            return false;
        }
        AVObject other = (AVObject) o;
        return objectId.equals(other.objectId) && (className == null ? other.className == null : className.equals(other.className));
    }

    @Override
    public int hashCode() {
        return objectId == null ? System.identityHashCode(this) : objectId.hashCode();
    }
}
