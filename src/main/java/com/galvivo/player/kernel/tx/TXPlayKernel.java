/*
 * Drives Tencent VOD playback behind the BasePlayKernel interface. attachView creates the
 * TXVodPlayer, binds it to the TXCloudVideoView from the layout, and registers a listener that
 * forwards play events to listenerWrapper and network status to a TXListenerWrapper. It also
 * applies a shared config that setHeaders later edits. setupKernel registers the licence supplied
 * by an IPlayerProvider. destroy stops and drops the player and the view, after which the null
 * checks turn most calls into no-ops that return 0 or false.
 */
package com.galvivo.player.kernel.tx;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.galvivo.player.R;
import com.galvivo.player.kernel.BasePlayKernel;
import com.galvivo.plugin.ComponentManager;
import com.galvivo.plugin.provider.IPlayerProvider;
import com.galvivo.utils.debug.DLog;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveBase;
import com.tencent.rtmp.TXLiveBaseListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class TXPlayKernel extends BasePlayKernel {

    private TXVodPlayer player;
    /**
     * Kept after attachView so that setHeaders can add headers to the same config and reapply it,
     * which preserves the retry count and timeout set there.
     */
    private TXVodPlayConfig config;
    private TXCloudVideoView videoView;


    @Override
    public View getPlayerView() {
        return videoView;
    }

    @Override
    public void setHeaders(HashMap<String, String> map) {
        // Before attachView, player and config are both null, so the call does nothing; headers
        // therefore have to be set after attachView.
        if (player != null) {
            config.setHeaders(map);
            player.setConfig(config);
        }
    }

    @Override
    public void seekTo(int pos) {
        if (player != null) {
            // The position is passed unchanged, whereas the GSY kernel multiplies it by 1000, so
            // callers use seconds with both kernels.
            player.seek(pos);
        }
    }

    @Override
    public void setDataSource(String url) {
        DLog.e("TXPlayKernel", "playUrl===========");
        if (player != null) {
            // Because attachView enabled autoplay, no separate start call follows.
            player.startVodPlay(url);
        }
    }

    @Override
    public void destroy() {
        DLog.e("TXPlayKernel", "destroy===========");
        // Stops the player and clears the global licence listener installed by setupKernel. player
        // and videoView are used without a check, so destroy must follow attachView and run at most
        // once.
        player.stopPlay(true);
        TXLiveBase.setListener(null);
        videoView.removeVideoView();
        videoView.onDestroy();
        videoView.removeAllViews();
        videoView = null;
        player = null;
    }

    @Override
    public void attachView(View view) {
        WeakReference<Context> contextRef = new WeakReference<>(view.getContext());
        player = new TXVodPlayer(contextRef.get());
        videoView = view.findViewById(R.id.tx_video_view);
        player.setPlayerView(videoView);
        player.setVodListener(new ITXVodPlayListener() {
                    @Override
                    public void onNetStatus(TXVodPlayer player, Bundle status) {
                        // Net speed is cached only when the wrapper is a TXListenerWrapper; with
                        // any other wrapper the speed is dropped.
                        if ( listenerWrapper instanceof TXListenerWrapper) {
                            ((TXListenerWrapper) listenerWrapper).updateNetSpeed(player, status);
                        }
                    }

                    @Override
                    public void onPlayEvent(TXVodPlayer player, int event, Bundle bundle) {
                        DLog.i("TXPlayKernel", "onPlayEvent event:" + event);
                        // Every event, known or not, goes to listenerWrapper. It is not checked
                        // for null here, so it must be set before playback starts.
                        listenerWrapper.onEvent(player, event, bundle);
                    }
                }
        );
        player.setAutoPlay(true);
        // A new config with one connection retry and a timeout of 10 is applied. setHeaders later
        // adds headers to this same object.
        config = new TXVodPlayConfig();
        config.setConnectRetryCount(1);
        config.setTimeout(10);
        player.setConfig(config);
    }

    @Override
    public float getBufferPercentage() {
        if (player != null) {
            return player.getBufferDuration() * 100 / player.getDuration();
        }
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        if (player != null) {
            // The cast truncates the fractional part; for example, 12.7 gives 12.
            return (int) player.getCurrentPlaybackTime();
        }
        return 0;
    }

    @Override
    public int getDuration() {
        if (player != null) {
            return (int) player.getDuration();
        }
        return 0;
    }

    @Override
    public int getVideoHeight() {
        if (player != null) {
            return player.getHeight();
        }
        return 0;

    }

    @Override
    public int getVideoWidth() {
        if (player != null) {
            return player.getWidth();
        }
        return 0;
    }

    @Override
    protected void setupKernel(Context appContext, int kernel) {
        // Without a registered IPlayerProvider, no licence is set and no listener is installed.
        IPlayerProvider provider = (IPlayerProvider) ComponentManager.getInstance().findProvider(IPlayerProvider.class);
        if(provider != null) {
            WeakReference<Context> contextRef = new WeakReference<>(appContext);
            TXLiveBase.setConsoleEnabled(false);
            TXLiveBase.getInstance().setLicence(contextRef.get(),
                    provider.getLicenceUrl(), provider.getLicenceKey());

            TXLiveBase.setListener(new TXLiveBaseListener() {
                @Override
                public void onLicenceLoaded(int result, String reason) {
                    Log.i("TXPlayKernel", "onLicenceLoaded: result:" + result + ", reason:" + reason);
                    // retry loading the licence on failure
                    if (result != 0) {
                        // Each failed result triggers another request with the same URL and key,
                        // and this code sets no limit on the number of attempts.
                        TXLiveBase.getInstance().setLicence(contextRef.get(),
                                provider.getLicenceUrl(), provider.getLicenceKey());
                    }
                }
            });
        }
    }

    @Override
    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    @Override
    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void resume() {
        if (player != null) {
            player.resume();
        }
    }

    @Override
    public void setRate(float rate) {
        if(player != null) {
            player.setRate(rate);
        }
    }

    @Override
    public void setMute(boolean mute) {
        if (player != null) {
            player.setMute(mute);
        }
    }

    @Override
    public void setRenderMode(int mode) {
        // Only modes 0 and 1 are passed on, unchanged; any other value is ignored.
        if(player != null) {
            if (mode == RENDER_MODE_FULL_FILL_SCREEN) {
                player.setRenderMode(0);
            } else if (mode == RENDER_MODE_FIT_PARENT) {
                player.setRenderMode(1);
            }
        }
    }

    @Override
    public void stop() {
        DLog.e("TXPlayKernel", "stop===========");
        if (player != null) {
            // The player object is kept, so setDataSource can start playback again after stop.
            player.stopPlay(true);
        }
    }
}
