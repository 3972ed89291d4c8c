/*
 * Paths and addresses the base libraries share.
 */
package com.galvivo.utils;

import android.content.Context;

import java.io.File;

public class BaseConst {

    /** The app's own storage root: its external files dir, or its files dir when there is none. */
    public static String getRootPath() {
        Context context = GlobalApp.getContext();
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    public static String getBaseUrl() {
        return BaseConfig.API_HOST;
    }
}
