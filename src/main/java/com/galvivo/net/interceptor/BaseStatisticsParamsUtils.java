/*
 * The app's common parameters: the base set (identity of the app and the device) that requests carry,
 * and the statistics set (the base set plus the device's make and the time of reading).
 */
package com.galvivo.net.interceptor;

import android.content.Context;
import android.os.Build;

import com.galvivo.utils.GlobalApp;
import com.galvivo.utils.global.CommonUtilsWrapper;
import com.galvivo.utils.system.AppUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class BaseStatisticsParamsUtils {
    private static BaseStatisticsParamsUtils instance;

    public static synchronized BaseStatisticsParamsUtils getInstance() {
        if (instance == null) {
            instance = new BaseStatisticsParamsUtils();
        }
        return instance;
    }

    /**
     * Each call builds a new map, so callers may add to it; getStatisticsParams does. A
     * LinkedHashMap keeps the insertion order when the map is iterated.
     */
    public Map<String, String> getBaseParams() {
        // Needs the application context to be set in GlobalApp before the first call.
        Context context = GlobalApp.getContext();
        Map<String, String> params = new LinkedHashMap<>();
        params.put("packageName", context.getPackageName());
        // String.valueOf turns a missing version into the text "null" instead of failing.
        params.put("versionName", String.valueOf(AppUtils.getVersionName(context)));
        params.put("versionCode", String.valueOf(AppUtils.getVersionCode(context)));
        params.put("channel", CommonUtilsWrapper.getChannel(context));
        params.put("deviceId", CommonUtilsWrapper.getDeviceId(context));
        params.put("uuid", CommonUtilsWrapper.getUuid(context));
        params.put("os", "android");
        params.put("osVersion", String.valueOf(Build.VERSION.SDK_INT));
        return params;
    }

    public Map<String, String> getStatisticsParams() {
        Map<String, String> params = getBaseParams();
        params.put("brand", String.valueOf(Build.BRAND));
        params.put("model", String.valueOf(Build.MODEL));
        // The time is read on each call in milliseconds since the epoch, so two calls give
        // different maps.
        params.put("time", String.valueOf(System.currentTimeMillis()));
        return params;
    }
}
