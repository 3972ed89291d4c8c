/*
 * Shows a developer screen that loads an EngineerConfig in onCreate, fills host fields, switches
 * and JSON dumps from it and from shared singletons, and calls save on it when a switch changes
 * and in onDestroy. Every tap goes through one onClick that matches view ids in turn and then
 * calls refreshViews, so the whole screen is redrawn from config after each click. Long presses
 * copy a field to the clipboard. Switch changes arrive through toggleToOn and toggleToOff, which
 * set the matching config flag and save it. Plugin rows are built once from the provider's install
 * tasks, and each button keeps its PluginInstallTask in its tag for the launch handlers.
 */
package com.galvivo.engineer

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.galvivo.base.ActivityUtils
import com.galvivo.base.CommonFragmentActivity
import com.galvivo.base.R
import com.galvivo.config.BuildConfigHelper
import com.galvivo.net.CacheManager
import com.galvivo.net.interceptor.BaseStatisticsParamsUtils
import com.galvivo.plugin.ComponentManager
import com.galvivo.plugin.provider.IP2pProvider
import com.galvivo.plugin.provider.IPlayerProvider
import com.galvivo.plugin.provider.IRepluginProvider
import com.galvivo.plugin.provider.IUserProvider
import com.galvivo.plugin.replugin.PluginInstallTask
import com.galvivo.utils.BaseConfig
import com.galvivo.utils.BaseConst
import com.galvivo.utils.GlobalApp
import com.galvivo.utils.file.FileUtils
import com.galvivo.utils.global.CommonUtilsWrapper
import com.galvivo.utils.system.AppUtils
import com.galvivo.utils.system.CommonUtils
import com.galvivo.utils.system.SystemProperty
import com.galvivo.utils.system.UIUtils
import com.galvivo.utils.thread.UIHandlerUtils
import com.galvivo.utils.utils.GsonHelper
import com.galvivo.views.SampleDialog
import com.galvivo.views.widgets.CommonToast
import com.galvivo.views.widgets.SwitchView
import java.io.File

/**
 * 开发测试入口
 */
class EngineerActivity : Activity(), View.OnClickListener, SwitchView.OnStateChangedListener, View.OnLongClickListener {

    /**
     * Assigned in onCreate before any listener is bound, and every later access uses !!. The
     * tv_reset branch of onClick swaps it for the object returned by EngineerConfig.reset().
     */
    private var config: EngineerConfig? = null
    /**
     * Pixel size of one dp. loadPluginButtons multiplies it by 38 for the row height, so on a
     * screen where 1dp is 3px each plugin row is 114px tall.
     */
    private var density: Int = 1
    /**
     * May stay null. In that case loadPluginButtons adds no rows, so launchPlugin, which uses !!,
     * has no button that could call it.
     */
    private var repluginProvider: IRepluginProvider? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        density = UIUtils.dp2px(this, 1)
        // The layout must be inflated before any findViewById below. The root view then gets top
        // padding equal to the status bar height.
        setContentView(R.layout.activity_engineer)

        (findViewById<View>(R.id.layout_root)).setPadding(0, SystemProperty.getStatusBarHeight(GlobalApp.getContext()), 0, 0)
        // Must run before bindClickListeners and refreshViews, because both paths dereference
        // config with !!.
        config = EngineerConfig.load()

        // onClick treats selected as collapsed: after a tap, a selected toggle limits its section
        // to three lines and an unselected one lifts the limit. tv_expand_base_params is not
        // preselected here.
        findViewById<TextView>(R.id.tv_expand_statistics).setSelected(true)
        findViewById<TextView>(R.id.tv_expand_build_config).setSelected(true)
        findViewById<TextView>(R.id.tv_expand_user).setSelected(true)
        findViewById<TextView>(R.id.tv_expand_json).setSelected(true)
        // Listeners are bound before the first refresh. Long-click listeners are set inside
        // refreshViews instead, so they are set again on every redraw.
        bindClickListeners()
        refreshViews()
        CommonUtils.hideKeyboard(findViewById<EditText>(R.id.et_server_host))
        repluginProvider = ComponentManager.getInstance().getProvider(IRepluginProvider::class.java)
        // Depends on repluginProvider from the previous line. Rows are built only here, not in
        // refreshViews, so clicks do not rebuild them.
        loadPluginButtons()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Calls save on config as the screen closes. This is where the host values copied in the
        // iv_back branch are handed to save.
        config!!.save()
    }

    /**
     * This activity is the listener for all taps and switch changes. A new control needs a line
     * here and a matching id branch in onClick or the toggle methods.
     */
    private fun bindClickListeners() {
        findViewById<TextView>(R.id.tv_refresh).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_reset_device_id).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_reset).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_reset_uuid).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_p2p_play).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_p2p).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_reset_device_id).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_play).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_crash).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_clear_data).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_expand_statistics).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_expand_base_params).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_expand_build_config).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_expand_user).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_expand_json).setOnClickListener(this)

        findViewById<SwitchView>(R.id.switch_debug_mode).setOnStateChangedListener(this)
        findViewById<SwitchView>(R.id.switch_logger).setOnStateChangedListener(this)
        findViewById<SwitchView>(R.id.switch_http_log).setOnStateChangedListener(this)
        findViewById<SwitchView>(R.id.switch_test_server).setOnStateChangedListener(this)
        findViewById<SwitchView>(R.id.switch_extra).setOnStateChangedListener(this)
    }

    /**
     * Rewrites every field from config and the shared singletons. It runs on create and again
     * after each onClick, so text typed into a host field is replaced by config's value unless the
     * iv_back branch has copied it first.
     */
    private fun refreshViews() {
        findViewById<TextView>(R.id.tv_version).text =
                "版本信息：V" + AppUtils.getVersionName(this) + " code:" + AppUtils.getVersionCode(this) + " channel:" + BaseConfig.channel
        // The host fields are read back only in the iv_back branch of onClick.
        findViewById<EditText>(R.id.et_server_host)!!.setText(config!!.serverHost)
        findViewById<EditText>(R.id.et_api_host)!!.setText(config!!.apiHost)
        findViewById<EditText>(R.id.et_cdn_host)!!.setText(config!!.cdnHost)
        findViewById<EditText>(R.id.et_web_host)!!.setText(config!!.webHost)
        findViewById<SwitchView>(R.id.switch_debug_mode)!!.setOpened(config!!.debugMode)
        findViewById<SwitchView>(R.id.switch_logger)!!.setOpened(config!!.showLogger)
        findViewById<SwitchView>(R.id.switch_test_server)!!.setOpened(config!!.useTestServer)
        findViewById<SwitchView>(R.id.switch_http_log)!!.setOpened(config!!.printHttpLog)
        // Calling setOnLongClickListener again on each refresh replaces the previous listener, so
        // repeated refreshes add no duplicates.
        findViewById<TextView>(R.id.tv_uuid).setOnLongClickListener(this)
        findViewById<TextView>(R.id.tv_uuid).text = "UUID: " + config!!.uuid
        // The play URL is reset to a fixed default on every refresh. Click handlers read the field
        // before the refresh at the end of onClick, so an edited URL is still used once.
        findViewById<EditText>(R.id.et_play_url)!!.setText("http://torrents.example:99/uploads/btcreate/20190702/94ae2ba3dd087092d0b1d1b110d4fd13.torrent")
        findViewById<JsonRenderView>(R.id.json_render_view).updateConfig()
        // Statistics and base params are turned into JSON by GsonHelper at refresh time, so they
        // show the singleton's current values.
        findViewById<TextView>(R.id.tv_statistics).text = GsonHelper.getInstance().toJson(BaseStatisticsParamsUtils.getInstance().statisticsParams)
        findViewById<TextView>(R.id.tv_base_params).text = GsonHelper.getInstance().toJson(BaseStatisticsParamsUtils.getInstance().baseParams)
        findViewById<TextView>(R.id.tv_statistics).setOnLongClickListener(this)
        findViewById<TextView>(R.id.tv_base_params).setOnLongClickListener(this)
        findViewById<TextView>(R.id.tv_build_config).text = GsonHelper.getInstance().toJson(BuildConfigHelper.getBuildConfig())
        findViewById<TextView>(R.id.tv_json_title).setOnLongClickListener(this)
        findViewById<TextView>(R.id.tv_build_config).setOnLongClickListener(this)

        // Shows the user id only when a user is logged in. The copy-on-long-press listener is
        // attached only in that branch, so the "-" placeholder gets none.
        val userProvider = ComponentManager.getInstance().getProvider(IUserProvider::class.java)
        if (userProvider.isLoggedIn) {
            findViewById<TextView>(R.id.tv_user_id).text = userProvider.userId
            findViewById<TextView>(R.id.tv_user_id).setOnLongClickListener(this)
        } else {
            findViewById<TextView>(R.id.tv_user_id).text = "-"
        }

        findViewById<EditText>(R.id.et_server_host)!!.clearFocus()
        findViewById<EditText>(R.id.et_api_host)!!.clearFocus()
        findViewById<EditText>(R.id.et_cdn_host)!!.clearFocus()
        findViewById<EditText>(R.id.et_web_host)!!.clearFocus()
        // The path comes from LogUtil each refresh.
        findViewById<TextView>(R.id.tv_log_path).text = "日志文件路径: ${LogUtil.getLogFilePath()}"
    }

    /**
     * Each branch tests view.id on its own rather than in a when, and only one id can match.
     * Afterwards refreshViews runs unless a branch returns early, which happens on an empty play
     * URL. Branches that call finish still fall through to refreshViews.
     */
    override fun onClick(view: View) {
        if (view.id == R.id.iv_back) {
            // trim { it <= ' ' } strips leading and trailing characters at or below space, control
            // characters included; for example "  api\t" becomes "api". The safe calls store null
            // if the field is missing.
            config!!.serverHost = findViewById<EditText>(R.id.et_server_host)?.text?.toString()?.trim { it <= ' ' }

            config!!.apiHost = findViewById<EditText>(R.id.et_api_host)?.text?.toString()?.trim { it <= ' ' }

            config!!.cdnHost = findViewById<EditText>(R.id.et_cdn_host)?.text?.toString()?.trim { it <= ' ' }

            config!!.webHost = findViewById<EditText>(R.id.et_web_host)?.text?.toString()?.trim { it <= ' ' }

            // The hosts are written into config here, but save is only called later from
            // onDestroy.
            finish()
        }
        if (view.id == R.id.tv_reset) {
            // Replaces config with the reset result, turns LogUtil logging off and closes.
            // onDestroy then saves the reset object.
            config = EngineerConfig.reset()
            LogUtil.setLogEnabled(false)
            finish()
        }
        if (view.id == R.id.tv_reset_uuid) {
            // Clears the stored uuid and then reads it back through getUuid, storing the result in
            // config. The refresh at the end shows the new value.
            CommonUtilsWrapper.clearUuid()
            config!!.uuid = CommonUtilsWrapper.getUuid(GlobalApp.appContext)
            config!!.save()

        }
        if (view.id == R.id.tv_reset_device_id) {
            // Clears the cached deviceId and calls getDeviceId only for its side effect; the
            // returned value is not stored in config.
            CommonUtilsWrapper.deviceId = null
            CommonUtilsWrapper.getDeviceId(GlobalApp.appContext)
            config!!.save()
        }

        if (view.id == R.id.tv_play) {
            val playerProvider: IPlayerProvider? =
                ComponentManager.getInstance().getProvider(IPlayerProvider::class.java)
            if (playerProvider != null) {
                // Whitespace-only input trims to "" and is rejected by the check below.
                val url: String = findViewById<EditText>(R.id.et_play_url).text.toString().trim { it <= ' ' }
                if (url.isNullOrEmpty()) {
                    CommonToast.show("播放地址不能为空！")
                    // Returning here skips the refreshViews call at the end of onClick.
                    return
                }
                playerProvider.startActivity(this, url)
            } else {
                CommonToast.show("播放器组件未注册")
            }
        }

        if (view.id == R.id.tv_p2p) {
            val p2pProvider: IP2pProvider? = ComponentManager.getInstance().getProvider(IP2pProvider::class.java)
            if (p2pProvider == null) {
                CommonToast.show("p2p组件未注册")
            } else {
                // Opens the p2p component's debug page.
                CommonUtils.startActivity(this, p2pProvider.debugPage)
            }
        }

        if (view.id == R.id.tv_p2p_play) {
            val p2pProvider: IP2pProvider? = ComponentManager.getInstance().getProvider(IP2pProvider::class.java)
            val playerProvider: IPlayerProvider? =
                ComponentManager.getInstance().getProvider(IPlayerProvider::class.java)
            // Both providers must be registered, but the URL goes only to p2pProvider.getPlayPage;
            // the player provider is checked only for presence.
            if (p2pProvider != null && playerProvider != null) {
                val url: String = findViewById<EditText>(R.id.et_play_url).text.toString().trim { it <= ' ' }
                if (url.isNullOrEmpty()) {
                    CommonToast.show("播放地址不能为空！")
                    return
                }
                CommonUtils.startActivity(this, p2pProvider.getPlayPage(url))
            } else {
                CommonToast.show("播放器或p2p组件未注册")
            }
        }

        if (view.id == R.id.tv_crash) {
            // Deliberately throws a NullPointerException to test crash handling
            val host: String? = null
            // Throws at once, so refreshViews is never reached on this path.
            host!!.startsWith("null")
        }

        if (view.id == R.id.tv_clear_data) {
            val dialog = SampleDialog(this)
            dialog.setTitleText("清理提示")
            dialog.setContentText("清除数据后app将被重置！")
            dialog.setConfirmText("确认清理")
            dialog.show()
            // The listener is attached after show. Confirm starts clearCache; either choice
            // dismisses the dialog.
            dialog.setOnDialogListener { isConfirm ->
                if (isConfirm) {
                    CommonToast.show("正在后台清理")
                    clearCache()
                }
                dialog.dismiss()
            }
        }

        // Flips the selection first, then sets the label and line limit from the new state.
        // Selected gives "展开" and 3 lines; unselected gives "收起" and Integer.MAX_VALUE, meaning no
        // limit. The four blocks below follow the same pattern.
        if (view.id == R.id.tv_expand_statistics) {
            findViewById<TextView>(R.id.tv_expand_statistics).setSelected(!findViewById<TextView>(R.id.tv_expand_statistics).isSelected)
            findViewById<TextView>(R.id.tv_expand_statistics).text = if (findViewById<TextView>(R.id.tv_expand_statistics).isSelected) "展开" else "收起"
            if (findViewById<TextView>(R.id.tv_expand_statistics).isSelected) {
                findViewById<TextView>(R.id.tv_statistics).maxLines = 3
            } else {
                findViewById<TextView>(R.id.tv_statistics).maxLines = Integer.MAX_VALUE
            }
        }

        if (view.id == R.id.tv_expand_base_params) {
            findViewById<TextView>(R.id.tv_expand_base_params).setSelected(!findViewById<TextView>(R.id.tv_expand_base_params).isSelected)
            findViewById<TextView>(R.id.tv_expand_base_params).text = if (findViewById<TextView>(R.id.tv_expand_base_params).isSelected) "展开" else "收起"
            if (findViewById<TextView>(R.id.tv_expand_base_params).isSelected) {
                findViewById<TextView>(R.id.tv_base_params).maxLines = 3
            } else {
                findViewById<TextView>(R.id.tv_base_params).maxLines = Integer.MAX_VALUE
            }
        }

        if (view.id == R.id.tv_expand_build_config) {
            findViewById<TextView>(R.id.tv_expand_build_config).setSelected(!findViewById<TextView>(R.id.tv_expand_build_config).isSelected)
            findViewById<TextView>(R.id.tv_expand_build_config).text = if (findViewById<TextView>(R.id.tv_expand_build_config).isSelected) "展开" else "收起"
            if (findViewById<TextView>(R.id.tv_expand_build_config).isSelected) {
                findViewById<TextView>(R.id.tv_build_config).maxLines = 3
            } else {
                findViewById<TextView>(R.id.tv_build_config).maxLines = Integer.MAX_VALUE
            }
        }

        // This toggle limits tv_user_id, not a view named after the toggle.
        if (view.id == R.id.tv_expand_user) {
            findViewById<TextView>(R.id.tv_expand_user).setSelected(!findViewById<TextView>(R.id.tv_expand_user).isSelected)
            findViewById<TextView>(R.id.tv_expand_user).text = if (findViewById<TextView>(R.id.tv_expand_user).isSelected) "展开" else "收起"
            if (findViewById<TextView>(R.id.tv_expand_user).isSelected) {
                findViewById<TextView>(R.id.tv_user_id).maxLines = 3
            } else {
                findViewById<TextView>(R.id.tv_user_id).maxLines = Integer.MAX_VALUE
            }
        }

        if (view.id == R.id.tv_expand_json) {
            findViewById<TextView>(R.id.tv_expand_json).setSelected(!findViewById<TextView>(R.id.tv_expand_json).isSelected)
            findViewById<TextView>(R.id.tv_expand_json).text = if (findViewById<TextView>(R.id.tv_expand_json).isSelected) "展开" else "收起"
            if (findViewById<TextView>(R.id.tv_expand_json).isSelected) {
                // The JsonRenderView gets its line limit the same way as the text views.
                findViewById<JsonRenderView>(R.id.json_render_view).maxLines = 3
            } else {
                findViewById<JsonRenderView>(R.id.json_render_view).maxLines = Integer.MAX_VALUE
            }
        }
        // Runs after every branch, including those that have just called finish.
        refreshViews()
    }

    /**
     * Each branch copies through the ClipboardManager.text setter. tv_uuid copies config.uuid
     * rather than the label text, which carries a "UUID: " prefix. tv_json_title copies the full
     * JsonRenderView text.
     */
    override fun onLongClick(view: View): Boolean {
        if (view.id == R.id.tv_user_id) {
            val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cm.text = findViewById<TextView>(R.id.tv_user_id).text.toString()
            CommonToast.show("已复制到剪贴板")
        }

        if (view.id == R.id.tv_statistics) {
            val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cm.text = findViewById<TextView>(R.id.tv_statistics).text.toString()
            CommonToast.show("已复制到剪贴板")
        }

        if (view.id == R.id.tv_build_config) {
            val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cm.text = findViewById<TextView>(R.id.tv_build_config).text.toString()
            CommonToast.show("已复制到剪贴板")
        }

        if (view.id == R.id.tv_uuid) {
            val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cm.text = config!!.uuid
            CommonToast.show("已复制到剪贴板")
        }

        if (view.id == R.id.tv_json_title) {
            val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cm.text = findViewById<JsonRenderView>(R.id.json_render_view)!!.getText().toString()
            CommonToast.show("已复制全部到剪贴板")
        }

        if (view.id == R.id.tv_base_params) {
            val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cm.text = findViewById<TextView>(R.id.tv_base_params).text.toString()
            CommonToast.show("已复制全部到剪贴板")
        }
        // Returning false reports the long press as not consumed.
        return false
    }

    /**
     * For the logger switch, the flag and switch are turned on first, then LoggerView.show(this)
     * is tried. If an instance exists and show returns false, both are reverted. The other three
     * switches set their flag to true and invert the switch's current opened state.
     */
    override fun toggleToOn(view: View) {
        if (view.id == R.id.switch_debug_mode) {
            config!!.debugMode = true
            findViewById<SwitchView>(R.id.switch_debug_mode)!!.setOpened(!findViewById<SwitchView>(R.id.switch_debug_mode)!!.isOpened)
        }

        if (view.id == R.id.switch_logger) {
            config!!.showLogger = true
            findViewById<SwitchView>(R.id.switch_logger)!!.setOpened(true)
            // A null instance or a successful show takes the empty branch and continues to save.
            if (LoggerView.getInstance() == null || LoggerView.getInstance().show(this)) {

            } else {
                config!!.showLogger = false
                findViewById<SwitchView>(R.id.switch_logger)!!.setOpened(false)
                // This return skips config.save(), so the reverted false is not saved by this
                // call.
                return
            }
        }

        if (view.id == R.id.switch_test_server) {
            config!!.useTestServer = true
            findViewById<SwitchView>(R.id.switch_test_server)!!.setOpened(!findViewById<SwitchView>(R.id.switch_test_server)!!.isOpened)
        }

        if (view.id == R.id.switch_http_log) {
            config!!.printHttpLog = true
            findViewById<SwitchView>(R.id.switch_http_log)!!.setOpened(!findViewById<SwitchView>(R.id.switch_http_log)!!.isOpened)
        }
        config!!.save()
    }

    /**
     * Mirrors toggleToOn with the flags set to false. The logger branch also calls
     * LoggerView.dismiss. Every path reaches config.save() at the end.
     */
    override fun toggleToOff(view: View) {
        if (view.id == R.id.switch_debug_mode) {
            config!!.debugMode = false
            findViewById<SwitchView>(R.id.switch_debug_mode)!!.setOpened(!findViewById<SwitchView>(R.id.switch_debug_mode)!!.isOpened)
        }
        if (view.id == R.id.switch_logger) {
            config!!.showLogger = false
            findViewById<SwitchView>(R.id.switch_logger)!!.setOpened(!findViewById<SwitchView>(R.id.switch_logger)!!.isOpened)
            LoggerView.dismiss()
        }
        if (view.id == R.id.switch_test_server) {
            config!!.useTestServer = false
            findViewById<SwitchView>(R.id.switch_test_server)!!.setOpened(!findViewById<SwitchView>(R.id.switch_test_server)!!.isOpened)
        }
        if (view.id == R.id.switch_http_log) {
            config!!.printHttpLog = false
            findViewById<SwitchView>(R.id.switch_http_log)!!.setOpened(!findViewById<SwitchView>(R.id.switch_http_log)!!.isOpened)
        }
        config!!.save()
    }

    /**
     * The callback runs after CacheManager finishes clearing. It deletes the directory at
     * BaseConst.getRootPath(), shows a toast, and one second later finishes this screen, calls
     * ActivityUtils.finishAll and ends the process with System.exit(0). The delay leaves the toast
     * on screen before the process exits.
     */
    private fun clearCache() {
        CacheManager.clearAllCache(getBaseContext()) { _ ->
            FileUtils.deleteFile(File(BaseConst.getRootPath()))
            CommonToast.show("清理成功,即将退出！")
            UIHandlerUtils.getInstance().postDelayed({
                finish()
                ActivityUtils.finishAll()
                System.exit(0)
            }, 1000)
        }
    }

    /**
     * Empties layout_plugins before adding rows, so a second call does not duplicate them. A null
     * task list leaves the container empty. Each task gets a horizontal row with a launch button
     * and a view button.
     */
    private fun loadPluginButtons() {
        if (repluginProvider != null) {
            val tasks = repluginProvider!!.installTasks
            findViewById<LinearLayout>(R.id.layout_plugins).removeAllViews()
            if (tasks == null) {
                return
            }
            for (index in tasks.indices) {
                val linearLayout =
                    LinearLayout(this)
                linearLayout.orientation = LinearLayout.HORIZONTAL

                var launchButton = Button(this)
                // Both buttons keep the task in their tag; launchPlugin and openPluginView cast it
                // back.
                launchButton.tag = tasks[index]
                launchButton.text = tasks[index].name + " " + tasks[index].version
                launchButton.setOnClickListener { v -> launchPlugin(v) }
                var viewButton = Button(this)
                viewButton.tag = tasks[index]
                viewButton.text = "打开插件View"
                viewButton.setOnClickListener { v -> openPluginView(v) }
                // Both buttons use WRAP_CONTENT widths with weights 3 and 1, so leftover row width
                // is split 3:1 between them.
                linearLayout.addView(launchButton, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT).apply {
                    weight = 3f
                })
                linearLayout.addView(viewButton, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT).apply {
                    weight = 1f
                })
                // Each row fills the width and is density * 38 pixels tall, which is 38dp.
                findViewById<LinearLayout>(R.id.layout_plugins)
                    .addView(linearLayout, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,    density * 38))
            }
        }
    }

    /**
     * Starts the plugin's activityName through repluginProvider, using the task stored in the
     * button tag by loadPluginButtons.
     */
    private fun launchPlugin(v: View) {
        v.tag.also {
            val task = it as PluginInstallTask
            repluginProvider!!.startPlugin(this, task.name, task.activityName, null)
        }
    }

    /**
     * Opens the task's viewName inside CommonFragmentActivity under the plugin's name.
     */
    private fun openPluginView(v: View) {
        v.tag.also {
            val task = it as PluginInstallTask
            CommonFragmentActivity.start(this, task.name, task.viewName, null)
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // Launches this screen with a plain explicit intent from the given context, with no
            // extras.
            val intent = Intent(context, EngineerActivity::class.java)
            context.startActivity(intent)
        }
    }
}
