/*
 * Defines what a player view must accept so a driver can push state into it: loading, cover,
 * controls and speed-up visibility, play and error state, progress with buffer, orientation,
 * feature switches and lifecycle calls. User actions go back the other way through the listener
 * passed to setOnControllerEventListener. PlayerAdapter feeds these setters from its work
 * handler's status and progress messages.
 */
package com.galvivo.player;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <p>
 * 视频播放器界面的统一抽象。用于控制播放器视图的更新。
 */
public interface IPlayerController {

    /**
     * Source-retention marker with no members; it only annotates the int returned by
     * getControllerType and is gone after compilation, so nothing checks it at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface PlayerType {
    }

    /**
     * 设置事件监听
     */
    void setOnControllerEventListener(OnControllerListener listener);

    /**
     * 是否显示“网络加速缓冲”
     */
    void setLoadingVisibility(boolean visibility);

    /**
     * 是否显示“视频名称”信息
     */
    void setVideoName(String name);

    /**
     * 是否显示倍速视图
     */
    void setSpeedUpAnimVisibility(boolean visible);

    /**
     * 是否显示控制视图。包括“返回键”，“标题”，“投屏键”...
     */
    void setControllerVisibility(boolean visible);

    /**
     * 是否显示封面
     */
    void setPlayerCoverVisibility(boolean visibility);

    /**
     * 获取当前的屏幕方向
     */
    int getOrientation();

    /**
     * 设置当前的屏幕方向
     */
    void setOrientation(int newOrientation);

    /**
     * 是否可以投屏
     */
    void setCastEnable(boolean castEnable);

    /**
     * 是否可以静音
     */
    void setMuteEnable(boolean muteEnable);

    /**
     * 是否可以投放视频
     */
    void setCastVisibility(boolean castVisible);

    /**
     * 是否可以使用浮窗模式
     */
    void setFloatEnable(boolean floatEnable);

    /**
     * 设置播放状态
     */
    void setPlayStatus(boolean isPlaying);

    /**
     * 更新播放进度与缓冲进度
     */
    void setProgress(float progressRate, float bufferRate, long duration);

    /**
     * 试看时间
     */
    void setFreeTime(long freeTime);

    /**
     * 设置网速
     */
    void setNetworkBandwidth(long bandwidth);

    /**
     * 设置播放错误的错误码
     */
    void setErrorState(boolean errorState, int deviceCode);

    /**
     * 当前控制器的类型
     */
    @PlayerType
    int getControllerType();

    /**
     * 当控制器将被销毁时
     */
    void onDestroy();

    /**
     * 当界面被隐藏时
     */
    void onPause();

    /**
     * 当界面被展示时
     */
    void onResume();
}
