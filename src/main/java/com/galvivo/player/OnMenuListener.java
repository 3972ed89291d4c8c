package com.galvivo.player;

import android.view.View;

/**
 * <p>
 * 功能描述：视频播放器菜单
 */
public interface OnMenuListener {

    /**
     * 菜单项发生变化
     */
    void onMenuItemChanged(View view, int tag, Object value);

    /**
     * 获取播放器
     */
    CoreVideoPlayer getPlayer();
}
