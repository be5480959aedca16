package com.appnext.base.b;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for an Appnext SDK internal (ad service, not served for this build): the SDK's small
 * key/value store, kept in the app's SharedPreferences. One instance (cF()); init opens it.
 */
public class i {
    private static final String PREFS_NAME = "appnext_base";
    private static final i INSTANCE = new i();
    private SharedPreferences prefs;

    private i() {
    }

    public static i cF() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (prefs == null) {
            prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }
}
