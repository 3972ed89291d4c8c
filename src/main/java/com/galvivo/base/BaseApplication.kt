/*
 * Base application that publishes itself as the AppProxy when created, calls
 * BaseNativeJNI.method03 and then runs one-time setup. That setup registers with EventBus, runs
 * the subclass's initSdk in every process, and calls onProcessReady in the main process only.
 * Update events arrive on the main thread. For types 4 and 5 an update dialog may be shown, and
 * every event then feeds a progress notification that is built lazily.
 */
package com.galvivo.base

import android.app.PendingIntent
import android.content.Context
import android.text.TextUtils
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import com.galvivo.nativec.BaseNativeJNI
import com.galvivo.net.INetInterface
import com.galvivo.net.resp.VersionInfoResp
import com.galvivo.update.LocalVersionInfo
import com.galvivo.update.UpdateDialog
import com.galvivo.update.UpdateEvent
import com.galvivo.utils.DefaultSPTools
import com.galvivo.utils.GlobalApp
import com.galvivo.utils.ProgressNotificationHelper
import com.galvivo.utils.debug.DLog
import com.galvivo.utils.utils.ProcessUtils
import java.io.File
import java.io.IOException
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseApplication : MultiDexApplication(), INetInterface, AppProxy {

    private var progressHelper: ProgressNotificationHelper? = null
    private var processName: String? = null
    /**
     * Guards initAppComponents so its body runs once, since EventBus throws when the same
     * subscriber registers twice.
     */
    private var initialized = false

    override fun onCreate() {
        super.onCreate()
        // Set before initAppComponents, so getProxy already returns this application while the
        // SDKs initialise; before onCreate it is null.
        instance = this
        //初始化BaseNative库
        BaseNativeJNI.getInstance().method03()
        //初始化各个模块的配置
        initAppComponents()
    }

    /**
     * 各个模块的配置
     */
    fun initAppComponents() {
        if (initialized) {
            return
        }
        initialized = true
        //注册eventbus
        EventBus.getDefault().register(this)
        //获取进程名
        processName = ProcessUtils.getProcessName(
            this
        )
        // initSdk runs in every process, while onProcessReady below runs only when the process
        // name equals the package name, which is the main process.
        DLog.d("正在启动进程**********" + processName + "**********")
        //初始化各种SDK
        initSdk(processName)
        //当前进程为主进程后再执行一些初始化操作
        if (TextUtils.equals(processName, packageName)) {
            //主进程初始化完毕
            onProcessReady()
        }
        BaseNativeJNI.getInstance().method03()
    }

    /**
     * 初始化各种SDK
     */
    abstract fun initSdk(processName: String?)

    open fun onProcessReady() {
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Set here, before onCreate, so code reached from onCreate can get the application and
        // context through GlobalApp.
        GlobalApp.setApplication(this)
        GlobalApp.setTag("")
        MultiDex.install(this)
    }

    fun setPermissionGranted(hasPermission: Boolean) { //设备是否给与了权限
        DefaultSPTools.getInstance().putBoolean("app.global.permission.grant", hasPermission)
    }

    private fun createProgressHelper(): ProgressNotificationHelper? {
        // Built on the first call and reused afterwards, so the id 1002, the texts and the content
        // intent are applied only once.
        if (progressHelper == null) {
            progressHelper = ProgressNotificationHelper.create(
                1002
            )
            progressHelper?.setTitle(GlobalApp.getContext().getString(R.string.D1))
            progressHelper?.setContentText(GlobalApp.getContext().getString(R.string.C1))
            progressHelper?.setSuccessText(GlobalApp.getContext().getString(R.string.A1))
            progressHelper?.setFailedText(GlobalApp.getContext().getString(R.string.B1))
            progressHelper?.setContentIntent(
                getContentIntent()
            )
            progressHelper?.build()
        }
        return progressHelper
    }

    /**
     * Returning null leaves the progress notification with no tap intent unless a subclass
     * overrides this.
     */
    protected open fun getContentIntent(): PendingIntent? {
        return null
    }

    /**
     * 是否拦截更新弹窗
     *
     * true拦截 false放行
     */
    protected open fun shouldInterceptUpdate(eventType: Int, versionInfo: VersionInfoResp?): Boolean {
        // With this default of false, the update dialog is always shown for event types 4 and 5.
        return false
    }

    override fun shouldUpdate(versionInfo: VersionInfoResp): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateEvent(event: UpdateEvent) {
        DLog.printObject(event)

        // Only types 4 and 5 can open UpdateDialog; all other types go straight to the progress
        // notification below.
        if (event.type == UpdateEvent.TYPE_DOWNLOADED || event.type == UpdateEvent.TYPE_NEW_VERSION) {
            val versionInfo = event.data as VersionInfoResp
            if (!shouldInterceptUpdate(event.type, versionInfo)) {
                UpdateDialog.show(applicationContext, event.type, versionInfo)
            }
        }
        // The dialog step above has to come first, because for type 5 event.data is replaced with
        // the file path string at the end of this block, and the VersionInfoResp cast would then
        // fail.
        if (event.type == UpdateEvent.TYPE_DOWNLOADED) {
            // Runs chmod 644 on the file at LocalVersionInfo.getFilePath(); start() does not wait
            // for the process to finish, and an IOException is only printed.
            val command = arrayOf("chmod", "644", File(LocalVersionInfo.getFilePath()).path)
            val builder = ProcessBuilder(*command)
            try {
                builder.start()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            event.data = LocalVersionInfo.getFilePath()
        }
        // Every event reaches the notification helper, whatever its type, and the helper is
        // created on the first event.
        createProgressHelper()!!.update(event)
    }

    companion object {
        /**
         * Typed as AppProxy, so callers of getProxy see only the config queries.
         */
        private var instance: AppProxy? = null

        fun getProxy(): AppProxy? {
            return instance
        }
    }
}
