package com.taldetix.tv.ui.detail

/** The play address of one episode on one source, as the play-URL request answers it. */
data class VideoUrlInfoBean(
    val playUrl: String = "",
    val duration: Int = 0,
    val source: String = "",
    val episode: Int = 0,
)
