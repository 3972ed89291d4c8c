/*
 * Player screen forms: small portrait, and full-screen or floating, each landscape or portrait.
 */
package com.galvivo.player;

/**
 * 播放器所处的屏幕形态
 */
public enum ScreenType {
    MIN_SCREEN_PORTRAIT,
    FULL_SCREEN_LANDSCAPE,
    FULL_SCREEN_PORTRAIT,
    FLOAT_SCREEN_LANDSCAPE,
    FLOAT_SCREEN_PORTRAIT
}
