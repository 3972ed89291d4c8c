/*
 * Caches display and navigation-bar metrics in static fields so each is read from resources once
 * per process. The navigation-bar height is computed on first request: the code first checks
 * whether the device shows a bar, then reads the framework dimension. The two screen sides are
 * filled together by whichever getter runs first. The soft-keyboard height setter keeps the value
 * in memory and also writes it through LabSp.
 */
package com.galvivo.utils.system;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.ViewConfiguration;

import com.galvivo.utils.cache.LabSp;

public class SystemProperty {
    private static final String DIMEN_NAVIGATION_BAR_HEIGHT = "navigation_bar_height";
    /**
     * -1 marks 'not computed yet'; a computed height of 0 (no bar) is cached too, so the lookup
     * never repeats.
     */
    private static int navigationBarHeight = -1;
    private static int softKeyboardWindowHeight = -1;
    /**
     * 0 marks 'not measured'; both sides are always written together by either getter.
     */
    private static int screenShortSide = 0;
    private static int screenLongSide = 0;

    public static int getNavigationBarHeight(Context context) {
        if (navigationBarHeight < 0) {
            // The first call needs a non-null context, since the computation reads its resources
            // directly.
            navigationBarHeight = computeNavigationBarHeight(context);
        }
        return navigationBarHeight;
    }

    public static int getScreenLongSide(Context context) {
        // With a null context nothing is cached and 0 is returned, so a later call with a context
        // can still measure. Taking min and max makes the result independent of orientation at the
        // first call: 1080x2340 and 2340x1080 both give short 1080 and long 2340.
        if (screenLongSide == 0 && context != null) {
            final int width = context.getResources().getDisplayMetrics().widthPixels;
            final int height = context.getResources().getDisplayMetrics().heightPixels;
            screenShortSide = Math.min(width, height);
            screenLongSide = Math.max(width, height);
        }
        return screenLongSide;
    }

    public static int getScreenShortSide(Context context) {
        if (screenShortSide == 0 && context != null) {
            final int width = context.getResources().getDisplayMetrics().widthPixels;
            final int height = context.getResources().getDisplayMetrics().heightPixels;
            screenShortSide = Math.min(width, height);
            screenLongSide = Math.max(width, height);
        }
        return screenShortSide;
    }

    private static int computeNavigationBarHeight(Context context) {
        Resources res = context.getResources();
        int height = 0;
        // Below API level 14 the height stays 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (hasNavigationBar(context)) {
                height = getInternalDimensionSize(res, DIMEN_NAVIGATION_BAR_HEIGHT);
            }
        }
        return height;
    }

    private static int getInternalDimensionSize(Resources res, String key) {
        // getIdentifier returns 0 when the framework has no such resource, and 0 pixels is
        // reported then.
        int identifier = res.getIdentifier(key, "dimen", "android");
        return identifier > 0 ? res.getDimensionPixelSize(identifier) : 0;
    }

    private static boolean hasNavigationBar(Context context) {
        Resources res = context.getResources();
        // When the framework lacks the config_showNavigationBar flag, a bar is assumed exactly
        // when the device has no permanent hardware menu key.
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id != 0) {
            // The framework flag is read first, but the override string on SystemBarTintManager
            // wins: "1" forces no bar, "0" forces a bar, and any other value keeps the framework
            // answer.
            boolean hasNav = res.getBoolean(id);
            // check override flag
            if ("1".equals(SystemBarTintManager.navBarOverride)) {
                return false;
            } else if ("0".equals(SystemBarTintManager.navBarOverride)) {
                return true;
            } else {
                return hasNav;
            }
        } else {
            // fallback
            return !ViewConfiguration.get(context).hasPermanentMenuKey();
        }
    }

    public static int getStatusBarHeight(Context context) {
        return getInternalDimensionSize(context.getResources(), "status_bar_height");
    }

    public static void setSoftKeyboardWindowHeight(Context context, int height) {
        // Updates the in-memory value and also writes it through LabSp under the key
        // kg_soft_keyboard_window_height.
        SystemProperty.softKeyboardWindowHeight = height;
        LabSp.getInstance(context).putInt("kg_soft_keyboard_window_height", height);
    }

}
