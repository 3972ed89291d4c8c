/*
 * Gives the adapter what it needs from its host: the player view, the screen type to read and set,
 * progress updates, the float player and an Activity.
 */
package com.galvivo.player;

import android.app.Activity;
import android.view.View;

import com.galvivo.player.esplayer.IFloatPlayerInterface;

public interface IPlayerAdapterHelper {

    View getPlayerView();

    ScreenType getScreenType();

    void setScreenType(ScreenType screenType);

    void updateProgress(int duration, int currentPosition);

    IFloatPlayerInterface getFloatPlayer();

    Activity getActivity();
}
