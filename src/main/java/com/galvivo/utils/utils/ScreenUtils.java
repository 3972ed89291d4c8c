/*
 * Screen size in pixels, from the application's display metrics.
 */
package com.galvivo.utils.utils;

import com.galvivo.utils.GlobalApp;

public class ScreenUtils {

    public static int getScreenWidth() {
        return GlobalApp.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return GlobalApp.getContext().getResources().getDisplayMetrics().heightPixels;
    }
}
