package com.taldetix.tv.bean

import java.io.Serializable

/** One play line (source) of a drama and its episodes. */
data class VideoSourceData(
    val source: String,
    val sourceName: String,
    val videoList: List<DramaVideosBean>?
) : Serializable
