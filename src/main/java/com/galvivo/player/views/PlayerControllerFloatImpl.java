/*
 * Drives a compact player controller shown inside a floating window. It wires the play, back, zoom
 * and orientation views and the progress bar to this object and forwards their events to an
 * OnControllerListener. Touching lockButton drags the floating window. Window actions go through
 * the IFloatPlayerHandler reached via the BaseVideoPlayerView from setVideoPlayer, so that call
 * must come before any click or drag. Each time the panels are shown, a what 1 message is posted
 * to WorkHandler for 5000 ms later, and handleMessage hides them. The player pushes progress, play
 * state, loading and error state in through the IPlayerController setters.
 */
package com.galvivo.player.views;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvivo.base.BaseLayout;
import com.galvivo.player.BaseVideoPlayerView;
import com.galvivo.player.CoreVideoPlayer;
import com.galvivo.player.IPlayerController;
import com.galvivo.player.OnControllerListener;
import com.galvivo.player.PlayerAdapter;
import com.galvivo.player.PlayerAnimHelper;
import com.galvivo.player.R;
import com.galvivo.player.float_video.IFloatPlayerHandler;
import com.galvivo.utils.thread.UIHandlerUtils;
import com.galvivo.utils.utils.StringUtils;
import com.galvivo.views.widgets.SwitchImageView;

import java.lang.ref.WeakReference;

public class PlayerControllerFloatImpl extends BaseLayout implements View.OnClickListener, LayoutProgress.OnProgressChanged, LayoutLockVolume.OnViewClickListener, IPlayerController, View.OnTouchListener {

    /**
     * Relays messages through a WeakReference, so a pending delayed hide does not keep the
     * controller reachable; once the controller is collected, messages are dropped. It is built
     * with the no-argument Handler constructor in initViews, so it runs on the looper of the
     * thread that calls initViews.
     */
    public static class WorkHandler extends Handler {
        private WeakReference<PlayerControllerFloatImpl> ownerRef;

        public WorkHandler(PlayerControllerFloatImpl helper) {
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
     * Only what 1, the auto-hide posted by setControllerVisibility(true), is acted on; other codes
     * are ignored.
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
     * Child views looked up once from the inflated layout. Several methods use these fields
     * without null checks, so those ids must exist in R.layout.player_h.
     */
    public static class ViewHolder {
        ImageView backButton;
        ImageView zoomButton;
        TextView titleText;
        View loadingView;
        SwitchImageView playButton;
        RelativeLayout topLayout;
        TextView videoNameText;
        View bottomPanel;
        TextView currentTimeText;
        LayoutProgress progressBar;
        TextView totalTimeText;
        SwitchImageView orientationButton;
        View topPanel;
        View lockLayout;
        View maskView;
        ImageView lockButton;

        ViewHolder(View view) {
            backButton = view.findViewById(R.id.N);
            zoomButton = view.findViewById(R.id.P);
            titleText = view.findViewById(R.id.Y);
            loadingView = view.findViewById(R.id.M);
            playButton = view.findViewById(R.id.O);
            topLayout = view.findViewById(R.id.H);
            videoNameText = view.findViewById(R.id.R);
            bottomPanel = view.findViewById(R.id.L);
            currentTimeText = view.findViewById(R.id.Z);
            progressBar = view.findViewById(R.id.S);
            totalTimeText = view.findViewById(R.id.a0);
            orientationButton = view.findViewById(R.id.j);
            topPanel = view.findViewById(R.id.r);
            lockLayout = view.findViewById(R.id.K);
            maskView = view.findViewById(R.id.Q);
            lockButton = view.findViewById(R.id.i);
        }
    }

    private BaseVideoPlayerView videoPlayer;
    private OnControllerListener listener;
    /**
     * Mirrors the last setPlayStatus value and is flipped when the play view is clicked.
     */
    private boolean playing = true;
    /**
     * Starts true, so the setControllerVisibility(true) call in initViews returns at the equality
     * check and posts no auto-hide; the panels stay until setControllerVisibility(false) runs
     * once.
     */
    private boolean controllerVisible = true;
    public ViewHolder viewHolder;
    private WorkHandler handler;
    private int orientation = 1;
    private float progress = 0f;
    /**
     * Set by setProgress; updateTimeLabels multiplies a progress fraction by it, and writes no
     * labels while it is 0.
     */
    private long duration = 0l;
    private OnProxyTouchListener proxyTouchListener;
    /**
     * Resolved again on every call rather than cached; throws NullPointerException if
     * setVideoPlayer has not been called.
     */
    private IFloatPlayerHandler getFloatHandler() {
        return videoPlayer.getPlayerAdapter().getFloatPlayerHandler();
    }

    @Override
    public void setFloatEnable(boolean floatEnable) {

    }

    public void setControllerOrientationVisible(boolean visible) {
        viewHolder.orientationButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Time of the last accepted click in milliseconds; it starts at 0, so the first click always
     * passes the 200 ms guard.
     */
    private long lastClickTime;

    @Override
    public void onClick(View v) {
        // A click less than 200 ms after the last accepted one is dropped, e.g. accepted at 1000,
        // ignored at 1150, accepted at 1250; dropped clicks do not move the timestamp.
        if (System.currentTimeMillis() - lastClickTime < 200) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        // Back view: closes the floating window and leaves float mode, then toggles full screen,
        // but only when the listener is a PlayerAdapter.
        if (v.getId() == R.id.N) {
            this.getFloatHandler().dismiss();
            this.getFloatHandler().exitFloat();
            if (listener != null && (listener instanceof PlayerAdapter)) {
                PlayerAdapter adapter = (PlayerAdapter) listener;
                if (adapter != null) {
                    adapter.toggleFullScreen();
                }
            }
        }
        // Zoom view: dismisses the floating window now and posts show() to the shared UI handler
        // for 200 ms later.
        if (v.getId() == R.id.P) {
            this.getFloatHandler().dismiss();
            UIHandlerUtils.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getFloatHandler().show();
                }
            }, 200);
        }
        if (v.getId() == R.id.k) {
            if (listener != null) {
                listener.onMenuClicked(v);
            }
        }
        // With a PlayerAdapter listener, the selected state, which setPlayStatus keeps equal to
        // playing, chooses between safeStart and pause on its player. Any non-null listener then
        // gets the stored play state flipped. With no listener, nothing changes.
        if (v.getId() == R.id.O) {
            if (listener != null) {
                if (listener instanceof PlayerAdapter) {
                    CoreVideoPlayer player = ((PlayerAdapter) listener).getPlayer();
                    if (player != null) {
                        if (viewHolder.playButton.isSelected()) {
                            player.safeStart();
                        } else {
                            player.pause();
                        }
                    }
                }
                setPlayStatus(!playing);
            }
        }
        // Orientation view: leaves float mode the same way the back path does, then reports
        // onScaleClicked.
        if (v.getId() == R.id.j) {
            this.getFloatHandler().dismiss();
            this.getFloatHandler().exitFloat();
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
     * Raw screen position of the last handled touch; it serves as the reference for the next move
     * delta.
     */
    private float touchRawX, touchRawY;

    /**
     * Registered on lockButton in initViews. It returns true for every event, so that view
     * consumes its whole gesture.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The int cast drops the fraction at ACTION_DOWN only; positions taken during
                // moves keep full precision.
                touchRawX = (int) event.getRawX();
                touchRawY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // With no floating view there is nothing to move, but the event is still consumed.
                if (this.getFloatHandler().getFloatView() == null) {
                    return true;
                }
                // The delta is measured from the previous event, not from ACTION_DOWN, because the
                // reference is reset below; e.g. moves from x=100 to 112 and then to 115 send
                // moveTo with 12 and then 3.
                float gapX = event.getRawX() - touchRawX;
                float gapY = event.getRawY() - touchRawY;
                touchRawX = event.getRawX();
                touchRawY = event.getRawY();
                this.getFloatHandler().moveTo(gapX, gapY);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void setFreeTime(long freeTime) {
    }

    @Override
    public void setCastEnable(boolean castEnable) {

    }

    /**
     * Receives every touch that reaches this layout's onTouchEvent; its return value is ignored.
     */
    public static interface OnProxyTouchListener {

        public boolean onTouchEvent(MotionEvent event);
    }

    /**
     * A press that no child consumes shows the panels if they are hidden, and the event is then
     * passed to the proxy listener. Returning true keeps the rest of the gesture coming to this
     * view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            setControllerVisibility(true);
        }
        if (proxyTouchListener != null) {
            proxyTouchListener.onTouchEvent(event);
        }
        return true;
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

    @Override
    public int getLayoutId() {
        return R.layout.player_h;
    }

    public PlayerControllerFloatImpl(Context context) {
        super(context);
    }

    public PlayerControllerFloatImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerControllerFloatImpl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The handler is created first, because setControllerVisibility posts through it. The
     * ViewHolder must exist before any listener is attached.
     */
    @Override
    protected void initViews(View rootView) {
        handler = new WorkHandler(this);
        viewHolder = new ViewHolder(rootView);
        viewHolder.playButton.setOnClickListener(this);
        viewHolder.backButton.setOnClickListener(this);
        viewHolder.zoomButton.setOnClickListener(this);
        viewHolder.orientationButton.setOnClickListener(this);
        viewHolder.progressBar.setOnProgressChanged(this);
        viewHolder.lockButton.setOnTouchListener(this);
        setControllerVisibility(true);
        this.setOrientation(1);
    }

    public void setVideoPlayer(BaseVideoPlayerView videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    @Override
    public void setNetworkBandwidth(long bandwidth) {
    }


    /**
     * Current time is progress times duration, e.g. 0.25 with duration 120000 formats 30000; the
     * total label shows duration itself.
     */
    public void updateTimeLabels(float progress) {
        if (duration > 0) {
            if (viewHolder.currentTimeText != null) {
                viewHolder.currentTimeText.setText(StringUtils.formatTime((long) (progress * duration)));
            }
            if (viewHolder.totalTimeText != null) {
                viewHolder.totalTimeText.setText(StringUtils.formatTime(duration));
            }
        }
    }

    /**
     * During a drag the listener hears the action and fraction first, then the bar and labels move
     * to match; the fraction is passed on without clamping.
     */
    @Override
    public void onTouchProgress(int action, float progress) {
        if (listener != null) {
            listener.onProgressChanged(viewHolder.progressBar, action, progress);
        }
        if (viewHolder.progressBar != null) {
            viewHolder.progressBar.setProgress(progress);
        }
        updateTimeLabels(progress);
    }

    /**
     * Stores the values so later drags compute labels against the new duration, and gives the bar
     * both the played and the buffered fraction.
     */
    @Override
    public void setProgress(float progress, float bufferProgress, long duration) {
        this.progress = progress;
        this.duration = duration;
        if (viewHolder.progressBar != null) {
            viewHolder.progressBar.updateProgress(progress, bufferProgress);
        }
        updateTimeLabels(progress);
    }

    @Override
    public void onResume() {
    }


    /**
     * An error shows maskView and hides the play and loading views. Clearing it only hides the
     * mask, and later visibility calls restore the other views.
     */
    @Override
    public void setErrorState(boolean error, int what) {
        if (error) {
            viewHolder.maskView.setVisibility(View.VISIBLE);
            viewHolder.playButton.setVisibility(View.GONE);
            viewHolder.loadingView.setVisibility(View.GONE);
        } else {
            viewHolder.maskView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setMuteEnable(boolean muteEnable) {
    }

    public void setLockEnable(boolean lockEnable) {
    }

    @Override
    public void setOnControllerEventListener(OnControllerListener listener) {
        this.listener = listener;
    }

    public void setOnProxyTouchListener(OnProxyTouchListener proxyTouchListener) {
        this.proxyTouchListener = proxyTouchListener;
    }

    /**
     * Code 1 sets orientationButton's switch on and any other value sets it off. viewHolder is
     * dereferenced, so this only works after initViews.
     */
    @Override
    public void setOrientation(int orientation) {
        this.orientation = orientation;
        viewHolder.orientationButton.setSwitchStatus(orientation == 1);
    }

    /**
     * Keeps playing, the selected state and the switch image in step; onClick reads the selected
     * state.
     */
    @Override
    public void setPlayStatus(boolean play) {
        this.playing = play;
        viewHolder.playButton.setSelected(play);
        viewHolder.playButton.setSwitchStatus(play);
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void setCastVisibility(boolean castVisible) {

    }

    @Override
    public void setPlayerCoverVisibility(boolean show) {

    }

    @Override
    public int getControllerType() {
        return 2;
    }

    @Override
    public int getOrientation() {
        return orientation;
    }

    /**
     * Null or empty names are ignored, so the previous name stays shown.
     */
    @Override
    public void setVideoName(String videoName) {
        if (!TextUtils.isEmpty(videoName)) {
            if (viewHolder != null) {
                viewHolder.videoNameText.setText(videoName);
            }
        }
    }

    /**
     * Returns when the state is unchanged, so repeated calls neither re-animate nor re-post. The
     * play view shows only with the panels and only while loadingView is not visible. Showing
     * removes any pending what 1 before posting a new one for 5000 ms, so at most one auto-hide is
     * queued.
     */
    @Override
    public void setControllerVisibility(boolean visible) {
        if (this.controllerVisible == visible) {
            return;
        }
        this.controllerVisible = visible;
        PlayerAnimHelper.animateVisibility(viewHolder.topPanel, controllerVisible);
        PlayerAnimHelper.animateVisibility(viewHolder.bottomPanel, controllerVisible);

        if ((viewHolder.loadingView.getVisibility() != View.VISIBLE) && controllerVisible) {
            viewHolder.playButton.setVisibility(View.VISIBLE);
        } else {
            viewHolder.playButton.setVisibility(View.GONE);
        }
        if (visible) {
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 5000);
        }
    }

    /**
     * Showing loading hides the play view; hiding loading leaves the play view as it is until the
     * panels next change visibility.
     */
    @Override
    public void setLoadingVisibility(boolean visibility) {
        viewHolder.loadingView.setVisibility(visibility ? View.VISIBLE : View.GONE);
        if (visibility) {
            viewHolder.playButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void setSpeedUpAnimVisibility(boolean visible) {
    }

    @Override
    public void onPause() {
    }
}
