/*
 * Base settings of the app: the API host and the channel.
 */
package com.galvivo.utils;

import com.galvivo.base.BuildConfig;

public class BaseConfig {
    public static String API_HOST = BuildConfig.API_HOST;
    public static String channel = "";
}
