/*
 * The "download on the phone" popup (phone_download_layout): a QR code of the download link with the
 * link and its description under it, in the middle of the screen; BACK or a click outside closes it.
 */
package com.taldetix.tv.view

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import com.exxammpea.a1.R
import com.galvivo.net.NetHelper
import com.taldetix.tv.config.DownloadConfig
import com.taldetix.tv.databinding.PhoneDownloadLayoutBinding
import com.taldetix.tv.utils.createQrCode

class PhoneDownloadPopupWindow private constructor(
    private val activity: Activity,
    private val binding: PhoneDownloadLayoutBinding,
) : PopupWindow(binding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true) {

    init {
        isOutsideTouchable = true
        binding.scanCodeTitle.setText(R.string.user_phone_download_title)
    }

    /** Shows the QR code of [content] (the download link) and [desc] under it. */
    fun showPopup(content: String, desc: String) {
        fill(content, desc)
        if (!isShowing && !activity.isFinishing) {
            showAtLocation(activity.window.decorView, Gravity.CENTER, 0, 0)
        }
    }

    private fun fill(content: String, desc: String) {
        val link = NetHelper.getFullUrl(content)
        binding.qrCodeImage.setImageBitmap(createQrCode(link, activity.resources.getDimensionPixelSize(R.dimen.bind_qr)))
        binding.qrCodeTv.text = link
        binding.downloadUrlDescTv.text = desc
    }

    class ConfirmPopupWindowBuilder private constructor(private val activity: Activity) {
        private var content = ""
        private var desc = ""

        fun setContent(content: String) = apply { this.content = content }

        fun setDesc(desc: String) = apply { this.desc = desc }

        fun build(): PhoneDownloadPopupWindow {
            val binding = DataBindingUtil.inflate<PhoneDownloadLayoutBinding>(
                LayoutInflater.from(activity), R.layout.phone_download_layout, null, false
            )
            return PhoneDownloadPopupWindow(activity, binding).also { it.fill(content, desc) }
        }

        companion object {
            @JvmStatic
            fun create(activity: Activity) = ConfirmPopupWindowBuilder(activity)
        }
    }

    companion object {
        /** Shows [popup], or a new one over [activity], with the stored download config; gives the one shown. */
        fun showDownload(activity: Activity, popup: PhoneDownloadPopupWindow?): PhoneDownloadPopupWindow {
            val config = DownloadConfig().read()
            return (popup ?: ConfirmPopupWindowBuilder.create(activity).build())
                .also { it.showPopup(config?.content ?: "", config?.desc ?: "") }
        }
    }
}
