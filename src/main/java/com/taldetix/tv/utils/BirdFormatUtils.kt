package com.taldetix.tv.utils

import com.taldetix.tv.bean.DramaVideosBean
import com.taldetix.tv.bean.VideoSourceData

object BirdFormatUtils {

    /**
     * Groups the episodes by their source into play lines, in the order the sources first appear;
     * each line's episodes are sorted by episode number, last first when [reverse].
     */
    @JvmStatic
    fun buildVideoSource(videos: List<DramaVideosBean>?, reverse: Boolean): ArrayList<VideoSourceData> {
        val result = ArrayList<VideoSourceData>()
        if (videos.isNullOrEmpty()) return result
        val groups = LinkedHashMap<String, MutableList<DramaVideosBean>>()
        for (video in videos) {
            groups.getOrPut(video.source ?: "") { ArrayList() }.add(video)
        }
        for ((source, list) in groups) {
            val sorted = list.sortedBy { it.episode }
            val name = list.firstOrNull { !it.sourceCn.isNullOrEmpty() }?.sourceCn ?: source
            result.add(VideoSourceData(source, name, if (reverse) sorted.reversed() else sorted))
        }
        return result
    }
}
