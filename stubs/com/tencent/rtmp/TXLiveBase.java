/*
 * Stand-in for com.tencent.rtmp.TXLiveBase of the Tencent LiteAV SDK (not served by any registry).
 * setLicence sends the licence URL and key to the licence server; here the licence server stand-in
 * refuses every licence: after LICENCE_CHECK_MS the listener gets onLicenceLoaded(LICENCE_REFUSED).
 * No key is accepted, so no licence is ever valid.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TXLiveBase {
    public static final int LICENCE_REFUSED = -1;
    static final long LICENCE_CHECK_MS = 1000;
    private static final TXLiveBase sInstance = new TXLiveBase();
    private static TXLiveBaseListener sListener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static TXLiveBase getInstance() {
        return sInstance;
    }

    public static void setConsoleEnabled(boolean enabled) {
    }

    public static void setListener(TXLiveBaseListener listener) {
        sListener = listener;
    }

    public void setLicence(Context context, String url, String key) {
        handler.postDelayed(() -> {
            if (sListener != null) {
                sListener.onLicenceLoaded(LICENCE_REFUSED, "licence refused by the licence server");
            }
        }, LICENCE_CHECK_MS);
    }
}
