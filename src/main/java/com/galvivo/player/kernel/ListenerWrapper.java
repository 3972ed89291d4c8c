/*
 * Holds a kernel's current playback status and its listener slots. Subclasses implement onEvent to
 * turn kernel events into statuses and callbacks. setStatus stores a status and then notifies the
 * one registered status callback. The player view copies its listeners into the public fields and
 * reads getStatus.
 */
package com.galvivo.player.kernel;

import android.os.Bundle;

import com.galvivo.player.IMediaPlayer;

/**
 * 播放器监听事件封装
 */
public abstract class ListenerWrapper<T> {
    protected int playerCode;

    protected int status;

    private OnStatusChangeCallBack statusCallback;

    public void setStatusCallback(OnStatusChangeCallBack callBack){
        this.statusCallback = callBack;
    }

    public int getStatus() {
        return status;
    }

    public void setPlayerCode(int playerCode){
        this.playerCode = playerCode;
    }


    public abstract void onEvent(T t, int status, Bundle bundle);

    public void setStatus(int status){
        // The callback fires on every call, even when the status is unchanged.
        this.status = status;
        if (statusCallback != null){
            statusCallback.onStatusChanged(status);
        }
    }

    public interface OnStatusChangeCallBack{
        void onStatusChanged(int code);
    }

    public IMediaPlayer.OnInfoListener infoListener;

    public IMediaPlayer.OnErrorListener errorListener;

    public IMediaPlayer.OnPreparedListener preparedListener;

    public IMediaPlayer.OnCompletionListener completionListener;

    public IMediaPlayer.OnSeekCompleteListener seekCompleteListener;

    public IMediaPlayer.OnBufferingUpdateListener bufferingUpdateListener;

}
