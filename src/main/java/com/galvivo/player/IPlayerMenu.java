package com.galvivo.player;

/**
 * <p>
 * 功能描述：视频播放器菜单
 */
public interface IPlayerMenu {

    /**
     * 设置菜单监听
     */
    void setMenuListener(OnMenuListener menuListener);

    /**
     * 设置菜单可视
     */
    void setMenuVisibility(boolean visibility);

}
