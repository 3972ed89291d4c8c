/*
 * Objects kept in SharedPreferences as Gson JSON, one key each.
 */
package com.galvivo.utils.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Type;

public class PreferencesUtils {
    private static final String NAME = "preferences_json";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** The object stored under key, or def when there is none or it cannot be read. */
    public static <T> T getPreference(Context context, String key, Class<T> cls, T def) {
        String json = sp(context).getString(key, null);
        if (json == null) {
            return def;
        }
        try {
            T value = GsonWrapper.getGson().fromJson(json, cls);
            return value == null ? def : value;
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** Stores value as JSON, written as type when given (else as its own class); null removes the key. */
    public static void putPreference(Context context, String key, Object value, Type type) {
        if (value == null) {
            sp(context).edit().remove(key).apply();
            return;
        }
        String json = type == null ? GsonWrapper.getGson().toJson(value) : GsonWrapper.getGson().toJson(value, type);
        sp(context).edit().putString(key, json).apply();
    }
}
