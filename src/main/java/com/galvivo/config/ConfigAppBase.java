/*
 * Holds the app's base settings, which Gson parses from the cloud config entry "config.app.base".
 * read() returns a fresh instance with crash capture off when that entry is missing, empty or
 * cannot be parsed.
 */
package com.galvivo.config;

import com.google.gson.annotations.SerializedName;
import com.galvivo.annotation.NotProguard;
import com.galvivo.global.GlobalConfig;

@NotProguard
public class ConfigAppBase {
    @SerializedName("crashEnable")
    private boolean crashEnable = false;//默认关闭

    public static ConfigAppBase read(){
        return GlobalConfig.getInstance().getConfig("config.app.base", ConfigAppBase.class, new ConfigAppBase());
    }

    public boolean isCrashEnable() {
        return crashEnable;
    }

    public void setCrashEnable(boolean crashEnable) {
        this.crashEnable = crashEnable;
    }
}
