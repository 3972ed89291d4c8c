/*
 * Request parameters for the app's own API: the caller's parameters with the common base parameters
 * and a timestamp added, and a JSON request body made of them.
 */
package com.galvivo.net.safe;

import com.galvivo.net.interceptor.BaseStatisticsParamsUtils;
import com.galvivo.utils.utils.GsonWrapper;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class NetSecurityParamsHelper {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static NetSecurityParamsHelper instance;

    public static synchronized NetSecurityParamsHelper getInstance() {
        if (instance == null) {
            instance = new NetSecurityParamsHelper();
        }
        return instance;
    }

    public Map<String, String> buildSecureParams(Map<String, String> params) {
        Map<String, String> all = new LinkedHashMap<>(BaseStatisticsParamsUtils.getInstance().getBaseParams());
        all.put("timestamp", String.valueOf(System.currentTimeMillis()));
        if (params != null) {
            all.putAll(params);
        }
        return all;
    }

    public RequestBody buildRequestBody(Map<String, String> params) {
        return RequestBody.create(JSON, GsonWrapper.getGson().toJson(params == null ? new LinkedHashMap<>() : params));
    }
}
