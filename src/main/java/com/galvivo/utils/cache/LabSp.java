/*
 * SharedPreferences "lab_sp" for small measured values (such as the soft-keyboard height).
 */
package com.galvivo.utils.cache;

import android.content.Context;
import android.content.SharedPreferences;

public class LabSp {
    private static LabSp instance;
    private final SharedPreferences sp;

    /**
     * The application context is kept, so the singleton holds no activity.
     */
    private LabSp(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("lab_sp", Context.MODE_PRIVATE);
    }

    /**
     * The first caller's context creates the instance; the contexts of later calls are ignored.
     */
    public static synchronized LabSp getInstance(Context context) {
        if (instance == null) {
            instance = new LabSp(context);
        }
        return instance;
    }

    public void putInt(String key, int value) {
        // apply writes asynchronously; the value is visible in memory at once.
        sp.edit().putInt(key, value).apply();
    }
}
