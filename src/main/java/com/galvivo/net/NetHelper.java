/*
 * URL helpers: a path the server gives (e.g. an image path) made absolute on the cdn host.
 */
package com.galvivo.net;

import android.text.TextUtils;

public class NetHelper {
    public static String getFullUrl(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        String host = ApiDnsManager.getCdnHost();
        if (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        return host + (path.startsWith("/") ? path : "/" + path);
    }
}
