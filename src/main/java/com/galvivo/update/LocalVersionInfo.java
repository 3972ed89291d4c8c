/*
 * Where the downloaded update package is kept.
 */
package com.galvivo.update;

import com.galvivo.utils.BaseConst;

import java.io.File;

public class LocalVersionInfo {

    /** The path of the downloaded APK under the app's storage root. */
    public static String getFilePath() {
        return new File(BaseConst.getRootPath(), "update/update.apk").getAbsolutePath();
    }
}
