/*
 * System bar settings. navBarOverride is the emulator/ROM override of the navigation bar
 * (system property qemu.hw.mainkeys: "1" none, "0" shown), null when it is not set.
 */
package com.galvivo.utils.system;

import java.lang.reflect.Method;

public class SystemBarTintManager {
    public static String navBarOverride;

    static {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getDeclaredMethod("get", String.class);
            get.setAccessible(true);
            String value = (String) get.invoke(null, "qemu.hw.mainkeys");
            navBarOverride = value == null || value.isEmpty() ? null : value;
        } catch (Throwable e) {
            navBarOverride = null;
        }
    }
}
