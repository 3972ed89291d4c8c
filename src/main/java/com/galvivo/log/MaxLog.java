/*
 * Log lines of the network and player layers; they go through DLog, so its proxies see them.
 */
package com.galvivo.log;

import com.galvivo.utils.debug.DLog;

public class MaxLog {

    /** A section header line, at debug level. */
    public static void header(String tag, String msg) {
        DLog.log(tag, "┌──── " + msg + " ────");
    }

    /** An error line. */
    public static void e(String tag, String msg) {
        DLog.e(tag, msg);
    }

    /** A plain line, at debug level. */
    public static void d(String tag, String msg) {
        DLog.log(tag, msg);
    }
}
