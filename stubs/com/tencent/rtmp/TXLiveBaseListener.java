/*
 * Stand-in for com.tencent.rtmp.TXLiveBaseListener of the Tencent LiteAV SDK (not served by any
 * registry): receives the licence server's answer (result 0 = accepted).
 */
package com.tencent.rtmp;

public abstract class TXLiveBaseListener {
    public void onLicenceLoaded(int result, String reason) {
    }
}
