/*
 * Registers live activities (in AtyContainer's list) so they can all be finished at once.
 */
package com.galvivo.base;

import android.app.Activity;

import com.galvivo.utils.utils.AtyContainer;

public class ActivityUtils {

    public static void register(Activity activity) {
        AtyContainer.getInstance().addActivity(activity);
    }

    public static void unregister(Activity activity) {
        AtyContainer.getInstance().removeActivity(activity);
    }

    public static void finishAll() {
        AtyContainer.getInstance().finishAll();
    }
}
