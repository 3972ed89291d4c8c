/*
 * Names the three display modes a player view can switch between.
 */
package com.galvivo.player.esplayer

/***
 * 播放器所使用的接口
 */
interface IFloatPlayerInterface {

    enum class PlayerViewMode {
        FLOAT,  //小窗
        NORMAL,  //普通
        FULL//全面屏
    }
}
