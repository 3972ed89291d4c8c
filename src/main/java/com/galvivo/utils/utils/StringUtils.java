/*
 * Text for play times and network speeds.
 */
package com.galvivo.utils.utils;

import java.util.Locale;

public class StringUtils {

    /** Seconds as mm:ss, or HH:mm:ss from one hour on; negative counts as 0. */
    public static String formatTime(long seconds) {
        long s = Math.max(0, seconds);
        long h = s / 3600;
        long m = (s % 3600) / 60;
        long sec = s % 60;
        if (h > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", h, m, sec);
        }
        return String.format(Locale.US, "%02d:%02d", m, sec);
    }

    /** The same text for seconds held as an int. */
    public static String formatTime(int seconds) {
        return formatTime((long) seconds);
    }

    /** Bytes per second as KB/s, or MB/s from 1024 KB/s on, with the given number of decimals. */
    public static String formatSpeed(long bandwidth, int digits) {
        double kb = Math.max(0, bandwidth) / 1024.0;
        String pattern = "%." + Math.max(0, digits) + "f";
        if (kb >= 1024) {
            return String.format(Locale.US, pattern, kb / 1024) + "MB/s";
        }
        return String.format(Locale.US, pattern, kb) + "KB/s";
    }
}
