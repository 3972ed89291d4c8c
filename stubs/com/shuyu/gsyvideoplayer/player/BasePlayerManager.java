/*
 * Stand-in for com.shuyu.gsyvideoplayer.player.BasePlayerManager of the GSYVideoPlayer SDK (not
 * served by any registry), the base of the player managers that wrap a decoder. This one decodes and
 * downloads nothing; it keeps the clock a player keeps, on the main Looper:
 * prepare(url) answers onPrepared after PREPARE_DELAY_MS, or onError when the URL is not an http(s)
 * URL with a host. The duration is the `duration` query parameter of the URL in seconds (as the
 * server stand-in's media URLs carry it, e.g. .../media/7/3.m3u8?duration=1500), else
 * DEFAULT_DURATION_MS (20 minutes). While started, the position advances with the clock times the
 * speed; pause holds it, seekTo moves it (while playing: info 701, then 702 after BUFFER_DELAY_MS),
 * release resets it. Every TICK_MS while playing it reports the buffered share (BUFFER_AHEAD_MS ahead
 * of the position) and, at the end, onAutoCompletion.
 */
package com.shuyu.gsyvideoplayer.player;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

public abstract class BasePlayerManager {
    public static final long DEFAULT_DURATION_MS = 20 * 60 * 1000L;
    public static final int MEDIA_INFO_BUFFERING_START = 701;
    public static final int MEDIA_INFO_BUFFERING_END = 702;
    public static final int MEDIA_ERROR_IO = -1004;
    static final long PREPARE_DELAY_MS = 300;
    static final long BUFFER_DELAY_MS = 200;
    static final long TICK_MS = 500;
    static final long BUFFER_AHEAD_MS = 30 * 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private GSYMediaPlayerListener listener;
    private boolean prepared;
    private boolean playing;
    private long durationMs;
    private long positionMs;
    private long startedAt;
    private float speed = 1f;

    public void prepare(String url, float speed, GSYMediaPlayerListener listener) {
        this.listener = listener;
        this.speed = speed;
        handler.postDelayed(() -> {
            long duration = durationOf(url);
            if (duration <= 0) {
                listener.onError(MEDIA_ERROR_IO, 0);
                return;
            }
            durationMs = duration;
            positionMs = Math.min(positionMs, durationMs);
            prepared = true;
            listener.onPrepared();
        }, PREPARE_DELAY_MS);
    }

    /** Length in ms of the media at url, or 0 when the URL cannot be opened. */
    static long durationOf(String url) {
        Uri uri = url == null ? null : Uri.parse(url);
        if (uri == null || uri.getHost() == null || uri.getHost().isEmpty()
                || !("http".equals(uri.getScheme()) || "https".equals(uri.getScheme()))) {
            return 0;
        }
        String seconds = uri.getQueryParameter("duration");
        try {
            return seconds != null ? (long) (Double.parseDouble(seconds) * 1000) : DEFAULT_DURATION_MS;
        } catch (NumberFormatException e) {
            return DEFAULT_DURATION_MS;
        }
    }

    public void start() {
        if (!prepared || playing) {
            return;
        }
        startedAt = SystemClock.uptimeMillis();
        playing = true;
        handler.postDelayed(tick, TICK_MS);
    }

    public void pause() {
        if (playing) {
            positionMs = getCurrentPosition();
            playing = false;
            handler.removeCallbacks(tick);
        }
    }

    public void seekTo(long ms) {
        positionMs = Math.max(0, prepared ? Math.min(ms, durationMs) : ms);
        startedAt = SystemClock.uptimeMillis();
        if (playing) {
            listener.onInfo(MEDIA_INFO_BUFFERING_START, 0);
            handler.postDelayed(() -> listener.onInfo(MEDIA_INFO_BUFFERING_END, 0), BUFFER_DELAY_MS);
        }
    }

    public void setSpeed(float speed) {
        positionMs = getCurrentPosition();
        startedAt = SystemClock.uptimeMillis();
        this.speed = speed;
    }

    public long getCurrentPosition() {
        if (!playing) {
            return positionMs;
        }
        long advanced = (long) ((SystemClock.uptimeMillis() - startedAt) * speed);
        return Math.min(durationMs, positionMs + advanced);
    }

    public long getDuration() {
        return durationMs;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Bytes per second downloaded: this stand-in downloads nothing. */
    public long getNetSpeed() {
        return 0;
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        prepared = false;
        playing = false;
        positionMs = 0;
        durationMs = 0;
    }

    private void tick() {
        long position = getCurrentPosition();
        listener.onBufferingUpdate((int) (Math.min(durationMs, position + BUFFER_AHEAD_MS) * 100 / durationMs));
        if (position >= durationMs) {
            positionMs = durationMs;
            playing = false;
            listener.onAutoCompletion();
        } else {
            handler.postDelayed(tick, TICK_MS);
        }
    }
}
