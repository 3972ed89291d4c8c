/*
 * The app's default SharedPreferences ("default_sp"), reached through getInstance().
 */
package com.galvivo.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class DefaultSPTools {
    private static final String NAME = "default_sp";
    /**
     * Created lazily in getInstance, which is synchronized so that concurrent first calls share
     * one instance.
     */
    private static DefaultSPTools instance;

    public static synchronized DefaultSPTools getInstance() {
        if (instance == null) {
            instance = new DefaultSPTools();
        }
        return instance;
    }

    /**
     * The preferences are looked up on every call rather than kept, so GlobalApp must have its
     * application set before the first get or put.
     */
    private SharedPreferences sp() {
        return GlobalApp.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public void putBoolean(String key, boolean value) {
        // apply writes to disk asynchronously, but a get straight afterwards already sees the new
        // value in memory.
        sp().edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean def) {
        return sp().getBoolean(key, def);
    }

    public void putLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public long getLong(String key, long def) {
        return sp().getLong(key, def);
    }
}
