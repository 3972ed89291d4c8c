/*
 * Holds integer encrypt and code values plus a VideoUrlInfoBean payload, all defaulted so it can
 * be built without arguments.
 */
package com.taldetix.tv.ui.detail

data class VideoUrlBean(
    val encrypt: Int = 0,
    val code: Int = 0,
    val data: VideoUrlInfoBean = VideoUrlInfoBean(),
)
