/*
 * Defaults for config entries that the server has not delivered.
 */
package com.taldetix.tv.utils;

import com.taldetix.tv.bean.ConfigDownloadBt;

public class GCDefaultConst {
    /** The download setting in force when config.download.bt is missing: a fresh bean, forceThunder on. */
    public static ConfigDownloadBt getDefault() {
        return new ConfigDownloadBt();
    }
}
