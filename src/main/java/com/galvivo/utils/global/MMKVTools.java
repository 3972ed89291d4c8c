/*
 * Key-value store of the app (named after MMKV, kept here in SharedPreferences "mmkv").
 */
package com.galvivo.utils.global;

import android.content.Context;
import android.content.SharedPreferences;

import com.galvivo.utils.GlobalApp;

public class MMKVTools {
    private static MMKVTools instance;

    /**
     * Lazily created singleton, guarded by synchronized; it holds no state of its own, and each
     * call looks the preferences up again through GlobalApp's context.
     */
    public static synchronized MMKVTools getInstance() {
        if (instance == null) {
            instance = new MMKVTools();
        }
        return instance;
    }

    private SharedPreferences sp() {
        return GlobalApp.getContext().getSharedPreferences("mmkv", Context.MODE_PRIVATE);
    }

    public String getString(String key, String def) {
        return sp().getString(key, def);
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, but SharedPreferences updates its in-memory map
        // first, so a getString right after sees the new value.
        sp().edit().putString(key, value).apply();
    }
}
