/*
 * The security check of the main screen: when the cloud config entry "config.security" is switched
 * on, its notice is shown as a tip that holds the back key (TipsDialog type 1); its button opens the
 * notice's link.
 */
package com.taldetix.tv.feature.safecheck

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.widget.TextView
import com.exxammpea.a1.R
import com.galvivo.global.GlobalConfig
import com.galvivo.views.TipsDialog
import com.taldetix.tv.bean.SecurityConfig

class SafeCheckManager private constructor() {

    fun check(activity: Activity) {
        val config = GlobalConfig.getInstance().getConfig("config.security", SecurityConfig::class.java, null)
        if (config == null || !config.isEnabled || activity.isFinishing) return
        if (TipsDialog.isTipsShowing() && TipsDialog.getTipsType() == TIP_TYPE) return
        val tip = TipsDialog(activity, TIP_TYPE)
        tip.setOwnerActivity(activity)
        tip.setCancelable(false)
        tip.setContentView(R.layout.safe_check_tip)
        tip.findViewById<TextView>(R.id.safe_check_message)!!.text = config.messageText
        val button = tip.findViewById<TextView>(R.id.safe_check_button)!!
        button.text = config.btnText
        button.setOnClickListener {
            if (!TextUtils.isEmpty(config.jumpUrl)) {
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(config.jumpUrl)))
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
        tip.show()
        button.requestFocus()
    }

    companion object {
        private const val TIP_TYPE = 1

        private val INSTANCE by lazy { SafeCheckManager() }

        fun getInstance(): SafeCheckManager = INSTANCE
    }
}
