/*
 * Stand-in for com.shuyu.gsyvideoplayer.GSYVideoManager of the GSYVideoPlayer SDK (not served by any
 * registry): the one shared player. prepare releases the previous manager and creates the one that
 * PlayerFactory names.
 */
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.player.BasePlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;

public class GSYVideoManager {
    private static GSYVideoManager sInstance;
    private BasePlayerManager mPlayer;

    public static synchronized GSYVideoManager instance() {
        if (sInstance == null) {
            sInstance = new GSYVideoManager();
        }
        return sInstance;
    }

    public void prepare(String url, float speed, GSYMediaPlayerListener listener) {
        releaseMediaPlayer();
        mPlayer = PlayerFactory.getPlayManager();
        mPlayer.prepare(url, speed, listener);
    }

    public BasePlayerManager getPlayer() {
        return mPlayer;
    }

    public void releaseMediaPlayer() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    /** Nothing is heard from this stand-in. */
    public void setNeedMute(boolean needMute) {
    }

    public long getCurrentPosition() {
        return mPlayer != null ? mPlayer.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return mPlayer != null ? mPlayer.getDuration() : 0;
    }
}
