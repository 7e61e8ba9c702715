/*
 * Wraps one private SharedPreferences file, opened by name from the application context; each
 * getInstance call builds a new wrapper, but wrappers for the same name share the same stored
 * data.
 */
package com.dm.dyd.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dm.dyd.MyApplication;

/**
 * A named SharedPreferences file of the app, e.g. "user_info" or "shop_info".
 */
public class SPUtils {
    private SharedPreferences sp;

    private SPUtils(String spName) {
        // MyApplication.context must be set before the first call.
        sp = MyApplication.context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance(String spName) {
        return new SPUtils(spName);
    }

    public void put(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so the value is
        // readable right away.
        sp.edit().putString(key, value).apply();
    }

    //没有该值时返回""
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public boolean contains(String key) {
        return sp.contains(key);
    }

    public void clear() {
        sp.edit().clear().apply();
    }
}
