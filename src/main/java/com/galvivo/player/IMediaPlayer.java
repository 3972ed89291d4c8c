/*
 * Listener interfaces for player events, each handed the player that raised it. Info and error
 * callbacks return a boolean, while prepared, completion, seek and buffering return nothing;
 * buffering also receives a percent.
 */
package com.galvivo.player;

/**
 * 播放器回调接口，内核事件经 ListenerWrapper 转成这些回调
 */
public interface IMediaPlayer {

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(IMediaPlayer mp);
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(IMediaPlayer mp, int percent);
    }
}
