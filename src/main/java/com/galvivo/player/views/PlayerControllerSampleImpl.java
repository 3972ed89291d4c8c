/*
 * Renders the player's on-screen controls and turns user input into OnControllerListener
 * callbacks, while the player pushes its state back in through the IPlayerController setters.
 * initViews builds the ViewHolder, registers this object as the click, progress and gesture
 * listener, and creates the WorkHandler. Clicks pass a 200 ms debounce and are then routed by view
 * id. Progress comes in through setProgress, which also records the duration, and goes out through
 * onTouchProgress and seekTo. Both directions refresh the time labels via updateTimeLabels.
 * Showing the controls arms a 5-second delayed message that hides them again, and a single tap
 * toggles them.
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
import android.widget.TextView;

import com.galvivo.base.BaseLayout;
import com.galvivo.player.IPlayerController;
import com.galvivo.player.OnControllerListener;
import com.galvivo.player.PlayerAnimHelper;
import com.galvivo.player.R;
import com.galvivo.utils.utils.StringUtils;
import com.galvivo.views.widgets.SwitchImageView;

import java.lang.ref.WeakReference;

public class PlayerControllerSampleImpl extends BaseLayout implements IPlayerController, View.OnClickListener, LayoutProgress.OnProgressChanged, LayoutTouch.GestureListener, LayoutLockVolume.OnViewClickListener {
	/**
	 * Assigned in initViews; almost every method below dereferences it without a check, so none of
	 * them may run before initViews.
	 */
	public ViewHolder             viewHolder;
	
	private long                  lastClickTime;
	/**
	 * Mirrored into the play button's selected and switch state by setPlayStatus; a play-button
	 * click flips it.
	 */
	private boolean               playing           = true;
	/**
	 * Starts true, so the setControllerVisibility(true) call in initViews returns at once: nothing
	 * is animated and no auto-hide message is posted until the visibility actually changes.
	 */
	private boolean               controllerVisible = true;
	private float                 progress          = 0;
	/**
	 * The value 1 turns the orientation switch on and hides the top back button; any other value
	 * shows that button.
	 */
	private int                   orientation       = 1;
	private OnControllerListener  listener;
	/**
	 * Stays 0 until the first setProgress call, and updateTimeLabels does nothing while it is not
	 * positive.
	 */
	private long                  duration          = 0;
	private WorkHandler           workHandler;
	
	public PlayerControllerSampleImpl(Context context) {
		super(context);
	}
	
	public PlayerControllerSampleImpl(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public PlayerControllerSampleImpl(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	@Override
	protected void initViews(View view) {
		// Created before setControllerVisibility can run, because showing the controls posts a
		// message to it.
		workHandler = new WorkHandler(this);
		viewHolder = new ViewHolder(view);
		viewHolder.floatButton.setOnClickListener(this);
		viewHolder.playButton.setOnClickListener(this);
		viewHolder.topBackButton.setOnClickListener(this);
		viewHolder.orientationButton.setOnClickListener(this);
		viewHolder.progressBar.setOnProgressChanged(this);
		viewHolder.touchLayout.setActiveStatus(false);
		viewHolder.touchLayout.setGestureListener(this);
		setControllerVisibility(true);
		// Sets the switch status and hides the top back button to match the initial orientation of
		// 1.
		setOrientation(1);
	}
	
	// 更新时间
	public void updateTimeLabels(float targetProgress) {
		// The current time is the duration scaled by the fraction: for example, a duration of 200
		// and a progress of 0.25 give 50. With no known duration, both labels keep their previous
		// text.
		if (duration > 0) {
			long time = (long) (duration * targetProgress);
			if (viewHolder.currentTimeText != null) {
				viewHolder.currentTimeText.setText(StringUtils.formatTime(time));
			}
			if (viewHolder.durationText != null) {
				viewHolder.durationText.setText(StringUtils.formatTime(duration));
			}
		}
	}
	
	@Override
	public void onTouchProgress(int action, float targetProgress) {
		// The listener is told first, with the bar view and the touch action; the bar and labels
		// then follow the finger.
		if (listener != null) {
			listener.onProgressChanged(viewHolder.progressBar, action, targetProgress);
		}
		
		if (viewHolder.progressBar != null) {
			viewHolder.progressBar.setProgress(targetProgress);
		}
		
		this.updateTimeLabels(targetProgress);
	}
	
	@Override
	public void setProgress(float progress, float bufferProgress, long duration) {
		this.progress = progress;
		// The duration saved here is also what later touch-driven label updates use.
		this.duration = duration;
		if (viewHolder.progressBar != null) {
			viewHolder.progressBar.updateProgress(progress, bufferProgress);
		}
		
		this.updateTimeLabels(progress);
	}
	
	@Override
	public int getOrientation() {
		return orientation;
	}
	
	@Override
	public void setPlayerCoverVisibility(boolean visibility) {
	
	}
	
	@Override
	public void seekTo(float position) {
		// Reported as ACTION_UP, as if a drag had just been released; the bar and labels are not
		// moved here.
		progress = position;
		if (listener != null) {
			listener.onProgressChanged(viewHolder.progressBar, MotionEvent.ACTION_UP, position);
		}
	}
	
	@Override
	public void setNetworkBandwidth(long kbs) {
	
	}
	
	@Override
	public void setErrorState(boolean visibility, int reason) {
		// While an error is shown, the pause cover is visible and the play button and loading view
		// are hidden. Clearing the error hides only the cover.
		if (visibility) {
			viewHolder.pauseCover.setVisibility(View.VISIBLE);
			viewHolder.playButton.setVisibility(View.GONE);
			viewHolder.loadingView.setVisibility(View.GONE);
		} else {
			viewHolder.pauseCover.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void setFreeTime(long freeTime) {
	
	}
	
	@Override
	public void onClick(View v) {
		// Clicks less than 200 ms after the previously accepted click are dropped.
		if (System.currentTimeMillis() - lastClickTime < 200) {
			return;
		}
		
		lastClickTime = System.currentTimeMillis();
		// Each id is compared with an id that ViewHolder binds: N is topBackButton and q is
		// floatButton.
		if (v.getId() == R.id.N) {
			if (listener != null) listener.onBackClicked(v);
		}
		
		if (v.getId() == R.id.q) {
			if (listener != null) listener.onFloatClicked(v);
		}
		
		if (v.getId() == R.id.k) {
			if (listener != null) listener.onMenuClicked(v);
		}
		
		if (v.getId() == R.id.O) {
			if (listener != null) {
				// The selected state mirrors playing, so the choice of callback is made from the
				// state before the flip below. The flip only happens when a listener is set.
				if (viewHolder.playButton.isSelected()) {
					listener.onPlayClicked(v);
				} else {
					listener.onPauseClicked(v);
				}
				setPlayStatus(!playing);
			}
		}
		
		// 缩放
		if (v.getId() == R.id.j) {
			if (listener != null) listener.onScaleClicked(v);
		}
		
		// 投屏
		if (v.getId() == R.id.h) {
			if (listener != null) listener.onCastClicked(v);
		}
	}
	
	@Override
	public void setOnControllerEventListener(OnControllerListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void setMuteEnable(boolean enable) {
	}
	
	@Override
	public void setCastEnable(boolean enable) {
	}
	
	@Override
	public void setFloatEnable(boolean enable) {
		viewHolder.floatButton.setVisibility(enable ? View.VISIBLE : View.GONE);
	}
	
	public void setLockEnable(boolean enable) {
	}
	
	@Override
	public void setOrientation(int orientation) {
		this.orientation = orientation;
		// Only orientation 1 turns the switch on.
		viewHolder.orientationButton.setSwitchStatus(orientation == 1);
		viewHolder.topBackButton.setVisibility(this.orientation == 1 ? View.GONE : View.VISIBLE);
	}
	
	public void setControllerOrientationVisible(boolean visible) {
		viewHolder.orientationButton.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
	
	@Override
	public void setPlayStatus(boolean playing) {
		this.playing = playing;
		viewHolder.playButton.setSelected(playing);
		viewHolder.playButton.setSwitchStatus(playing);
	}
	
	@Override
	public void setVideoName(String name) {
		// A null or empty name is ignored, so the previous title stays.
		if (!TextUtils.isEmpty(name)) {
			if (this.viewHolder != null) this.viewHolder.videoNameText.setText(name);
		}
	}
	
	@Override
	public void setCastVisibility(boolean visibility) {
	}
	
	@Override
	public void onResume() {
	
	}
	
	@Override
	public void onPause() {
	
	}
	
	@Override
	public void onDestroy() {
	
	}
	
	@Override
	public void setLoadingVisibility(boolean visibility) {
		// Hiding the loading view does not bring the play button back; it reappears on the next
		// visibility change of the controls.
		viewHolder.loadingView.setVisibility(visibility ? View.VISIBLE : View.GONE);
		if (visibility) {
			viewHolder.playButton.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void setControllerVisibility(boolean visibility) {
		// Repeated calls with the same value do nothing, so neither animations nor timers restart.
		if (controllerVisible == visibility) return;
		controllerVisible = visibility;
		PlayerAnimHelper.animateVisibility(viewHolder.topControls, visibility);
		PlayerAnimHelper.animateVisibility(viewHolder.bottomControls, visibility);
		// The centre play button shows only when the controls are visible and nothing is loading.
		if (viewHolder.loadingView.getVisibility() == View.VISIBLE || !controllerVisible) {
			viewHolder.playButton.setVisibility(View.GONE);
		} else {
			viewHolder.playButton.setVisibility(View.VISIBLE);
		}
		
		if (visibility) {
			// Removing the pending message first restarts the 5-second countdown on every show
			// instead of stacking several hides.
			workHandler.removeMessages(1);
			workHandler.sendEmptyMessageDelayed(1, 5000);
		}
	}
	
	
	@Override
	public int getControllerType() {
		return 1;
	}
	
	@Override
	public void onLongPressChanged(boolean press) {
	
	}
	
	@Override
	public void onSingleTap(boolean up) {
		// Only the release of the tap toggles the controls.
		if (up) {
			setControllerVisibility(!controllerVisible);
		}
	}
	
	@Override
	public void onDoubleTap(boolean up) {
	
	}
	
	@Override
	public void onVolumeClick(View v, boolean status) {
		if (listener != null) listener.onMuteClicked(v, status);
	}
	
	@Override
	public void onLockClick(View v, boolean status) {
		if (listener != null) listener.onSeekBarTouched(v, status);
	}
	
	@Override
	public int getCurrentPlayDuration() {
		// Without a listener, 0 is returned; the same holds for the position below.
		if (listener != null) return listener.getCurrentPlayDuration();
		return 0;
	}
	
	@Override
	public int getCurrentPlayPosition() {
		if (listener != null) return listener.getCurrentPlayPosition();
		return 0;
	}
	
	// 休息5秒影藏banner
	private void handleMessage(Message msg) {
		// Only message 1, the auto-hide posted by setControllerVisibility, does anything here.
		if (msg == null) {
			return;
		}
		switch (msg.what) {
			case 1:
				setControllerVisibility(false);
				break;
		}
	}
	
	@Override
	public void setSpeedUpAnimVisibility(boolean visibility) {
	
	}
	
	/**
	 * Static and holding only a weak reference, so a queued auto-hide message does not keep the
	 * controller alive.
	 */
	public static class WorkHandler extends Handler {
		private WeakReference<PlayerControllerSampleImpl> controllerRef;
		
		public WorkHandler(PlayerControllerSampleImpl controller) {
			controllerRef = new WeakReference(controller);
		}
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// If the controller has already been collected, the message is dropped.
			if (controllerRef != null && controllerRef.get() != null) {
				controllerRef.get().handleMessage(msg);
			}
		}
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.player_k;
	}
	
	/**
	 * Each field is looked up by id in the inflated layout; an id that is missing from the layout
	 * leaves its field null. Only the two time labels and the progress bar are null-checked before
	 * use.
	 */
	public static class ViewHolder {
		LayoutTouch touchLayout;
		ImageView   topBackButton;
		TextView    titleText;
		View        loadingView;
		// 播放开关
		SwitchImageView playButton;
		View            extraView;
		TextView        videoNameText;
		// 底部控制条
		View         bottomControls;
		SwitchImageView orientationButton;
		View         topControls;
		TextView     currentTimeText;
		LayoutProgress progressBar;
		TextView     durationText;
		View pauseCover;
		View      hiddenView;
		ImageView floatButton;
		
		
		ViewHolder(View root) {
			touchLayout = root.findViewById(R.id.t);
			topBackButton = root.findViewById(R.id.N);
			titleText = root.findViewById(R.id.Y);
			loadingView = root.findViewById(R.id.M);
			playButton = root.findViewById(R.id.O);
			extraView = root.findViewById(R.id.H);
			videoNameText = root.findViewById(R.id.R);
			bottomControls = root.findViewById(R.id.L);
			currentTimeText = root.findViewById(R.id.Z);
			progressBar = root.findViewById(R.id.S);
			durationText = root.findViewById(R.id.a0);
			orientationButton = root.findViewById(R.id.j);
			topControls = root.findViewById(R.id.r);
			hiddenView = root.findViewById(R.id.K);
			floatButton = root.findViewById(R.id.q);
			pauseCover = root.findViewById(R.id.Q);
		}
	}
}
