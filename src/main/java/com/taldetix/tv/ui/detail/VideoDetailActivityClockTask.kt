/*
 * Refreshes a clock in the media controller: each timer run posts to the UI handler, which writes
 * the current wall-clock time formatted by formatClockTime.
 */
package com.taldetix.tv.ui.detail

import com.galvivo.utils.thread.UIHandlerUtils
import com.taldetix.tv.databinding.MvMediaControlerBinding
import com.taldetix.tv.utils.formatClockTime
import java.util.TimerTask

class VideoDetailActivityClockTask(
    private val binding: MvMediaControlerBinding,
) : TimerTask() {
    override fun run() {
        // TimerTask runs on the Timer's own thread, so the view update is posted to the UI handler
        // instead of being done here.
        UIHandlerUtils.getInstance().post {
            refreshTimeText(binding)
        }
    }

    private fun refreshTimeText(binding: MvMediaControlerBinding) {
        binding.currentTimeText.text = System.currentTimeMillis().formatClockTime()
    }
}
