/*
 * The settings screen (activity_setting_layout): clear cache (CacheManager, the freed size shown),
 * the decode choice (popup_decode_layout: hard or soft decoding into PlayerSettingManager and the GSY
 * player's hard decoding switch for the next play; the Application hands it over at start), update
 * password (the new one sent to the server), logout (back to Main), and the app's version.
 */
package com.taldetix.tv.ui.user

import android.text.InputType
import android.text.format.Formatter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import com.exxammpea.a1.R
import com.galvivo.net.CacheManager
import com.galvivo.utils.system.AppUtils
import com.galvivo.views.widgets.CommonToast
import com.galvivo.views.widgets.setting.dialog.SettingInputDialog
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.taldetix.tv.base.BaseDataBindingActivity
import com.taldetix.tv.databinding.ActivitySettingLayoutBinding
import com.taldetix.tv.databinding.PopupDecodeLayoutBinding
import com.taldetix.tv.settting.PlayerSettingManager
import com.taldetix.tv.utils.UserManager

class SettingActivity : BaseDataBindingActivity<ActivitySettingLayoutBinding>() {
    /**
     * The decode popup opened last. It is kept so chooseDecode and onDestroy can dismiss it, and
     * each opening replaces the reference.
     */
    private var decodePopup: PopupWindow? = null

    override val layoutId: Int get() = R.layout.activity_setting_layout

    override fun initView() {
        // The decode label is filled from the saved setting before any choice is made.
        showDecode()
        binding.appVersionText.text = getString(R.string.setting_version, AppUtils.getVersionName(this))
        // Gives DPAD navigation a starting point on the first row.
        binding.clearCacheLayout.requestFocus()
    }

    override fun setListeners() {
        binding.clearCacheLayout.setOnClickListener {
            // The freed size is handed to formatFileSize, which expects bytes and adds the unit.
            CacheManager.clearAllCache(this) { size ->
                CommonToast.show(getString(R.string.setting_clear_cache_done, Formatter.formatFileSize(this, size)))
            }
        }
        binding.decodeSettingLayout.setOnClickListener { showDecodePopup() }
        binding.updatePassLayout.setOnClickListener { showUpdatePassword() }
        binding.logoutLayout.setOnClickListener {
            // The user is logged out before the toast, and the screen closes straight after.
            UserManager.logout()
            CommonToast.show(getString(R.string.user_logout_done))
            finish()
        }
    }

    private fun showDecode() {
        val hard = PlayerSettingManager.getInstance().isHardDecode
        binding.decodeText.text = getString(R.string.setting_decode, getString(if (hard) R.string.bind_hard_decode_tv else R.string.bind_soft_decode_tv))
    }

    private fun showDecodePopup() {
        val popupBinding = DataBindingUtil.inflate<PopupDecodeLayoutBinding>(
            LayoutInflater.from(this), R.layout.popup_decode_layout, null, false
        )
        // Focusable, so the popup takes DPAD keys and the back key dismisses it.
        val popup = PopupWindow(popupBinding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        val hard = PlayerSettingManager.getInstance().isHardDecode
        // Marks the current choice, so exactly one of the two options is selected.
        popupBinding.hardDecodeTv.isSelected = hard
        popupBinding.softDecodeTv.isSelected = !hard
        popupBinding.hardDecodeTv.setOnClickListener { chooseDecode(true) }
        popupBinding.softDecodeTv.setOnClickListener { chooseDecode(false) }
        // Focus is requested after showing, so it lands on the option now in effect.
        popup.showAtLocation(window.decorView, Gravity.CENTER, 0, 0)
        (if (hard) popupBinding.hardDecodeTv else popupBinding.softDecodeTv).requestFocus()
        decodePopup = popup
    }

    private fun chooseDecode(hard: Boolean) {
        // The stored flag and GSY's MediaCodec switch are set together, so the label and the
        // player never disagree.
        PlayerSettingManager.getInstance().isHardDecode = hard
        if (hard) GSYVideoType.enableMediaCodec() else GSYVideoType.disableMediaCodec()
        // Refreshes the label before closing the popup.
        showDecode()
        decodePopup?.dismiss()
    }

    private fun showUpdatePassword() {
        val dialog = SettingInputDialog()
        dialog.setTitle(getString(R.string.setting_update_pass_title))
        dialog.setLabel(getString(R.string.setting_update_pass_label))
        // Masks the typed password.
        dialog.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        dialog.setOnValueChangedListener(object : SettingInputDialog.OnValueChangedListener {
            override fun onValueChanged(value: String) {
                // The dialog's value goes to updatePassword unchanged. The callback toasts the
                // success text, or the server's message when refused.
                UserManager.updatePassword(value) { ok, msg ->
                    CommonToast.show(if (ok) getString(R.string.setting_update_pass_done) else msg)
                }
            }
        })
        dialog.showInActivity(this)
    }

    override fun onDestroy() {
        // Dismissed here, because a PopupWindow still showing when its activity is destroyed leaks
        // its window.
        decodePopup?.dismiss()
        super.onDestroy()
    }
}
