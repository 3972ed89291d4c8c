/*
 * Stand-in for com.tencent.rtmp.TXVodPlayConfig of the Tencent LiteAV SDK (not served by any
 * registry): connection settings of a VOD player.
 */
package com.tencent.rtmp;

import java.util.Map;

public class TXVodPlayConfig {
    private int connectRetryCount = 3;
    private int timeout = 10;
    private Map<String, String> headers;

    public void setConnectRetryCount(int count) {
        connectRetryCount = count;
    }

    public void setTimeout(int seconds) {
        timeout = seconds;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }
}
