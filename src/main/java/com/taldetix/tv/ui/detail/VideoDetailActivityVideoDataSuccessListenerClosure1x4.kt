package com.taldetix.tv.ui.detail

internal class VideoDetailActivityVideoDataSuccessListenerClosure1x4(val episodeCount: Int): ()-> String{
    override fun invoke(): String = "更新至${episodeCount}集"
}
