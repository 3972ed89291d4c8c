/*
 * Turns touches on a player view into volume, brightness and seek popups and into tap, double-tap
 * and long-press callbacks. onTouchEvent first runs its own 300 ms tap timing. When the view is
 * active and playing, it then passes each event to a GestureDetector built on a
 * ScreenGestureDetectorListener that is given WorkHandler. The handler routes each message code
 * back into handleVolume, handleBrightness, handleSeek, handleLongPress or the tap dispatchers on
 * this view. Popups are created on first use and reused, while the owner supplies playback
 * position, duration and seeking through GestureListener.
 */
package com.galvivo.player.views;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.galvivo.player.views.tips.PlayerPopupWindowBrightness;
import com.galvivo.player.views.tips.PlayerPopupWindowSeek;
import com.galvivo.player.views.tips.PlayerPopupWindowVolume;
import com.galvivo.player.views.tips.ScreenGestureDetectorListener;
import com.galvivo.utils.GlobalApp;

import java.lang.ref.WeakReference;

/**
 * 播放器手势层：处理音量、亮度、进度滑动，并通过 GestureListener 回调单击、双击、长按和 seek 事件。
 * . 通过 setGestureListener 设置手势监听来实现手势事件的回调；
 * . 需要控制手势生效时，调用 setActiveStatus 来拦截功能。
 */
public class LayoutTouch extends RelativeLayout {
    /**
     * 手势监听
     */
    private GestureDetector gestureDetector;
    /**
     * Besides feeding the GestureDetector, it is told when a gesture ends on ACTION_UP and when
     * the screen orientation changes.
     */
    private ScreenGestureDetectorListener screenDetector;

    /**
     * Popups
     */
    private PlayerPopupWindowSeek seekPopup;
    private PlayerPopupWindowVolume volumePopup;
    private PlayerPopupWindowBrightness brightnessPopup;

    /**
     * Handler
     */
    private WorkHandler workHandler;

    /**
     * Status
     */
    private boolean active = true;
    private boolean playing = true;
    /**
     * When true, double taps and the showing or updating of volume, brightness and seek popups are
     * suppressed, but hide messages, single taps and long presses still pass.
     */
    private boolean onlySingleTap = false;//只响应单击事件

    /**
     * Time of the last down that started a tap window; a down inside the window does not move it.
     */
    private long lastTapTime = 0L;
    private final long doubleTapInterval = 300L;

    /**
     * Callback
     */
    private GestureListener gestureListener;

    /**
     * config seekTo 功能使能
     */
    private boolean seekEnabled = true;

    public LayoutTouch(Context context) {
        this(context, null);
    }

    public LayoutTouch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LayoutTouch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initGestures();
    }

    private Activity getActivity() {
        if(getContext() instanceof Activity)
            return (Activity) getContext();
        // Popups need an Activity, so when the context is not one, the current activity from
        // GlobalApp is used.
        return GlobalApp.getCurrentActivity();
    }

    /**
     * handle WorkHandler 调节亮度
     */
    private void handleBrightness(int cmd, int brightness) {
        // Hide is handled before the onlySingleTap check so an open popup can still close in that
        // mode.
        if (cmd == ScreenGestureDetectorListener.hideBrightnessMsg) {
            if (brightnessPopup != null && brightnessPopup.isShowing()) {
                brightnessPopup.dismiss();
            }
            return;
        }
        if (onlySingleTap) return;
        if (brightnessPopup == null) {
            brightnessPopup = new PlayerPopupWindowBrightness(getActivity(), this);
        }
        if (!brightnessPopup.isShowing()) {
            brightnessPopup.showAtCenter();
        }
        brightnessPopup.adjustBrightness(brightness);
    }

    /**
     * handle WorkHandler 调节进度
     */
    private void handleSeek(int cmd, int offset, int direction) {
        // This check comes before the hide branch, so while seeking is disabled even the hide
        // message leaves an open seek popup showing until dismissPopups runs.
        if (!seekEnabled) return;
        if (cmd == ScreenGestureDetectorListener.hideSeekMsg) {
            if (seekPopup != null && seekPopup.isShowing()) {
                seekPopup.dismiss();
            }
            return;
        }
        if (onlySingleTap) return;

        // Without a listener, position and duration both stay 0, so any seek clamps to 0 and no
        // seekTo is issued.
        int position = 0;
        if (gestureListener != null) {
            position = gestureListener.getCurrentPlayPosition();
        }

        int duration = 0;
        if (gestureListener != null) {
            duration = gestureListener.getCurrentPlayDuration();
        }

        if (ScreenGestureDetectorListener.seekBackMsg == cmd) {
            position = position - offset;
            if (position < 0) {
                position = 0;
            }
        } else if (ScreenGestureDetectorListener.seekForwardMsg == cmd) {
            position = position + offset;
            // For example, with duration 100000 and position 30000, a forward message with arg1
            // 5000 arrives as offset 10000 and gives 40000, clamped at the duration.
            if (position > duration) {
                position = duration;
            }
        }

        if (seekPopup == null) {
            seekPopup = new PlayerPopupWindowSeek(getActivity(), this);
        }

        if (!seekPopup.isShowing()) {
            seekPopup.showSeekTime(gestureListener != null ? gestureListener.getCurrentPlayDuration() : 0);
        }

        // direction 为 1 时表示滑动结束，执行 seek
        if (direction != 1) {
            // arg2 doubles as a direction code compared against the forward message constant,
            // which selects the forward or backward style of the popup.
            seekPopup.showSeekProgress(position, direction == ScreenGestureDetectorListener.seekForwardMsg);
        }
        if (direction == 1) {
            // A positive duration is required before dividing, so the example above seeks to 40000
            // / 100000 = 0.4 when the slide ends.
            if (gestureListener != null && gestureListener.getCurrentPlayDuration() > 0) {
                float percent = (float) position / gestureListener.getCurrentPlayDuration();
                gestureListener.seekTo(percent);
            }
        }
    }

    /**
     * handle WorkHandler 长按状态变化
     */
    private void handleLongPress(boolean status) {
        // Haptic feedback fires only when a long press starts, while the listener hears both the
        // start and the end.
        if(status)
            performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        if (gestureListener != null) {
            gestureListener.onLongPressChanged(status);
        }
    }

    /**
     * handle WorkHandler 调节音量
     */
    private void handleVolume(int cmd, int volume) {
        if (cmd == ScreenGestureDetectorListener.hideVolumeMsg) {
            if (volumePopup != null && volumePopup.isShowing()) {
                volumePopup.dismiss();
            }
            return;
        }
        if (onlySingleTap) return;
        if (volumePopup == null) {
            volumePopup = new PlayerPopupWindowVolume(getActivity(), this);
        }
        if (!volumePopup.isShowing()) {
            volumePopup.showAtCenter();
        }
        volumePopup.adjustVolume(volume);
    }

    private void initGestures() {
        // The Handler binds to the looper of the thread that builds the view, so handler callbacks
        // run on that thread.
        workHandler = new WorkHandler(this);

        screenDetector = new ScreenGestureDetectorListener(workHandler);
        gestureDetector = new GestureDetector(getContext(), screenDetector);
    }

    /**
     * dispatch double tap
     */
    private void dispatchDoubleTap(boolean status) {
        if (onlySingleTap) return;
        if (gestureListener != null) {
            gestureListener.onDoubleTap(status);
        }
    }

    /**
     * dispatch single tap
     */
    private void dispatchSingleTap(boolean status) {
        if (gestureListener != null) {
            gestureListener.onSingleTap(status);
        }
    }

    /**
     * 移除待处理的消息并关闭所有弹窗
     */
    public void dismissPopups() {
        if (workHandler != null) {
            // Pending messages are cleared first so a queued volume, brightness or seek message
            // cannot reopen a popup after it is closed.
            workHandler.removeCallbacksAndMessages(null);
        }
        if (seekPopup != null && seekPopup.isShowing()) {
            seekPopup.dismiss();
        }
        if (volumePopup != null && volumePopup.isShowing()) {
            volumePopup.dismiss();
        }
        if (brightnessPopup != null && brightnessPopup.isShowing()) {
            brightnessPopup.dismiss();
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Trace: a down at 0 ms sets lastTapTime, an up at 120 ms is within 300 ms and
                // fires a single tap, a down at 250 ms fires a double tap, and an up at 330 ms is
                // past the window and fires nothing.
                long thisTapTime = System.currentTimeMillis();
                if (thisTapTime - lastTapTime <= doubleTapInterval) {
                    dispatchDoubleTap(true);
                } else {
                    lastTapTime = thisTapTime;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (System.currentTimeMillis() - lastTapTime <= doubleTapInterval)
                    dispatchSingleTap(true);
                break;
        }

        // The tap timing above runs before this check, so onSingleTap(true) and onDoubleTap(true)
        // fire even while the layer is inactive.
        if (!active) {
            return super.onTouchEvent(event);
        }

        // While not playing, no volume, brightness, seek or detector tap messages are produced,
        // but the gesture-end signal below is still sent.
        if (playing) {
            gestureDetector.onTouchEvent(event);
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            screenDetector.onGestureEnd();
        }

        return true;
    }

    /**
     * 设置当前Touch可以触发手势事件
     */
    public void setActiveStatus(boolean status) {
        this.active = status;
    }

    /**
     * 设置是否启用快进快退
     */
    public void setEnableSeek(boolean status) {
        this.seekEnabled = status;
    }

    /**
     * 返回手势控制事件
     */
    public void setGestureListener(GestureListener listener) {
        this.gestureListener = listener;
    }

    /**
     * 设置当前 Touch 只响应 SingleTap 事件
     */
    public void setOnlyResponseSingleTapEvent(boolean status) {
        this.onlySingleTap = status;
    }

    /**
     * 使用设置来区分视频播放状态
     */
    public void setPlayStatus(boolean status) {
        this.playing = status;
    }

    public void setScreenOrientation(boolean landscape) {
        screenDetector.setLandscape(landscape);
    }

    private static class WorkHandler extends Handler {

        /**
         * A weak reference lets queued messages outlive the view without holding it, and messages
         * that arrive after it is collected are dropped.
         */
        WeakReference<LayoutTouch> ownerRef;

        WorkHandler(LayoutTouch layoutTouch) {
            ownerRef = new WeakReference<>(layoutTouch);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LayoutTouch touchView = ownerRef.get();
            if (touchView == null) return;
            if (msg.what == ScreenGestureDetectorListener.volumeUpMsg) {
                touchView.handleVolume(msg.what, msg.arg1);
            } else if (msg.what == ScreenGestureDetectorListener.volumeDownMsg) {
                touchView.handleVolume(msg.what, msg.arg1);
            } else if (msg.what == ScreenGestureDetectorListener.hideVolumeMsg) {
                touchView.handleVolume(msg.what, msg.arg1);
            } else if (msg.what == ScreenGestureDetectorListener.brightnessDownMsg) {
                touchView.handleBrightness(msg.what, msg.arg1);
            } else if (msg.what == ScreenGestureDetectorListener.brightnessUpMsg) {
                touchView.handleBrightness(msg.what, msg.arg1);
            } else if (msg.what == ScreenGestureDetectorListener.hideBrightnessMsg) {
                touchView.handleBrightness(msg.what, msg.arg1);
            } else if (msg.what == ScreenGestureDetectorListener.seekBackMsg) {
                // Seek offsets from back and forward messages are doubled here, while the hide
                // message passes arg1 unchanged.
                touchView.handleSeek(msg.what, msg.arg1 * 2, msg.arg2);
            } else if (msg.what == ScreenGestureDetectorListener.seekForwardMsg) {
                touchView.handleSeek(msg.what, msg.arg1 * 2, msg.arg2);
            } else if (msg.what == ScreenGestureDetectorListener.hideSeekMsg) {
                touchView.handleSeek(msg.what, msg.arg1, msg.arg2);
            } else if (msg.what == ScreenGestureDetectorListener.singleTapMsg) {
                // Taps reported through the detector pass false, which separates them from the
                // true calls made by the timing in onTouchEvent.
                touchView.dispatchSingleTap(false);
            } else if (msg.what == ScreenGestureDetectorListener.doubleTapMsg) {
                touchView.dispatchDoubleTap(false);
            } else if (msg.what == ScreenGestureDetectorListener.longPressMsg) {
                touchView.handleLongPress(true);
            } else if (msg.what == ScreenGestureDetectorListener.longPressEndMsg) {
                touchView.handleLongPress(false);
            }
        }
    }

    /**
     * Implemented by the player owner; position and duration must share one unit, since handleSeek
     * clamps and divides them against each other.
     */
    public interface GestureListener {

        void onSingleTap(boolean enabled);

        void onDoubleTap(boolean enabled);

        void onLongPressChanged(boolean flag);

        void seekTo(float percent);

        int getCurrentPlayPosition();

        int getCurrentPlayDuration();
    }
}
