/*
 * Per-category caches of the category page: the filter menu answer and the first page of dramas,
 * kept as text in the app's key-value store under the category's type id.
 */
package com.taldetix.tv.utils

import com.galvivo.utils.global.MMKVTools

object PageCacheManager {
    private const val FILTER_MENU = "page_cache_filter_menu_"
    private const val VIDEO = "page_cache_video_"

    /** The filter menu answer (JSON envelope) saved for [typeId], or null. */
    fun getFilterMenuCache(typeId: Int): String? = MMKVTools.getInstance().getString(FILTER_MENU + typeId, null)

    fun saveFilterMenuCache(typeId: Int, json: String) {
        MMKVTools.getInstance().putString(FILTER_MENU + typeId, json)
    }

    /** The first page of dramas (JSON array) saved for [typeId], or null. */
    fun getVideoCache(typeId: Int): String? = MMKVTools.getInstance().getString(VIDEO + typeId, null)

    fun saveVideoCache(typeId: Int, json: String) {
        MMKVTools.getInstance().putString(VIDEO + typeId, json)
    }
}
