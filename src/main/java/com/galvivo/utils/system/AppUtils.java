/*
 * The app's version from its package info.
 */
package com.galvivo.utils.system;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppUtils {

    /**
     * Flags 0 ask only for the basic package info; a NameNotFoundException gives null, which both
     * getters turn into a default.
     */
    private static PackageInfo info(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo pi = info(context);
        // An empty string when the info or its versionName is missing.
        return pi == null || pi.versionName == null ? "" : pi.versionName;
    }

    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        PackageInfo pi = info(context);
        // Reads the deprecated int versionCode field; 0 when the info is missing.
        return pi == null ? 0 : pi.versionCode;
    }
}
