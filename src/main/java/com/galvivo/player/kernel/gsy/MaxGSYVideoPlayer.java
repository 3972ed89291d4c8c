/*
 * Extends the standard GSY player view with its own layout and with an info listener and a
 * buffering listener, each of which receives an event only after the superclass has handled it.
 * Texture sizing follows the global GSYVideoType show type. Touch handling is narrowed: double tap
 * does nothing, and the position, volume and brightness flags are cleared after the full-screen
 * move logic runs.
 */
package com.galvivo.player.kernel.gsy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.galvivo.player.IMediaPlayer;
import com.galvivo.player.R;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class MaxGSYVideoPlayer extends StandardGSYVideoPlayer {

    /**
     * Set by GSYPlayKernel through setOnInfoListener. While it is null, info events stop at the
     * superclass.
     */
    public IMediaPlayer.OnInfoListener infoListener;
    public IMediaPlayer.OnBufferingUpdateListener bufferingUpdateListener;
    public MaxGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context,fullFlag);
    }

    public MaxGSYVideoPlayer(Context context) {
        super(context);
    }

    public MaxGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void changeTextureViewShowType() {
        // Width and height both take the same value from getTextureParams, so show type 0 fills
        // the parent in both directions and any other type wraps content.
        if (mTextureView != null){
            int showType = getTextureParams();
            ViewGroup.LayoutParams params = mTextureView.getLayoutParams();
            params.height = showType;
            params.width = showType;
            mTextureView.setLayoutParams(params);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.gsy_video_player;
    }

    @Override
    protected int getTextureParams(){
        // Reads the process-wide show type held by GSYVideoType, not a per-view setting.
        boolean nonDefaultShowType = GSYVideoType.getShowType() != GSYVideoType.SCREEN_TYPE_DEFAULT;
        if(!nonDefaultShowType){
            return ViewGroup.LayoutParams.MATCH_PARENT;
        }
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void onBufferingUpdate(int percent) {
        super.onBufferingUpdate(percent);
        if(bufferingUpdateListener != null){
            // Passes null as the player argument, so listeners receive only the percent.
            bufferingUpdateListener.onBufferingUpdate(null, percent);
        }
    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
        if(infoListener != null){
            infoListener.onInfo(null, what,extra);
        }
    }

    public void setOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener listener) {
        bufferingUpdateListener = listener;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        infoListener = listener;
    }

    public void setShowType(int type) {
        // The global type is updated first because changeTextureViewShowType reads it through
        // getTextureParams.
        GSYVideoType.setShowType(type);
        changeTextureViewShowType();
        if(mTextureView != null){
            mTextureView.requestLayout();
        }
    }

    @Override
    protected void touchDoubleUp(MotionEvent e) {
        // double tap is ignored
    }

    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        // Cleared after the superclass logic has run, so whatever that logic decided, these three
        // flags end up false.
        mChangePosition = false;
        mChangeVolume = false;
        mBrightness = false;
    }
}
