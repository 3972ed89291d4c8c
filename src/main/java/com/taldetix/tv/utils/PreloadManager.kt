/*
 * Preloads the category list (the tabs of the main screen) from the cloud config entry
 * "config.cate.list": the stored list is offered at once, then the config is fetched from the server.
 * Each result is posted as a HomeTagDataLoadEvent; isLoadEnd is true once the fetch came back.
 */
package com.taldetix.tv.utils

import com.galvivo.global.GlobalConfig
import com.galvivo.global.GlobalConfigModel
import com.galvivo.global.IGlobalConfigListener
import com.galvivo.utils.GlobalApp
import com.taldetix.tv.bean.ConfigCateList
import com.taldetix.tv.event.HomeTagDataLoadEvent
import com.taldetix.tv.feature.safecheck.SafeCheckManager
import org.greenrobot.eventbus.EventBus

object PreloadManager {
    private const val KEY_CATE_LIST = "config.cate.list"

    private var initialized = false
    private var loadEnd = false
    private var requesting = false
    private var request = 0
    private var catePageList: List<ConfigCateList.CateBean>? = null

    fun isInitialized(): Boolean = initialized

    fun initialize() {
        initialized = true
        catePageList = readCateList()
        if (!catePageList.isNullOrEmpty()) {
            EventBus.getDefault().post(HomeTagDataLoadEvent(false))
        }
        refreshConfig(false)
    }

    /** Gives the list as it stands and whether the server has answered yet. */
    fun loadCateList(callback: (List<ConfigCateList.CateBean>?, Boolean) -> Unit) {
        callback(catePageList, loadEnd)
    }

    fun getCatePageList(): List<ConfigCateList.CateBean>? = catePageList

    /** Fetches the config from the server; [force] starts a new fetch even while one is on its way. */
    fun refreshConfig(force: Boolean) {
        if (requesting && !force) return
        requesting = true
        loadEnd = false
        val current = ++request
        GlobalConfig.getInstance().fetchFromServer(object : IGlobalConfigListener {
            override fun onConfigLoaded(model: GlobalConfigModel) {
                onFetched(current)
            }

            override fun onConfigFailed() {
                onFetched(current)
            }
        })
    }

    private fun onFetched(current: Int) {
        if (current != request) return
        requesting = false
        loadEnd = true
        catePageList = readCateList()
        EventBus.getDefault().post(HomeTagDataLoadEvent(true))
    }

    /** The server's security notice over the main screen, when its config has one switched on. */
    fun showSecurityErrorTipIfNeed() {
        val activity = GlobalApp.mainActivity ?: return
        SafeCheckManager.getInstance().check(activity)
    }

    /** Forgets the list; a result still on its way is dropped. */
    fun release() {
        request++
        initialized = false
        requesting = false
        loadEnd = false
        catePageList = null
    }

    private fun readCateList(): List<ConfigCateList.CateBean>? =
        GlobalConfig.getInstance().getConfig(KEY_CATE_LIST, ConfigCateList::class.java, null)
}
