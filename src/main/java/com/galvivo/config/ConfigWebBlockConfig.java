/*
 * Gson model for a config entry holding two string lists, "urls" and "ids".
 */
package com.galvivo.config;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfigWebBlockConfig {
    @SerializedName("urls")
    private List<String> urls;
    @SerializedName("ids")
    private List<String> ids;
}
