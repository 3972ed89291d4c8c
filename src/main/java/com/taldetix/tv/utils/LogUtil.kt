/*
 * The app's log calls (tag and message), written through DLog.
 */
package com.taldetix.tv.utils

import com.galvivo.utils.debug.DLog

object LogUtil {
    fun e(tag: String, msg: String) {
        DLog.e(tag, msg)
    }

    fun d(tag: String, msg: String) {
        DLog.log(tag, msg)
    }
}
