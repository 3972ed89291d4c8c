/*
 * Drives playback through a MaxGSYVideoPlayer taken from the inflated layout, behind the
 * BasePlayKernel interface. attachView must run first, because it assigns player, which every other
 * method uses without a check; it also picks the GSY player manager class from playerCode by
 * reflection. setListenerWrapper then hooks the player's info listener and video callbacks and
 * converts them into numeric events for listenerWrapper. Positions cross this interface in seconds
 * and are converted to and from the player's milliseconds.
 */
package com.galvivo.player.kernel.gsy;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galvivo.player.IMediaPlayer;
import com.galvivo.player.R;
import com.galvivo.player.kernel.BasePlayKernel;
import com.galvivo.player.kernel.ListenerWrapper;
import com.galvivo.player.kernel.PlayerSupportManager;
import com.galvivo.utils.debug.DLog;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.lang.reflect.Modifier;
import java.util.HashMap;

public class GSYPlayKernel extends BasePlayKernel {
    private MaxGSYVideoPlayer player;
    /**
     * This is the kernel's own pause flag, which isPlaying combines with the player's playing
     * state. pause sets it; resume and setDataSource clear it.
     */
    private boolean paused;

    @Override
    public View getPlayerView() {
        return player;
    }


    @Override
    public void setHeaders(HashMap<String, String> map) {
        player.setMapHeadData(map);
    }

    @Override
    public void seekTo(int pos) {
        // Converts seconds to milliseconds; for example, 90 becomes 90000.
        player.seekTo(pos * 1000);
    }

    @Override
    public void setDataSource(String url) {
        paused = false;
        player.setUp(url, true, "");
        player.startPlayLogic();
    }

    private static void handleBufferingUpdate(IMediaPlayer mp, int percent) {
    }

    /**
     * Maps player info codes onto the event codes GSYListenerWrapper handles: 701 becomes 2007 and
     * 702 becomes 2014. Other codes produce no event, and the method always returns false.
     */
    private boolean handleInfo(IMediaPlayer mp, int what, int extra) {
        DLog.i("GSYPlayKernel", "onInfo what:" + what + " extra:" + extra);
        if (what == 701) {
            listenerWrapper.onEvent(player, 2007, null);
        } else if (what == 702) {
            listenerWrapper.onEvent(player, 2014, null);
        }
        return false;
    }

    @Override
    public void destroy() {

    }

    @Override
    public void attachView(View view) {
        player = view.findViewById(R.id.gsy_video_player);
        // Stays empty when the chosen code is not supported. In that case no manager is set, and
        // PlayerFactory keeps whatever manager it already had.
        String managerName = "";
        if(playerCode == 2) {
            if (PlayerSupportManager.getInstance().isCode2Supported()) {
                managerName = "com.shuyu.aliplay.AliPlayerManager";
            }
        } else if(playerCode == 3){
            if (PlayerSupportManager.getInstance().isCode3Supported()) {
                managerName = "com.shuyu.gsyvideoplayer.player.IjkPlayerManager";
            }
        } else if(playerCode == 5){
            if (PlayerSupportManager.getInstance().isCode5Supported()) {
                managerName = "com.shuyu.gsyvideoplayer.player.SystemPlayerManager";
            }
        } else {
            // Any playerCode other than 2, 3 or 5 falls through to the code 4 check.
            if (PlayerSupportManager.getInstance().isCode4Supported()) {
                managerName = "tv.danmaku.ijk.media.exo2.Exo2PlayerManager";
            }
        }
        try {
            if( !TextUtils.isEmpty(managerName)){
                // The class is loaded by name. If it is absent at run time, ClassNotFoundException
                // is caught and only recorded, which again leaves the factory unchanged.
                Class playerManager = Class.forName(managerName);
                // setPlayManager is a static call, so the choice applies to every GSY player
                // created after it, not only to this one.
                PlayerFactory.setPlayManager(playerManager);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            Log.e("PlayerTest", e.getMessage());
        }
    }

    @Override
    public float getBufferPercentage() {
        return player.getBuffterPoint();
    }

    @Override
    public int getCurrentPosition() {
        // The cast binds before the division, so the millisecond position is truncated to int and
        // then divided; for example, 12345 ms gives 12.
        return (int) player.getGSYVideoManager().getCurrentPosition() / 1000;
    }

    @Override
    public int getDuration() {
        return (int) player.getDuration() / 1000;
    }

    @Override
    public int getVideoHeight() {
        return player.getCurrentVideoHeight();
    }

    @Override
    public int getVideoWidth() {
        return player.getCurrentVideoWidth();
    }

    @Override
    protected void setupKernel(Context appContext, int kernel) {
    }

    @Override
    public void setListenerWrapper(ListenerWrapper wrapper) {
        super.setListenerWrapper(wrapper);
        player.setOnBufferingUpdateListener((mp, percent) -> handleBufferingUpdate(mp, percent));
        // Routes the player's onInfo through handleInfo; MaxGSYVideoPlayer forwards it only after
        // its own handling.
        player.setOnInfoListener((mp, what, extra) -> handleInfo(mp, what, extra));
        player.setVideoAllCallBack(new GSYSampleCallBack(){

            @Override
            public void onStartPrepared(String url, Object... objects) {
                // The start of preparation is reported as 2007, the same code that info 701
                // produces.
                DLog.i("GSYPlayKernel","onStartPrepared url:" + url);
                listenerWrapper.onEvent(player, 2007, null);
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                DLog.i("GSYPlayKernel","onPrepared url:" + url);
                // Both codes are sent in this order, so GSYListenerWrapper moves the status to 2
                // and then to 3.
                listenerWrapper.onEvent(player, 2013, null);
                listenerWrapper.onEvent(player, 2004, null);
            }

            @Override
            public void onPlayError(String url, Object... objects) {
                DLog.e("GSYPlayKernel","onPlayError url:" + url);
                for(Object obj : objects){
                    // Each extra argument is converted with toString and then serialized by Gson,
                    // so it appears as a quoted JSON string. The builder is rebuilt for every
                    // argument.
                    GsonBuilder builder = new GsonBuilder();
                    builder.excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC);
                    Gson gson = builder.create();
                    DLog.e("GSYPlayKernel","onPlayError obj:" + gson.toJson(obj.toString()));
                }
                // Sent only after all arguments have been recorded; GSYListenerWrapper treats any
                // negative code as an error.
                listenerWrapper.onEvent(player, -1, null);
            }
        });
    }

    @Override
    public boolean isPlaying() {
        // Returns false after pause, even while the player still reports a playing state, until
        // resume clears the flag.
        return player.isInPlayingState() && !paused;
    }

    @Override
    public void pause() {
        paused = true;
        player.onVideoPause();
    }

    @Override
    public void resume() {
        paused = false;
        player.onVideoResume();
    }

    @Override
    public void setRate(float rate) {
        player.setSpeed(rate);
    }

    @Override
    public void setMute(boolean mute) {
        GSYVideoManager.instance().setNeedMute(mute);
    }

    @Override
    public void setRenderMode(int mode) {
        // Mode 0 selects show type 4, which MaxGSYVideoPlayer.getTextureParams turns into
        // WRAP_CONTENT. Mode 1 selects type 0, which gives MATCH_PARENT. Any other mode leaves the
        // show type unchanged.
        if (mode == RENDER_MODE_FULL_FILL_SCREEN) {
            player.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
        } else if (mode == RENDER_MODE_FIT_PARENT) {
            player.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        }
    }

    @Override
    public void stop() {
        // Pauses before resetting. The paused flag is not touched here; the next setDataSource
        // clears it.
        player.onVideoPause();
        player.onVideoReset();
    }
}
