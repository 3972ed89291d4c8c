/*
 * Asks the server for the newest version and, when the application takes it (INetInterface
 * shouldUpdate: the server's version is newer), posts UpdateEvent type 4 with the answer, which
 * BaseApplication turns into the update dialog. One check runs at a time unless forced; only a check
 * that reports (the user page's manual one, not Main's at start) says when there is no update or it fails.
 */
package com.taldetix.tv.update

import android.widget.Toast
import com.galvivo.net.INetInterface
import com.galvivo.net.RxTransformer
import com.galvivo.net.resp.VersionInfoResp
import com.galvivo.update.UpdateEvent
import com.galvivo.utils.GlobalApp
import com.galvivo.utils.system.AppUtils
import com.taldetix.tv.net.api.BirdApiService
import com.taldetix.tv.net.interceptor.OnHttpStateListener
import com.taldetix.tv.utils.BaseResp
import com.taldetix.tv.utils.getCommonHeaders
import org.greenrobot.eventbus.EventBus

class UpdateHelper private constructor() {
    private var checking = false

    fun checkUpdate(force: Boolean, report: Boolean) {
        if (checking && !force) return
        checking = true
        val context = GlobalApp.getContext()
        BirdApiService.getStringApi()
            .requestData("api/ex/v3/app/version", getCommonHeaders(), mapOf("versionCode" to AppUtils.getVersionCode(context).toString()))
            .compose(RxTransformer.stringTransformer())
            .subscribe(object : OnHttpStateListener<String>() {
                override fun onError(e: Throwable?): Boolean {
                    checking = false
                    if (report) Toast.makeText(context, "检查更新失败", Toast.LENGTH_SHORT).show()
                    return super.onError(e)
                }

                override fun onSuccess(data: String) {
                    checking = false
                    val resp = BaseResp(data)
                    val info = if (resp.isSuccess()) resp.getData(VersionInfoResp::class.java) else null
                    val app = GlobalApp.getApplication() as? INetInterface
                    if (info != null && app != null && app.shouldUpdate(info)) {
                        EventBus.getDefault().post(UpdateEvent(UpdateEvent.TYPE_NEW_VERSION, info))
                    } else if (report) {
                        Toast.makeText(context, "已是最新版本", Toast.LENGTH_SHORT).show()
                    }
                }
            })
    }

    companion object {
        @Volatile
        private var instance: UpdateHelper? = null

        @JvmStatic
        fun getInstance(): UpdateHelper =
            instance ?: synchronized(this) { instance ?: UpdateHelper().also { instance = it } }
    }
}
