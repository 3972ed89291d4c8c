package com.galvivo.player;

/**
 * <p>
 * 功能描述：视频播放相关的接口
 */
public interface OnPlayerListener {

    /**
     * 当地址发生变化时，更新
     */
    void onVideoUrlChanged(String videoUrl);
}
