/*
 * Builds an update remark string that contains the episode count given at construction.
 */
package com.taldetix.tv.ui.detail

internal class VideoDetailActivityEpisodeCountRemark(val episodeCount: Int): ()-> String{
    override fun invoke(): String = "更新至${episodeCount}集"
}
