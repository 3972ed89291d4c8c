/*
 * Stand-in for com.tencent.rtmp.ITXVodPlayListener of the Tencent LiteAV SDK (not served by any
 * registry): play events (2007 loading, 2013 prepared, 2004 begin, 2014 loading end, 2006 end,
 * negative = error) and network status.
 */
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXVodPlayListener {
    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onNetStatus(TXVodPlayer player, Bundle status);
}
