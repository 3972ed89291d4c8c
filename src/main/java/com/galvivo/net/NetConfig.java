/*
 * The domains of the four host families (api, upload, statistics, cdn). All four are the host of the
 * one API host setting, BaseConfig.API_HOST.
 */
package com.galvivo.net;

import com.galvivo.utils.BaseConfig;

import okhttp3.HttpUrl;

public class NetConfig {
    public static String apiDomain = domainOf(BaseConfig.API_HOST);
    public static String uploadDomain = apiDomain;
    public static String statDomain = apiDomain;
    public static String cdnDomain = apiDomain;

    private static String domainOf(String host) {
        HttpUrl url = HttpUrl.parse(host);
        return url == null ? "" : url.host();
    }
}
