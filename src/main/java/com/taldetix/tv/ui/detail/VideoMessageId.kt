/*
 * Holds integer codes for video playback events and UI actions as Kotlin const values. Every value
 * is distinct but not in declaration order, so a new code needs an unused number such as 10 to 15
 * or 36.
 */
package com.taldetix.tv.ui.detail

/**
 * Const values are inlined where they are used, so changing a number requires recompiling every
 * caller that uses it.
 */
object VideoMessageId {
    /** 网络请求失败 */
    const val NET_FAILED = 2

    /** 成功 */
    const val SUCCESS = 1

    /** 错误 */
    const val ERROR = 3

    /** 播放事件 */
    const val EVENT_PLAY = 4

    /** 更新当前位置进度 */
    const val UI_EVENT_UPDATE_CURRPOSITION = 5

    /** 显示进度控制条 */
    const val SHOW_PROGRESS_CONTROLLER = 6

    /** 隐藏进度控制条 */
    const val HIDE_PROGRESS_CONTROLLER = 7

    /** 隐藏进度时间 */
    const val HIDE_PROGRESS_TIME = 21

    /** 数据准备完成 */
    const val DATA_PREPARE_OK = 8

    /** BASE64数据准备完成 */
    const val DATA_BASE64_PREPARE_OK = 9

    /** 准备点播数据 */
    const val PREPARE_VOD_DATA = 16

    /** 显示播放视图 */
    const val SHOW_TV = 17

    /** 关闭播放视图 */
    const val COLSE_SHOW_TV = 18

    /** 重置进度条进度 */
    const val PROGRESSBAR_PROGRESS_RESET = 19

    /** 选择画面比例 */
    const val SELECT_SCALES = 20

    /** 切换编码 */
    const val SWITCH_CODE = 32

    /**
     * Value 35 falls between SWITCH_CODE (32) and SHOW_CONTROLLER_TIPS (37) and clashes with no
     * other code.
     */
    const val Try = 35

    /** 隐藏菜单 */
    const val HIDE_MENU = 22

    /** 重置影片时间 */
    const val RESET_MOVIE_TIME = 24

    /** 开始倍速播放 */
    const val START_SPEED = 23

    /** 播放错误 */
    const val PLAY_ERROR = 25

    /** 显示控制提示 */
    const val SHOW_CONTROLLER_TIPS = 37

    /** 隐藏控制提示 */
    const val HIDE_CONTROLLER_TIPS = 38
}
