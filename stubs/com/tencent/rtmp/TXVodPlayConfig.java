/*
 * Stand-in for com.tencent.rtmp.TXVodPlayConfig of the Tencent LiteAV SDK (not served by any
 * registry): connection settings of a VOD player.
 */
package com.tencent.rtmp;

import java.util.Map;

public class TXVodPlayConfig {
    public void setConnectRetryCount(int count) {
    }

    public void setTimeout(int seconds) {
    }

    public void setHeaders(Map<String, String> headers) {
    }
}
