/*
 * On each tick, passes the current time and the shared end time to the activity's
 * updateRemainingTime. The end time is read fresh from the AtomicReference and scaled from seconds
 * to milliseconds, with null becoming 0.
 */
package com.taldetix.tv.ui.main

import android.os.CountDownTimer
import java.util.concurrent.atomic.AtomicReference

// 注册定时器，倒计时会员计时
class MainDataBindingActivityCheckMemberExpireTimeClosure internal constructor(
    millisInFuture: Long,
    private val activity: MainDataBindingActivity,
    private val endTime: AtomicReference<Long?>,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(l: Long) {
        activity.updateRemainingTime(
            System.currentTimeMillis(),
            (endTime.get() ?: 0L) * 1000
        )
    }

    override fun onFinish() {

    }
}
