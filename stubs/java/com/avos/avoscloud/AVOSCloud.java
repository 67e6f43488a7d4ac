/* Stand-in for the LeanCloud storage SDK com.avos.avoscloud (not served by any registry here): set-up of the in-process
   store that replaces the server, its starting data, and the SMS code gateway.

   SMS: requestSMSCodeInBackground makes a fresh random 6-digit code for the number and "sends" it by writing it to the
   Android log: Log.i("SMS", "code for <phone>: <code>"). Login by phone accepts the last code sent to that number.

   Data (loadData): one JSON object mapping each class name to an array of objects:
     {"GJ_Item": [{"objectId": "item1", "name": "...", "price": 99.5, "state": 3,
                   "category": {"__type": "Pointer", "className": "BASE_Category", "objectId": "cat1"}}],
      "BASE_Category": [{"objectId": "cat1", "name": "..."}],
      "_User": [{"objectId": "u1", "mobilePhoneNumber": "13800000000", "username": "13800000000", "sessionToken": "t1"}]}
   Plain JSON values are kept as they are (a JSON object stays a nested object). Typed forms:
     pointer  {"__type": "Pointer", "className": "Item", "objectId": "x"}
     date     {"__type": "Date", "iso": "2026-01-02T03:04:05.000Z"}
     file     {"__type": "File", "name": "a.png", "url": "http://...", "objectId": "optional"}
     geopoint {"__type": "GeoPoint", "latitude": 30.5, "longitude": 114.3}
   "createdAt"/"updatedAt" may be ISO strings or dates (default: load time; updatedAt defaults to createdAt). Objects and
   files without an objectId get fresh ones; an objectId already in the store replaces that object. */
package com.avos.avoscloud;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.Reader;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class AVOSCloud {

    /** Remembers the app context (saved files go under its files dir); the app id and key are not needed in process. */
    public static void initialize(Context context, String appId, String appKey) {
        Context app = context.getApplicationContext();
        Store.context = app != null ? app : context;
    }

    public static void requestSMSCodeInBackground(String phone, final RequestMobileCodeCallback callback) {
        AVException error = null;
        // Only a null or blank number fails here, while the service also rejects numbers of a
        // wrong format.
        if (phone == null || phone.trim().isEmpty()) {
            error = new AVException(AVException.INVALID_PHONE_NUMBER, "Invalid phone number.");
        } else {
            String code = Store.newSmsCode();
            synchronized (Store.class) {
                Store.SMS_CODES.put(phone, code);
            }
            Log.i("SMS", "code for " + phone + ": " + code);
        }
        Store.deliver(callback, error);
    }

    /** Adds the objects of a data file (format in this file's header) to the store. */
    public static void loadData(Reader reader) throws IOException {
        StringBuilder sb = new StringBuilder();
        char[] buf = new char[8192];
        for (int n; (n = reader.read(buf)) > 0; ) {
            sb.append(buf, 0, n);
        }
        JSONObject root = JSON.parseObject(sb.toString());
        if (root == null) {
            return;
        }
        synchronized (Store.class) {
            for (Map.Entry<String, Object> entry : root.entrySet()) {
                if (!(entry.getValue() instanceof List)) {
                    throw new IllegalArgumentException("Class " + entry.getKey() + ": expected an array of objects");
                }
                for (Object item : (List<?>) entry.getValue()) {
                    if (!(item instanceof Map)) {
                        throw new IllegalArgumentException("Class " + entry.getKey() + ": expected an object, got " + item);
                    }
                    Map<?, ?> fields = (Map<?, ?>) item;
                    Object id = fields.get("objectId");
                    Store.Row row = Store.insert(entry.getKey(), id == null ? null : id.toString());
                    boolean updatedGiven = false;
                    for (Map.Entry<?, ?> f : fields.entrySet()) {
                        String key = String.valueOf(f.getKey());
                        Object value = Store.fromJson(f.getValue(), true);
                        if (value == null || "objectId".equals(key)) {
                            continue;
                        }
                        if ("createdAt".equals(key) || "updatedAt".equals(key)) {
                            Date date = value instanceof Date ? (Date) value : Store.parseDate(value.toString());
                            if ("createdAt".equals(key)) {
                                row.createdAt = date;
                            } else {
                                row.updatedAt = date;
                                updatedGiven = true;
                            }
                        } else {
                            row.data.put(key, value);
                        }
                    }
                    if (!updatedGiven) {
                        row.updatedAt = row.createdAt;
                    }
                }
            }
        }
    }

    /** Empties the store (objects, files, SMS codes) and signs the current user out. */
    public static void resetData() {
        Store.clear();
        AVUser.logOut();
    }
}
