/*
 * Main player controller built from R.layout.f. It wires buttons, the progress bar, a
 * LayoutLockVolume and a LayoutTouch gesture view to itself, and turns their events into
 * OnControllerListener calls. The player pushes state back through the IPlayerController setters,
 * which update the bar, time labels, play switch, loading, cover and error views. The panels start
 * hidden and a single tap toggles them. Each show posts a what 1 message that WorkHandler uses to
 * hide them 5000 ms later. Most view accesses are null-checked, because findViewById returns null
 * for ids missing from the layout named by getLayoutId, which subclasses override.
 */
package com.galvivo.player.views;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvivo.base.BaseLayout;
import com.galvivo.engineer.LogUtil;
import com.galvivo.player.CoreVideoPlayer;
import com.galvivo.player.IPlayerController;
import com.galvivo.player.OnControllerListener;
import com.galvivo.player.PlayerAdapter;
import com.galvivo.player.PlayerAnimHelper;
import com.galvivo.player.R;
import com.galvivo.utils.utils.StringUtils;
import com.galvivo.views.widgets.SwitchImageView;

import java.lang.ref.WeakReference;

public class PlayerControllerImpl extends BaseLayout implements IPlayerController, View.OnClickListener,
        LayoutProgress.OnProgressChanged, LayoutTouch.GestureListener, LayoutLockVolume.OnViewClickListener {


    /**
     * Relays messages through a WeakReference, so a queued auto-hide does not keep the controller
     * reachable; messages that arrive after collection are dropped.
     */
    public static class WorkHandler extends Handler {
        private WeakReference<PlayerControllerImpl> ownerRef;

        public WorkHandler(PlayerControllerImpl helper) {
            this.ownerRef = new WeakReference<>(helper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (ownerRef != null && ownerRef.get() != null) {
                ownerRef.get().handleMessage(msg);
            }
        }
    }

    /**
     * Only what 1, the auto-hide posted when the panels are shown, is handled.
     */
    private void handleMessage(Message message) {
        if (message == null) {
            return;
        }
        if (message.what == 1) {
            setControllerVisibility(false);
        }
    }

    /**
     * An inner, non-static class, so its constructor can call the enclosing setViewVisibility;
     * titleText is hidden as soon as it is looked up. Any field may be null when the layout has no
     * view with that id.
     */
    public class ViewHolder {
        TextView speedText, videoNameText, currentTimeText, totalTimeText;
        ImageView floatButton, backButton, castButton, moreButton, coverImage;
        View topLayout, bottomPanel, topPanel, loadingView, lockLayout;
        public View coverView;
        SwitchImageView playButton, orientationButton;
        TextView titleText;
        LayoutProgress progressBar;
        public LayoutTouch gestureView;
        LayoutLockVolume lockVolumeView;

        ViewHolder(View view) {
            gestureView = view.findViewById(R.id.t);
            speedText = view.findViewById(R.id.b0);
            titleText = view.findViewById(R.id.Y);
            loadingView = view.findViewById(R.id.M);
            topLayout = view.findViewById(R.id.H);
            videoNameText = view.findViewById(R.id.R);
            backButton = view.findViewById(R.id.N);
            castButton = view.findViewById(R.id.h);
            moreButton = view.findViewById(R.id.k);
            bottomPanel = view.findViewById(R.id.L);
            playButton = view.findViewById(R.id.O);
            currentTimeText = view.findViewById(R.id.Z);
            progressBar = view.findViewById(R.id.S);
            totalTimeText = view.findViewById(R.id.a0);
            orientationButton = view.findViewById(R.id.j);
            topPanel = view.findViewById(R.id.r);
            lockVolumeView = view.findViewById(R.id.w);
            lockLayout = view.findViewById(R.id.K);
            floatButton = view.findViewById(R.id.q);
            coverView = view.findViewById(R.id.Q);
            coverImage = view.findViewById(R.id.a);
            setViewVisibility(titleText, View.GONE);
        }
    }

    public PlayerControllerImpl(Context context) {
        super(context);
    }

    public PlayerControllerImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerControllerImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private CoreVideoPlayer corePlayer;
    private OnControllerListener listener;
    private boolean playing = true;
    /**
     * Starts false, matching the hidden state applied at the end of initViews.
     */
    private boolean controllerVisible = false;
    public ViewHolder viewHolder;
    private WorkHandler handler;
    private int orientation = 1;
    /**
     * Progress fraction and duration from setProgress; seekTo also writes progress.
     * updateTimeLabels multiplies the fraction by duration.
     */
    public float progress = 0f;
    public long duration = 0l;
    /**
     * -1 means no free-time marker; setProgress draws the stop dot only for a positive value.
     */
    private long freeTime = -1l;

    protected void setViewVisibility(View view, int visibility) {
        if (view == null) {
            return;
        }
        view.setVisibility(visibility);
    }

    /**
     * Clamps to [0, 1] before anything sees the value, e.g. -0.1 becomes 0 and 1.3 becomes 1. It
     * then notifies the listener, moves the bar and refreshes the labels. Unlike seekTo, it does
     * not store the fraction.
     */
    public void applyProgress(int action, float progress) {
        if (progress < 0) {
            progress = 0;
        }
        if (progress > 1) {
            progress = 1;
        }
        if (listener != null) {
            listener.onProgressChanged(viewHolder.progressBar, action, progress);
        }
        if (viewHolder.progressBar != null) {
            viewHolder.progressBar.setProgress(progress);
        }
        updateTimeLabels(progress);
    }

    /**
     * There is no duration guard: with duration 0 both labels format 0. Otherwise the current
     * label gets progress times duration, e.g. 0.5 of 90000 gives 45000.
     */
    public void updateTimeLabels(float progress) {
        if (viewHolder.currentTimeText != null) {
            viewHolder.currentTimeText.setText(StringUtils.formatTime((long) (progress * duration)));
        }
        if (viewHolder.totalTimeText != null) {
            viewHolder.totalTimeText.setText(StringUtils.formatTime(duration));
        }
    }

    /**
     * Records the target and reports it to the listener as a finished touch (ACTION_UP), without
     * moving the bar or the labels; the player's next setProgress updates those.
     */
    @Override
    public void seekTo(float progress) {
        this.progress = progress;
        if (listener != null) {
            listener.onProgressChanged(viewHolder.progressBar, MotionEvent.ACTION_UP, progress);
        }
    }

    @Override
    public void onTouchProgress(int action, float progress) {
        applyProgress(action, progress);
    }

    /**
     * The stop dot sits at freeTime as a fraction of duration, e.g. 30000 of 120000 gives 0.25. It
     * is recomputed on every update, so a new duration moves it.
     */
    @Override
    public void setProgress(final float progress, final float bufferProgress, long duration) {
        this.progress = progress;
        this.duration = duration;
        LogUtil.log("updateProgress", "pro----" + progress);
        if (freeTime > 0) {
            if (viewHolder.progressBar != null) {
                viewHolder.progressBar.setStopDot((float) freeTime / duration);
            }
        }
        if (viewHolder.progressBar != null) {
            viewHolder.progressBar.updateProgress(progress, bufferProgress);
        }
        updateTimeLabels(progress);
    }

    @Override
    public void setNetworkBandwidth(long bandwidth) {
        if (viewHolder.speedText != null) {
            viewHolder.speedText.setText(StringUtils.formatSpeed(bandwidth, 1));
        }
    }

    @Override
    public void onResume() {
    }

    /**
     * An error shows coverView and hides loading; clearing the error hides only coverView.
     */
    @Override
    public void setErrorState(boolean error, int what) {
        if (error) {
            if (viewHolder.coverView != null) {
                viewHolder.coverView.setVisibility(View.VISIBLE);
            }
            if (viewHolder.loadingView != null) {
                viewHolder.loadingView.setVisibility(View.GONE);
            }
        } else {
            if (viewHolder.coverView != null) {
                viewHolder.coverView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setMuteEnable(boolean muteEnable) {
        if (viewHolder.lockVolumeView != null) {
            viewHolder.lockVolumeView.setMuteEnable(muteEnable);
        }
    }

    /**
     * Passes the code to three views: orientationButton's switch is on for 1, LayoutLockVolume
     * gets the raw code, and gestureView is told whether the code is 0.
     */
    @Override
    public void setOrientation(int orientation) {
        this.orientation = orientation;
        if (viewHolder.orientationButton != null) {
            viewHolder.orientationButton.setSwitchStatus(orientation == 1);
        }
        if (viewHolder.lockVolumeView != null) {
            viewHolder.lockVolumeView.setOrientation(orientation);
        }
        if (viewHolder.gestureView != null) {
            this.viewHolder.gestureView.setScreenOrientation(this.orientation == 0);
        }
    }

    @Override
    public void setPlayStatus(boolean play) {
        this.playing = play;
        if (viewHolder.playButton != null) {
            viewHolder.playButton.setSelected(play);
            viewHolder.playButton.setSwitchStatus(play);
        }
    }

    @Override
    public void onDestroy() {
        if (viewHolder.gestureView != null) {
            viewHolder.gestureView.dismissPopups();
        }
    }

    @Override
    public void setCastVisibility(boolean castVisible) {
        if (viewHolder.castButton != null) {
            this.viewHolder.castButton.setVisibility(castVisible ? View.VISIBLE : View.GONE);

        }
    }

    @Override
    public void setPlayerCoverVisibility(boolean show) {
        Log.e("CoreVideoPlayer", "setPlayerCoverVisibility:viible=" + (show ? "true" : "false"));
        if (viewHolder.coverImage != null) {
            viewHolder.coverImage.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getControllerType() {
        return 0;
    }

    @Override
    public int getOrientation() {
        return orientation;
    }

    @Override
    public void setVideoName(String videoName) {
        if (!TextUtils.isEmpty(videoName)) {
            if (viewHolder != null) {
                if (viewHolder.videoNameText != null) {
                    viewHolder.videoNameText.setText(videoName);
                }
            }
        }
    }

    /**
     * Only a show is skipped when the panels are already in that state. A hide always runs and can
     * force the panels to GONE. Hiding is immediate, while showing animates. The lock and volume
     * buttons follow the panels. Each show replaces any queued auto-hide with a new what 1 message
     * 5000 ms out.
     */
    @Override
    public void setControllerVisibility(boolean visible) {
        if (visible) {
            if (this.controllerVisible == visible) {
                return;
            }
        }
        this.controllerVisible = visible;
        if (!controllerVisible) {
            viewHolder.topPanel.setVisibility(View.GONE);
            viewHolder.bottomPanel.setVisibility(View.GONE);
        } else {
            PlayerAnimHelper.animateVisibility(viewHolder.topPanel, controllerVisible);
            PlayerAnimHelper.animateVisibility(viewHolder.bottomPanel, controllerVisible);
        }

        if (viewHolder.lockVolumeView != null) {
            viewHolder.lockVolumeView.setLockBtnVisibility(controllerVisible ? View.VISIBLE : View.GONE);
            viewHolder.lockVolumeView.setVolumeBtnVisibility(controllerVisible ? View.VISIBLE : View.GONE);
        }
        if (controllerVisible) {
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 5000);
        }
    }

    @Override
    public void setLoadingVisibility(boolean visibility) {
        if (viewHolder.loadingView != null) {
            viewHolder.loadingView.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
        Log.e("CoreVideoPlayer", "setLoadingVisibility:visibility=" + (visibility ? "true" : "false"));
    }

    /**
     * Delegates to the listener and returns 0 when none is set; getCurrentPlayPosition below works
     * the same way.
     */
    @Override
    public int getCurrentPlayDuration() {
        if (listener != null) {
            return listener.getCurrentPlayDuration();
        }
        return 0;
    }

    @Override
    public int getCurrentPlayPosition() {
        if (listener != null) {
            return listener.getCurrentPlayPosition();
        }
        return 0;
    }

    @Override
    public void setSpeedUpAnimVisibility(boolean visible) {
    }

    @Override
    public void onPause() {
    }

    /**
     * Only a confirmed double tap reaches the listener, as a play/pause request with the gesture
     * view as source.
     */
    @Override
    public void onDoubleTap(boolean doubleTap) {
        if (doubleTap) {
            if (listener != null) {
                listener.onPlayOrPauseClicked(viewHolder.gestureView);
            }
        }
    }

    /**
     * Each long-press change is forwarded to onSpeedUp together with its pressed flag.
     */
    @Override
    public void onLongPressChanged(boolean pressed) {
        if (listener != null) {
            listener.onSpeedUp(viewHolder.gestureView, pressed);
        }
    }

    /**
     * Toggles the panels. When they are hidden, they show if no CoreVideoPlayer was set, or if the
     * one that was set reports isPrepared; a tap before preparation does nothing. When they are
     * visible, the tap hides them.
     */
    @Override
    public void onSingleTap(boolean singleTap) {
        if (singleTap) {
            if (!controllerVisible) {
                if (this.corePlayer != null) {
                    if (this.corePlayer.isPrepared()) {
                        setControllerVisibility(true);
                    }
                } else {
                    setControllerVisibility(true);
                }
            } else {
                setControllerVisibility(false);
            }
        }
    }

    @Override
    public void onVolumeClick(View view, boolean muteEnabled) {
        if (listener != null) {
            listener.onMuteClicked(view, muteEnabled);
        }
    }

    @Override
    public void onLockClick(View view, boolean lockEnabled) {
        if (listener != null) {
            listener.onSeekBarTouched(view, lockEnabled);
        }
    }

    public void setLockEnable(boolean lockEnable) {
        if (viewHolder.lockVolumeView != null) {
            viewHolder.lockVolumeView.setLockEnable(lockEnable);
        }
    }

    @Override
    public void setFloatEnable(boolean floatEnable) {
        if (viewHolder.floatButton != null) {
            viewHolder.floatButton.setVisibility(floatEnable ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Time of the last accepted click; it starts at 0, so the first click always passes.
     */
    private long lastClickTime;

    @Override
    public void onClick(View v) {
        // Clicks less than 200 ms after the last accepted one are dropped, e.g. accepted at 5000,
        // ignored at 5100, accepted at 5200.
        if (System.currentTimeMillis() - lastClickTime < 200) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        // Each branch matches one view id and forwards to its own listener callback; without a
        // listener, the click has no effect.
        if (v.getId() == R.id.N) {
            if (listener != null) {
                listener.onBackClicked(v);
            }
        }
        if (v.getId() == R.id.q) {
            if (listener != null) {
                listener.onFloatClicked(v);
            }
        }
        if (v.getId() == R.id.k) {
            if (listener != null) {
                listener.onMenuClicked(v);
            }
        }
        // The selected state, which setPlayStatus keeps equal to playing, picks onPlayClicked or
        // onPauseClicked. The switch then flips locally without waiting for the player.
        if (v.getId() == R.id.O) {
            if (listener != null) {
                if (viewHolder.playButton.isSelected()) {
                    listener.onPlayClicked(v);
                } else {
                    listener.onPauseClicked(v);
                }
                setPlayStatus(!playing);
            }
        }
        if (v.getId() == R.id.j) {
            if (listener != null) {
                listener.onScaleClicked(v);
            }
        }
        if (v.getId() == R.id.h) {
            if (listener != null) {
                listener.onCastClicked(v);
            }
        }

    }


    /**
     * Only stored here; the stop dot appears on the next setProgress.
     */
    @Override
    public void setFreeTime(long freeTime) {
        this.freeTime = freeTime;
    }

    @Override
    public void setOnControllerEventListener(OnControllerListener listener) {
        this.listener = listener;
    }

    /**
     * A disabled cast button stays visible but is dimmed to alpha 0.7.
     */
    @Override
    public void setCastEnable(boolean castEnable) {
        if (viewHolder.castButton != null) {
            viewHolder.castButton.setEnabled(castEnable);
            viewHolder.castButton.setAlpha(castEnable ? 1f : 0.7f);
        }
    }

    public void setControllerOrientationVisible(boolean visible) {
        if (viewHolder.orientationButton != null) {
            viewHolder.orientationButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.f;
    }

    /**
     * The handler must exist before the setControllerVisibility call below posts through it. Each
     * listener is attached only if its view was found. The method ends with orientation 1 and the
     * panels hidden; because a hide is never skipped, the panels go to GONE even though
     * controllerVisible already starts false.
     */
    @Override
    protected void initViews(View rootView) {
        handler = new WorkHandler(this);
        viewHolder = new ViewHolder(rootView);
        if (viewHolder.floatButton != null) {
            viewHolder.floatButton.setOnClickListener(this);
        }
        if (viewHolder.playButton != null) {
            viewHolder.playButton.setOnClickListener(this);
        }
        if (viewHolder.backButton != null) {
            viewHolder.backButton.setOnClickListener(this);
        }
        if (viewHolder.castButton != null) {
            viewHolder.castButton.setOnClickListener(this);
        }
        if (viewHolder.orientationButton != null) {
            viewHolder.orientationButton.setOnClickListener(this);
        }
        if (viewHolder.lockLayout != null) {
            viewHolder.lockLayout.setOnClickListener(this);
        }
        if (viewHolder.moreButton != null) {
            viewHolder.moreButton.setOnClickListener(this);
        }
        if (viewHolder.progressBar != null) {
            viewHolder.progressBar.setOnProgressChanged(this);
        }
        if (viewHolder.lockVolumeView != null) {
            viewHolder.lockVolumeView.setOnViewClickListener(this);
        }
        if (viewHolder.gestureView != null) {
            viewHolder.gestureView.setGestureListener(this);
        }
        if (viewHolder.videoNameText != null) {
            viewHolder.videoNameText.requestFocus();
        }
        setOrientation(1);
        setControllerVisibility(false);
    }

    /**
     * Optional; onSingleTap checks it so the panels are not shown before the player is prepared.
     */
    public void setCorePlayer(CoreVideoPlayer corePlayer) {
        this.corePlayer = corePlayer;
    }
}
