/*
 * dp to whole pixels with the context's display density.
 */
package com.galvivo.utils.system;

import android.content.Context;

public class UIUtils {

    public static int dp2px(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
