/*
 * Minimal player contract: resume playback, toggle the DLNA panel and expose the PlayerAdapter.
 */
package com.galvivo.player;

public interface IHiveVideoPlayer {

    void resume();

    void setDlnaVisibility(boolean isVisible);

    PlayerAdapter getPlayerAdapter();
}
