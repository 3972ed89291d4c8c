/*
 * Holds static helpers for device state; isLandscape reads the orientation from the context's
 * current resource configuration.
 */
package com.galvivo.utils.system;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Formatter;
import java.util.Locale;

public class CommonTools {
    private static StringBuilder formatBuffer = new StringBuilder();
    private static Formatter formatter = new Formatter(formatBuffer, Locale.getDefault());

    public static boolean isLandscape(Context context) {
        // A null context yields false rather than throwing, so callers without a context get the
        // portrait answer.
        return context != null && Configuration.ORIENTATION_LANDSCAPE == context.getResources().getConfiguration()
                .orientation;
    }
}
