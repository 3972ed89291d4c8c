/*
 * Stand-in for com.shuyu.gsyvideoplayer.utils.GSYVideoType of the GSYVideoPlayer SDK (not served by
 * any registry): the process-wide show type (SCREEN_TYPE_DEFAULT until set, or SCREEN_TYPE_FULL)
 * and hard decoding switch (off until enabled), which the SDK reads before each play.
 */
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    public static final int SCREEN_TYPE_DEFAULT = 0;
    public static final int SCREEN_TYPE_FULL = 4;

    private static int sShowType = SCREEN_TYPE_DEFAULT;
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
