/* Stand-in for AndroidUtilCode 1.x (the only served version needs androidx): reads and writes the app's default SharedPreferences. */
package com.blankj.utilcode.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class SPUtils {

    private static SPUtils sInstance;

    private final SharedPreferences sp;

    private SPUtils(SharedPreferences sp) {
        this.sp = sp;
    }

    public static synchronized SPUtils getInstance() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(Utils.getApp());
        if (sInstance == null || sInstance.sp != sp) { // a new application has its own preferences
            sInstance = new SPUtils(sp);
        }
        return sInstance;
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    /** Returns "" when the key is absent. */
    public String getString(String key) {
        return sp.getString(key, "");
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    public void clear() {
        sp.edit().clear().apply();
    }
}
