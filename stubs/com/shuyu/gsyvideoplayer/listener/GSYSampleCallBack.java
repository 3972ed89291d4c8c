/*
 * Stand-in for com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack of the GSYVideoPlayer SDK (not
 * served by any registry): the video view's callbacks, each doing nothing unless overridden. The
 * objects are the title and the view.
 */
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack {
    public void onStartPrepared(String url, Object... objects) {
    }

    public void onPrepared(String url, Object... objects) {
    }

    public void onPlayError(String url, Object... objects) {
    }
}
