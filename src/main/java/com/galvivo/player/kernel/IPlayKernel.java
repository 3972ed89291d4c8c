/*
 * Operations a playback kernel offers the player view: attaching to a layout, source and headers,
 * playback control, rate, seeking, render mode, muting and queries.
 */
package com.galvivo.player.kernel;

import android.view.View;

import java.util.HashMap;

public interface IPlayKernel {

    /**
     * Values for setRenderMode. The player view uses fill for aspect modes 2 to 6 and fit-parent
     * for all others.
     */
    int RENDER_MODE_FULL_FILL_SCREEN = 0;   //全屏填充
    int RENDER_MODE_FIT_PARENT = 1;         //按比例填充

    void attachView(View view);

    void setHeaders(HashMap<String, String> headers);

    void setRenderMode(int mode);

    void setDataSource(String url);

    void pause();

    void resume();

    void stop();

    void destroy();

    void setRate(float rate);

    View getPlayerView();

    void seekTo(int time);

    int getCurrentPosition();

    int getVideoWidth();

    int getVideoHeight();

    int getDuration();

    boolean isPlaying();

    float getBufferPercentage();

    void setMute(boolean mute);

}
