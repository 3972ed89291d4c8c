/*
 * dp to pixels with the application's display density.
 */
package com.galvivo.utils.utils;

import com.galvivo.utils.GlobalApp;

public class DensityUtil {

    public static int dp2px(float dp) {
        return Math.round(dp * GlobalApp.getContext().getResources().getDisplayMetrics().density);
    }
}
