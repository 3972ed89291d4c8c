/*
 * Turns an already created Activity translucent at run time by calling the framework's hidden
 * convertToTranslucent method through reflection. setTranslucent picks the variant by API level.
 * From Lollipop on, the method also takes the activity's ActivityOptions, fetched via the hidden
 * getActivityOptions; older releases take only the listener. Both variants locate the nested
 * TranslucentConversionListener type by name and pass null as the listener. Every reflection
 * failure is swallowed, so on an unsupported system the activity is left as it was.
 */
package com.galvivo.utils.system;

import android.app.Activity;
import android.app.ActivityOptions;
import android.os.Build;

import java.lang.reflect.Method;

public class ThemeUtils {
    private ThemeUtils() {
    }
    /**
     * 将一个Activity设置成透明的
     */
    public static void setTranslucent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setTranslucentLollipop(activity);
        } else {
            setTranslucentLegacy(activity);
        }
    }

    /**
     * 针对Android 5.0之前的系统
     */
    private static void setTranslucentLegacy(Activity activity) {
        try {
            Method conf;
            Class<?>[] classes = Activity.class.getDeclaredClasses();
            Class<?> translucentConversionListenerClazz = null;
            // The listener type is hidden, so it is found by scanning Activity's nested classes;
            // if several match, the last one wins.
            for (Class clazz : classes) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }
            conf = Activity.class.getDeclaredMethod("convertToTranslucent", translucentConversionListenerClazz);
            conf.setAccessible(true);
            // The null is wrapped in an array so invoke receives one null argument instead of
            // treating null as the whole argument array.
            conf.invoke(activity, new Object[]{null});
        } catch (Throwable t) {
        }
    }

    /**
     * 针对Android 5.0及以上，采用ActivityOptions的方式
     */
    private static void setTranslucentLollipop(Activity activity) {
        try {
            Method getActivityOptions = Activity.class.getDeclaredMethod("getActivityOptions");
            getActivityOptions.setAccessible(true);
            // The activity's current options are read here so they can be forwarded to the
            // conversion call.
            Object options = getActivityOptions.invoke(activity);

            Class<?>[] classes = Activity.class.getDeclaredClasses();
            Class<?> translucentConversionListenerClazz = null;
            for (Class clazz : classes) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }
            Method convertToTranslucent = Activity.class.getDeclaredMethod("convertToTranslucent", translucentConversionListenerClazz, ActivityOptions.class);
            convertToTranslucent.setAccessible(true);
            convertToTranslucent.invoke(activity, null, options);
        } catch (Throwable t) {
        }
    }
}
