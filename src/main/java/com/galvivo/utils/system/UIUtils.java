/*
 * Density conversions: dp2px rounds to whole pixels, dpToPx keeps the fraction.
 */
package com.galvivo.utils.system;

import android.content.Context;

public class UIUtils {

    public static int dp2px(Context context, int dp) {
        return Math.round(dpToPx(context, dp));
    }

    public static float dpToPx(Context context, int dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
