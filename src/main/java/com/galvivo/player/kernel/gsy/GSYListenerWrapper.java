/*
 * Translates numeric player events into callbacks on the listeners held by ListenerWrapper,
 * updating its status for each code it handles. Events arrive from GSYPlayKernel, which first
 * converts the GSY player's info codes and video callbacks into these codes and then calls
 * onEvent.
 */
package com.galvivo.player.kernel.gsy;

import android.os.Bundle;

import com.galvivo.player.kernel.ListenerWrapper;
import com.galvivo.utils.debug.DLog;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYListenerWrapper extends ListenerWrapper<StandardGSYVideoPlayer> {
    @Override
    public void onEvent(StandardGSYVideoPlayer parent, int event, Bundle bundle) {
        DLog.e("GSYListenerWrapper", "doPlayEvent event:" + event);
        // Code 2007 sets status 0, then sends info 701 followed by info 703, which carries the
        // player's current net speed.
        if (event == 2007) {
            setStatus(0);
            if (infoListener != null) {
                infoListener.onInfo(null, 701, 0);
                int netSpeed = (int) parent.getNetSpeed();
                if (playerCode == 2) {
                    // player code 2 reports the speed on a different scale
                    netSpeed = netSpeed / 1024 / 10;
                    infoListener.onInfo(null, 703, netSpeed);
                } else {
                    infoListener.onInfo(null, 703, netSpeed);
                }
            }
        } else if (event == 2013) {
            setStatus(2);
            if (preparedListener != null) {
                preparedListener.onPrepared(null);
            }
        } else if (event == 2014) {
            setStatus(3);
            if (infoListener != null) {
                infoListener.onInfo(null, 702, 0);
            }
        } else if (event == 2004) {
            // GSYPlayKernel sends 2013 and then 2004 for one prepared callback, so
            // preparedListener runs twice and the status ends at 3.
            setStatus(3);
            if (preparedListener != null) {
                preparedListener.onPrepared(null);
            }
        } else if (event < 0) {
            // Any negative code, such as the -1 GSYPlayKernel sends on a play error, sets status
            // -1 and reports error -1, -1. Positive codes not listed above are ignored.
            setStatus(-1);
            if (errorListener != null) {
                errorListener.onError(null, -1, -1);
            }
        }
    }
}
