package com.galvivo.player

/**
 * 视频播放缓冲接口
 */
interface IVideoPlayerBuffering
