package com.galvivo.player;

import android.view.View;

/**
 * <p>
 * 功能描述：控制器事件监听
 */
public interface OnControllerListener {

    /**
     * seekbar 数据更新
     */
    void onProgressUpdated(float progress);

    /**
     * 视频播放中
     */
    void onPlayPositionChanged(int playPosition);

    /**
     * 获取当前播放的视频总时长
     */
    int getCurrentPlayDuration();

    /**
     * 获取当前播放的视频位置
     */
    int getCurrentPlayPosition();

    /**
     * “投屏”按钮点击事件
     */
    boolean onCastClicked(View view);

    /**
     * 返回按钮点击事件
     */
    boolean onBackClicked(View view);

    /**
     * "播放"/"暂停"按钮点击事件
     */
    boolean onPlayOrPauseClicked(View view);

    /**
     * 点击“播放”/“继续”
     */
    boolean onPlayClicked(View view);

    /**
     * 点击“暂停”
     */
    boolean onPauseClicked(View view);

    /**
     * 点击“静音”/“取消静音”
     */
    boolean onMuteClicked(View view, boolean isMute);

    /**
     * 点击“进度条”变化
     */
    boolean onProgressChanged(View view, int action, float progress);

    /**
     * 进度条的进度拖动
     */
    boolean onSeekBarTouched(View view, boolean isDrag);

    /**
     * 点击“比例”按钮
     */
    boolean onScaleClicked(View view);

    /**
     * 点击浮窗按钮
     */
    boolean onFloatClicked(View view);

    /**
     * 点击菜单
     */
    boolean onMenuClicked(View view);

    /**
     * 开始倍数加速
     */
    void onSpeedUp(View view, boolean speedUp);
}
