/*
 * Stand-in for com.shuyu.gsyvideoplayer.utils.GSYVideoType of the GSYVideoPlayer SDK (not served by
 * any registry): the process-wide show type (0 = default) and hard decoding switch (off until enabled),
 * which the SDK reads before each play.
 */
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    private static int sShowType = 0;
    private static boolean sMediaCodec = false;

    public static int getShowType() {
        return sShowType;
    }

    public static void setShowType(int type) {
        sShowType = type;
    }

    public static void enableMediaCodec() {
        sMediaCodec = true;
    }

    public static void disableMediaCodec() {
        sMediaCodec = false;
    }

    public static boolean isMediaCodec() {
        return sMediaCodec;
    }
}
