/*
 * Stand-in for com.shuyu.gsyvideoplayer.player.PlayerFactory of the GSYVideoPlayer SDK (not served by
 * any registry): holds the player manager class that every later prepare creates (IjkPlayerManager
 * until one is set).
 */
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {
    private static Class<? extends BasePlayerManager> sPlayManager;

    public static void setPlayManager(Class<? extends BasePlayerManager> playManager) {
        sPlayManager = playManager;
    }

    public static BasePlayerManager getPlayManager() {
        Class<? extends BasePlayerManager> type = sPlayManager != null ? sPlayManager : IjkPlayerManager.class;
        try {
            return type.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
