/*
 * Stand-in for com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener of the GSYVideoPlayer SDK
 * (not served by any registry): what a player manager reports to the video view.
 */
package com.shuyu.gsyvideoplayer.listener;

public interface GSYMediaPlayerListener {
    void onPrepared();

    void onAutoCompletion();

    void onBufferingUpdate(int percent);

    void onError(int what, int extra);

    void onInfo(int what, int extra);
}
