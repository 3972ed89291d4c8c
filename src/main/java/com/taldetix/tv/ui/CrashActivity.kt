/*
 * Shows a crash screen that reads the crash configuration from its launching intent and lets the
 * user restart or read the error report. readCrashConfig stores the config, which the restart
 * handler later passes on. The details dialog is built once, cached in errorDialog and reused on
 * later taps. Its neutral button copies the same details text to the clipboard.
 */
package com.taldetix.tv.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import cat.ereza.customactivityoncrash.CustomActivityOnCrash
import cat.ereza.customactivityoncrash.config.CaocConfig
import com.exxammpea.a1.R
import com.taldetix.tv.base.BaseDataBindingActivity
import com.taldetix.tv.databinding.ActivityCrashBinding

class CrashActivity : BaseDataBindingActivity<ActivityCrashBinding>() {
    /**
     * Stays null until readCrashConfig runs, and restartApplication does nothing while it is null.
     */
    private var crashConfig: CaocConfig? = null
    private var errorDialog: AlertDialog? = null
    override val layoutId: Int get() = R.layout.activity_crash

    override fun initView() {
    }

    override fun initData() {
        crashConfig = CustomActivityOnCrash.getConfigFromIntent(intent)
        // Kill the activity if the config wasn't delivered
        if (crashConfig == null) finish()
    }

    override fun setListeners() {
        // Restart & Show Error
        binding.restartButton.setOnClickListener { restartApplication(this, it) }
        binding.errorDetailsButton.setOnClickListener { showErrorDetails(this, it) }
    }

    private fun copyErrorToClipboard() {
        val allErrorDetails = CustomActivityOnCrash.getAllErrorDetailsFromIntent(this, intent)
        val clipboard: ClipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(getString(R.string.crash_error_info), allErrorDetails)
        clipboard.setPrimaryClip(clip)
    }

    companion object {
        private fun restartApplication(activity: CrashActivity, v: View) {
            val config = activity.crashConfig
            config?.let { CustomActivityOnCrash.restartApplication(activity, it) }
        }

        private fun showErrorDetails(activity: CrashActivity, v: View) {
            // The dialog is built only on the first tap. The close button has no listener, so
            // tapping it only dismisses the dialog.
            if (activity.errorDialog == null) activity.errorDialog = AlertDialog.Builder(activity).setTitle(R.string.crash_error_details).setMessage(CustomActivityOnCrash.getAllErrorDetailsFromIntent(activity, activity.intent)).setPositiveButton(R.string.crash_close, null).setNeutralButton(R.string.crash_copy_log) { _, _ -> activity.copyErrorToClipboard() }.create()
            activity.errorDialog?.apply {
                show()
                // The message view can only be found after show(), so the resize to 12sp must come
                // after it. If the view is not found, the resize is skipped.
                findViewById<TextView?>(android.R.id.message)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            }
        }
    }
}
