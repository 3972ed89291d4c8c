/*
 * Stand-in for com.tencent.rtmp.TXVodPlayer of the Tencent LiteAV SDK (not served by any registry).
 * The SDK plays a VOD URL only under a valid licence (TXLiveBase.setLicence); the licence server
 * stand-in refuses every licence, so no licence is ever valid and this player never starts: a start
 * reports PLAY_EVT_PLAY_LOADING (2007) and, after LICENCE_CHECK_MS, PLAY_ERR_LICENCE_CHECK_FAIL.
 * With nothing loaded, position, duration, buffer and video size stay 0 and isPlaying stays false.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.TextureView;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {
    public static final int PLAY_EVT_PLAY_LOADING = 2007;
    public static final int PLAY_ERR_LICENCE_CHECK_FAIL = -5;
    static final long LICENCE_CHECK_MS = 300;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITXVodPlayListener listener;

    public TXVodPlayer(Context context) {
        this.context = context;
    }

    public void setPlayerView(TXCloudVideoView view) {
        view.addVideoView(new TextureView(context));
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setAutoPlay(boolean autoPlay) {
    }

    public void setConfig(TXVodPlayConfig config) {
    }

    /** Returns 0 when the start was accepted, -1 for an empty URL. */
    public int startVodPlay(String url) {
        handler.removeCallbacksAndMessages(null);
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        event(PLAY_EVT_PLAY_LOADING, "loading");
        handler.postDelayed(() -> event(PLAY_ERR_LICENCE_CHECK_FAIL, "licence check failed"), LICENCE_CHECK_MS);
        return 0;
    }

    private void event(int code, String description) {
        if (listener != null) {
            Bundle bundle = new Bundle();
            bundle.putString("EVT_MSG", description);
            listener.onPlayEvent(this, code, bundle);
        }
    }

    public int stopPlay(boolean clearLastFrame) {
        handler.removeCallbacksAndMessages(null);
        return 0;
    }

    public void pause() {
    }

    public void resume() {
    }

    public int seek(int seconds) {
        return 0;
    }

    public boolean isPlaying() {
        return false;
    }

    public void setRate(float rate) {
    }

    public void setRenderMode(int mode) {
    }

    public void setMute(boolean mute) {
    }

    public float getBufferDuration() {
        return 0;
    }

    public float getCurrentPlaybackTime() {
        return 0;
    }

    public float getDuration() {
        return 0;
    }

    public int getWidth() {
        return 0;
    }

    public int getHeight() {
        return 0;
    }
}
