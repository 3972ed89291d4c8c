/*
 * Request helpers of the app's API calls: the common headers and the paging parameters.
 */
package com.taldetix.tv.utils

import com.galvivo.net.interceptor.BaseStatisticsParamsUtils
import com.galvivo.utils.debug.DLog

/** The headers every call of the app's API carries: the common base parameters. */
fun getCommonHeaders(): Map<String, String> {
    return LinkedHashMap(BaseStatisticsParamsUtils.getInstance().baseParams)
}

/** The caller's parameters with the page (from 1) and the page size of the request to [path]. */
fun buildRequestParams(page: Int, pageSize: Int, path: String, params: MutableMap<String, String>): Map<String, String> {
    val all = LinkedHashMap(params)
    all["page"] = page.toString()
    all["pageSize"] = pageSize.toString()
    DLog.log("RequestParams", "$path $all")
    return all
}
