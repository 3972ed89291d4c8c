/*
 * HTTP listener for statistics requests. It overrides only onSuccess, and that callback ignores
 * the response.
 */
package com.taldetix.tv.ui.detail

import com.taldetix.tv.bean.BaseResponseBean
import com.taldetix.tv.net.interceptor.OnHttpStateListener

/**
 * 视频统计请求的监听器，不处理结果。
 */
class VideoDetailActivityStatisticsListener : OnHttpStateListener<BaseResponseBean>() {
    override fun onSuccess(t: BaseResponseBean?) {
        // no-op
    }
}
