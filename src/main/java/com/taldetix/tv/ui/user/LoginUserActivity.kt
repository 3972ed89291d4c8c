/*
 * The login screen (activity_login_user_layout): account and password signed in on the server; an
 * empty field is refused with its own prompt, a refusal of the server shows the server's message. On
 * success the screen closes and the screen below (Main) stops sending here. Beside it the QR panel
 * shows a QR code of the login link (ref_code_btn makes a new one) and download_phone opens the
 * phone-download popup.
 */
package com.taldetix.tv.ui.user

import com.exxammpea.a1.R
import com.galvivo.net.NetHelper
import com.galvivo.views.widgets.CommonToast
import com.taldetix.tv.base.BaseDataBindingActivity
import com.taldetix.tv.databinding.ActivityLoginUserLayoutBinding
import com.taldetix.tv.utils.UserManager
import com.taldetix.tv.utils.createQrCode
import com.taldetix.tv.view.PhoneDownloadPopupWindow
import java.util.UUID

class LoginUserActivity : BaseDataBindingActivity<ActivityLoginUserLayoutBinding>() {
    private var downloadPopup: PhoneDownloadPopupWindow? = null

    override val layoutId: Int get() = R.layout.activity_login_user_layout

    override fun initView() {
        binding.inputAccountEdit.requestFocus()
    }

    override fun initData() {
        showLoginQrCode()
    }

    override fun setListeners() {
        binding.loginUserButton.setOnClickListener { login() }
        binding.refCodeButton.setOnClickListener { showLoginQrCode() }
        binding.downloadPhone.setOnClickListener { downloadPopup = PhoneDownloadPopupWindow.showDownload(this, downloadPopup) }
    }

    private fun login() {
        val account = binding.inputAccountEdit.text.toString().trim()
        val password = binding.inputPasswordEdit.text.toString()
        when {
            account.isEmpty() -> CommonToast.show(getString(R.string.bind_input_account_edit))
            password.isEmpty() -> CommonToast.show(getString(R.string.bind_input_password_edit))
            else -> UserManager.login(account, password) { ok, msg ->
                if (ok) {
                    CommonToast.show(getString(R.string.user_login_success))
                    finish()
                } else {
                    CommonToast.show(msg)
                }
            }
        }
    }

    /** A QR code of the login link with a new one-time code. */
    private fun showLoginQrCode() {
        val link = NetHelper.getFullUrl(UserManager.PATH_LOGIN) + "?code=" + UUID.randomUUID().toString().replace("-", "")
        binding.qrCodeImage.setImageBitmap(createQrCode(link, resources.getDimensionPixelSize(R.dimen.bind_qr)))
    }

    override fun onDestroy() {
        downloadPopup?.dismiss()
        super.onDestroy()
    }
}
