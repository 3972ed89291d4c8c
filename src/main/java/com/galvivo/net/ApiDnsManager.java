/*
 * Resolved addresses of the four host families (empty while none is known; NetworkDnsInterceptor then
 * keeps the domain) and the current host URL of each family, all taken from BaseConfig.API_HOST.
 */
package com.galvivo.net;

import com.galvivo.utils.BaseConfig;

public class ApiDnsManager {
    public static String apiIp = "";
    public static String uploadIp = "";
    public static String statIp = "";
    public static String cdnIp = "";

    public static String getApiHost() {
        return BaseConfig.API_HOST;
    }

    public static String getUploadHost() {
        return BaseConfig.API_HOST;
    }

    public static String getStatHost() {
        return BaseConfig.API_HOST;
    }

    public static String getCdnHost() {
        return BaseConfig.API_HOST;
    }
}
