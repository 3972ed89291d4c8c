/*
 * Countdown timer whose ticks make the detail activity redisplay member expiry from the current
 * clock and a shared expiry reference.
 */
package com.taldetix.tv.ui.detail

import android.os.CountDownTimer

import java.util.concurrent.atomic.AtomicReference

class VideoDetailActivityCheckMemberExpireTimeClosure internal constructor(
    millisInFuture: Long,
    private val activity: VideoDetailActivity,
    private val expireRef: AtomicReference<Long?>,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onTick(millisUntilFinished: Long) {
        // The expiry is stored in seconds, so it is scaled to milliseconds; it must be set before
        // any tick.
        activity.showMemberExpireTime(System.currentTimeMillis(), expireRef.get()!! * 1000)
    }

    override fun onFinish() {
    }
}
