/*
 * Drama lists of the category API: the proto answer's data (a UTF-8 JSON array of DramaBean) read into
 * dramas, and the first page kept for the category when asked.
 */
package com.taldetix.tv.utils

import com.base.model.proto.ApiResultProto
import com.galvivo.utils.utils.GsonHelper
import com.taldetix.tv.bean.DramaBean

/** The dramas of [result]; with [saveCache] the page is kept as the first page of [typeId]. */
fun parseDramas(typeId: Int, result: ApiResultProto.ApiResult, saveCache: Boolean): ArrayList<DramaBean> {
    return parseDramaList(typeId, result.data.toStringUtf8(), saveCache)
}

/** The dramas of the JSON array [json]; with [saveCache] a non-empty list is kept as the first page of [typeId]. */
fun parseDramaList(typeId: Int, json: String, saveCache: Boolean): ArrayList<DramaBean> {
    val list = ArrayList(GsonHelper.getInstance().fromJsonArray(json, DramaBean::class.java))
    if (saveCache && list.isNotEmpty()) {
        PageCacheManager.saveVideoCache(typeId, json)
    }
    return list
}
