package com.galvivo.player;

public interface IHiveVideoPlayer {

    void resume();

    void setDlnaVisibility(boolean z);

    PlayerAdapter getPlayerAdapter();
}
