/*
 * The program's Application (named in the manifest). initSdk sets up what the screens rely on: the
 * crash screen (CustomActivityOnCrash with CrashActivity), Bugly crash reporting, the player kernels
 * the program supports and the decode choice (the GSY player's hard decoding switch), the providers
 * (player screen, user, and the cast and danmu stand-ins), and the cloud config fetched from the server, from which isSupported and
 * getConfigValue answer. An update is taken when the server's version is newer than the app's.
 */
package com.taldetix.tv

import cat.ereza.customactivityoncrash.config.CaocConfig
import cat.ereza.customactivityoncrash.CustomActivityOnCrash
import com.exxammpea.a1.R
import com.galvivo.base.BaseApplication
import com.galvivo.global.GlobalConfig
import com.galvivo.global.GlobalConfigModel
import com.galvivo.global.IGlobalConfigListener
import com.galvivo.net.resp.VersionInfoResp
import com.galvivo.player.HivePlayerProvider
import com.galvivo.player.kernel.PlayerSupportManager
import com.galvivo.plugin.ComponentManager
import com.galvivo.plugin.cast.LocalCastProvider
import com.galvivo.plugin.danmu.LocalDanmuProvider
import com.galvivo.utils.debug.DLog
import com.galvivo.utils.system.AppUtils
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.taldetix.tv.settting.PlayerSettingManager
import com.taldetix.tv.ui.CrashActivity
import com.taldetix.tv.utils.UserManager
import com.tencent.bugly.crashreport.CrashReport

class TvApplication : BaseApplication() {

    override fun initSdk(processName: String?) {
        // Bugly first: CustomActivityOnCrash then takes the uncaught exceptions and hands those it
        // does not show on to Bugly's handler.
        CrashReport.initCrashReport(this, getString(R.string.bugly_app_id), false)
        CaocConfig.Builder.create()
            .errorActivity(CrashActivity::class.java)
            .apply()
        CustomActivityOnCrash.install(this)
        PlayerSupportManager.getInstance().setSupportedCodes(supportedPlayerCodes())
        if (PlayerSettingManager.getInstance().isHardDecode) GSYVideoType.enableMediaCodec() else GSYVideoType.disableMediaCodec()
        ComponentManager.getInstance().loadProvider(HivePlayerProvider::class.java.name)
        ComponentManager.getInstance().loadProvider(LocalCastProvider::class.java.name)
        ComponentManager.getInstance().loadProvider(LocalDanmuProvider::class.java.name)
        ComponentManager.getInstance().register(UserManager)
        GlobalConfig.getInstance().fetchFromServer(object : IGlobalConfigListener {
            override fun onConfigLoaded(model: GlobalConfigModel) {
                DLog.d("云配置已加载")
            }

            override fun onConfigFailed() {
                DLog.d("云配置加载失败")
            }
        })
    }

    /**
     * The kernels the stand-ins provide: 2 Ali, 3 IJK, 4 EXO, 5 system. The Tencent kernel (1) plays
     * only under a licence, which the licence server refuses, so it is supported only when the player
     * setting has chosen it; otherwise it would be the default kernel for every player.
     */
    private fun supportedPlayerCodes(): String {
        val chosen = PlayerSettingManager.getInstance().playerType
        return (if (chosen == 1) "1#" else "") + "2#3#4#5#"
    }

    override fun isSupported(configKey: String?): Boolean {
        val value = getConfigValue(configKey)
        return value.equals("true", true) || value == "1"
    }

    override fun getConfigValue(configKey: String?): String {
        return GlobalConfig.getInstance().getString(configKey, "") ?: ""
    }

    override fun shouldUpdate(versionInfo: VersionInfoResp): Boolean {
        return versionInfo.versionCode > AppUtils.getVersionCode(this)
    }
}
