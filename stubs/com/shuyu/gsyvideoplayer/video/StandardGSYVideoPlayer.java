/*
 * Stand-in for com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer of the GSYVideoPlayer SDK (not
 * served by any registry): the video view. It inflates its subclass's layout, puts the render view in
 * the layout's surface_container, and drives the shared GSYVideoManager: setUp + startPlayLogic
 * report onStartPrepared and prepare; the manager's onPrepared starts playback and reports onPrepared;
 * onError reports onPlayError. States follow the SDK's (normal, preparing, playing, buffering, pause,
 * auto complete, error). Double tap toggles pause; a horizontal drag on the view seeks. Nothing is
 * decoded, so the video size stays 0.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.player.BasePlayerManager;
import com.shuyu.gsyvideoplayer.render.GSYRenderView;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.util.Map;

public abstract class StandardGSYVideoPlayer extends FrameLayout implements GSYMediaPlayerListener {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected GSYRenderView mTextureView;
    protected ViewGroup mTextureViewContainer;
    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    protected boolean mBrightness;
    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected int mBackUpPlayingBufferState = -1;
    protected int mBuffterPoint;
    protected boolean mPauseBeforePrepared;
    protected float mSpeed = 1f;
    protected String mUrl;
    protected String mTitle = "";
    protected GSYSampleCallBack mVideoAllCallBack;
    private GestureDetector gestureDetector;
    private float mDownX;
    private float mDownY;
    private long mDownPosition;

    /**
     * The fullFlag argument is ignored in this stub, while in GSYVideoPlayer this constructor
     * records it as whether the view is the full-screen instance.
     */
    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        View.inflate(context, getLayoutId(), this);
        int id = getResources().getIdentifier("surface_container", "id", context.getPackageName());
        mTextureViewContainer = id != 0 ? findViewById(id) : this;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                touchDoubleUp(e);
                return true;
            }
        });
    }

    public abstract int getLayoutId();

    /**
     * This stub ignores cacheWithPlay, while in GSYVideoPlayer passing true makes playback go
     * through the SDK's local proxy cache.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mTitle = title;
        mCurrentState = CURRENT_STATE_NORMAL;
        return true;
    }

    /**
     * The header map is dropped in this stub, while GSYVideoPlayer keeps it and sends the headers
     * with the media request.
     */
    public void setMapHeadData(Map<String, String> mapHeadData) {
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void startPlayLogic() {
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onStartPrepared(mUrl, mTitle, this);
        }
        addTextureView();
        mBuffterPoint = 0;
        mCurrentState = CURRENT_STATE_PREPAREING;
        GSYVideoManager.instance().prepare(mUrl, mSpeed, this);
    }

    protected void addTextureView() {
        mTextureViewContainer.removeAllViews();
        mTextureView = new GSYRenderView();
        mTextureView.addView(getContext(), mTextureViewContainer, getTextureParams());
    }

    protected int getTextureParams() {
        return GSYVideoType.getShowType() != GSYVideoType.SCREEN_TYPE_DEFAULT ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
    }

    protected void changeTextureViewShowType() {
        if (mTextureView != null) {
            ViewGroup.LayoutParams params = mTextureView.getLayoutParams();
            params.width = getTextureParams();
            params.height = getTextureParams();
            mTextureView.setLayoutParams(params);
        }
    }

    public GSYVideoManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    private BasePlayerManager player() {
        return GSYVideoManager.instance().getPlayer();
    }

    @Override
    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) {
            return;
        }
        player().start();
        mCurrentState = CURRENT_STATE_PLAYING;
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
        }
        if (mPauseBeforePrepared) {
            onVideoPause();
            mPauseBeforePrepared = false;
        }
    }

    @Override
    public void onAutoCompletion() {
        mCurrentState = CURRENT_STATE_AUTO_COMPLETE;
    }

    @Override
    public void onError(int what, int extra) {
        mCurrentState = CURRENT_STATE_ERROR;
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPlayError(mUrl, mTitle, this);
        }
    }

    @Override
    public void onInfo(int what, int extra) {
        if (what == BasePlayerManager.MEDIA_INFO_BUFFERING_START) {
            mBackUpPlayingBufferState = mCurrentState;
            mCurrentState = CURRENT_STATE_PLAYING_BUFFERING_START;
        } else if (what == BasePlayerManager.MEDIA_INFO_BUFFERING_END && mBackUpPlayingBufferState != -1) {
            if (mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
                mCurrentState = mBackUpPlayingBufferState;
            }
            mBackUpPlayingBufferState = -1;
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {
        if (mCurrentState != CURRENT_STATE_NORMAL && mCurrentState != CURRENT_STATE_PREPAREING) {
            mBuffterPoint = percent;
        }
    }

    public int getBuffterPoint() {
        return mBuffterPoint;
    }

    public long getNetSpeed() {
        return player() != null ? player().getNetSpeed() : 0;
    }

    public void seekTo(long position) {
        if (player() != null && position > 0) {
            player().seekTo(position);
        }
    }

    public long getDuration() {
        return getGSYVideoManager().getDuration();
    }

    public int getCurrentVideoWidth() {
        return 0;
    }

    public int getCurrentVideoHeight() {
        return 0;
    }

    public boolean isInPlayingState() {
        return mCurrentState >= 0 && mCurrentState != CURRENT_STATE_NORMAL
                && mCurrentState != CURRENT_STATE_AUTO_COMPLETE && mCurrentState != CURRENT_STATE_ERROR;
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            mPauseBeforePrepared = true;
        } else if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            player().pause();
            mCurrentState = CURRENT_STATE_PAUSE;
        }
    }

    public void onVideoResume() {
        mPauseBeforePrepared = false;
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            player().start();
            mCurrentState = CURRENT_STATE_PLAYING;
        }
    }

    public void onVideoReset() {
        GSYVideoManager.instance().releaseMediaPlayer();
        mCurrentState = CURRENT_STATE_NORMAL;
        mBuffterPoint = 0;
    }

    public void setSpeed(float speed) {
        mSpeed = speed;
        if (player() != null) {
            player().setSpeed(speed);
        }
    }

    protected void touchDoubleUp(MotionEvent e) {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume();
        }
    }

    /** Decides what a drag does: mostly horizontal seeks; vertical sets volume (right) or brightness (left). */
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        if (absDeltaX >= absDeltaY) {
            mChangePosition = true;
        } else if (mDownX < getWidth() / 2f) {
            mBrightness = true;
        } else {
            mChangeVolume = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        float x = event.getX();
        float absDeltaX = Math.abs(x - mDownX);
        float absDeltaY = Math.abs(event.getY() - mDownY);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = event.getY();
                mDownPosition = getGSYVideoManager().getCurrentPosition();
                mChangePosition = mChangeVolume = mBrightness = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (!mChangePosition && !mChangeVolume && !mBrightness && (absDeltaX > slop || absDeltaY > slop)) {
                    touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mChangePosition && getWidth() > 0) {
                    seekTo(mDownPosition + (long) ((x - mDownX) / getWidth() * getDuration()));
                }
                break;
        }
        return true;
    }
}
