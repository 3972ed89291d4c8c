/*
 * Device helpers of the app.
 */
package com.taldetix.tv.utils

import android.app.ActivityManager
import android.content.Context

object Utils {
    /** The device's total memory in bytes. */
    fun getMemorySize(context: Context): Long {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val info = ActivityManager.MemoryInfo()
        manager.getMemoryInfo(info)
        return info.totalMem
    }
}
