/*
 * Log lines of the network and player layers; they go through DLog, so its proxies see them.
 */
package com.galvivo.log;

import com.galvivo.utils.debug.DLog;

public class MaxLog {

    /** A section header line. */
    public static void a(String tag, String msg) {
        DLog.log(tag, "┌──── " + msg + " ────");
    }

    /** An error line. */
    public static void b(String tag, String msg) {
        DLog.e(tag, msg);
    }

    /** A plain line. */
    public static void c(String tag, String msg) {
        DLog.log(tag, msg);
    }
}
