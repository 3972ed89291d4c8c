/*
 * Translates touch gestures into integer-coded Handler messages. Taps, double taps and long
 * presses are forwarded at once. Scrolls are classified as vertical volume or brightness drags, or
 * as horizontal seeks. onDown resets per-gesture state, and onScroll sets gestureState once a drag
 * passes a pixel threshold, keeping that kind locked until the next onDown. onGestureEnd is not a
 * detector callback: the owner calls it when the gesture finishes, and it sends the final seek or
 * schedules a delayed hide message for the popup in use. Thresholds come from screen-size steps
 * selected by setLandscape.
 */
package com.galvivo.player.views.tips;

import android.os.Build;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.galvivo.utils.utils.ScreenUtils;

/**
 * 手势监听器
 */
public class ScreenGestureDetectorListener extends GestureDetector.SimpleOnGestureListener {

    /**
     * These codes serve both as Message.what values and as gestureState values; 0 in gestureState
     * means nothing has been classified yet.
     */
    public static int singleTapMsg = 265;
    public static int doubleTapMsg = 266;
    public static int longPressMsg = 267;
    public static int longPressEndMsg = 268;
    public static final int volumeUpMsg = 261;
    public static final int volumeDownMsg = 262;
    public static final int brightnessUpMsg = 263;
    public static final int brightnessDownMsg = 264;
    public static int seekForwardMsg = 260;
    public static int seekBackMsg = 259;
    public static int hideSeekMsg = 258;
    public static int hideVolumeMsg = 257;
    public static int hideBrightnessMsg = 256;

    private Handler handler;
    private float lastY;
    private float lastDeltaY;
    private int[] portraitSteps = new int[3];
    private int[] landscapeSteps = new int[3];
    private int[] activeSteps = null;
    /**
     * Kind of the current gesture, reset in onDown and set by onLongPress or onScroll.
     */
    private int gestureState;
    private int downX;
    /**
     * Counts threshold-crossing scroll events in either direction since onDown; the first two are
     * ignored.
     */
    private int moveCount;
    private float lastSeekX;
    private int seekValue;

    public ScreenGestureDetectorListener(Handler handler) {
        this.handler = handler;
        initSteps();
        setLandscape(false);
    }

    // [0]: horizontal step, [1]: vertical step, [2]: span split into left/right halves
    private void initSteps() {
        // If getScreenWidth returns 1080 and getScreenHeight 1920, portrait steps are 9, 10 and
        // 1920.
        portraitSteps[0] = ScreenUtils.getScreenWidth() / 120;
        portraitSteps[1] = ScreenUtils.getScreenWidth() / 100;
        portraitSteps[2] = ScreenUtils.getScreenHeight();

        landscapeSteps[0] = ScreenUtils.getScreenHeight() / 120;
        landscapeSteps[1] = ScreenUtils.getScreenHeight() / 100;
        landscapeSteps[2] = ScreenUtils.getScreenWidth();
    }

    public void onGestureEnd() {
        lastSeekX = 0f;
        // lastSeekX is reset here, not in onDown, so the next gesture's first horizontal check
        // compares against 0. A finished seek sends its code again with arg1 seekValue and arg2 1,
        // then hides the popup after 1000 ms.
        if (gestureState == seekBackMsg || gestureState == seekForwardMsg) {
            handler.obtainMessage(gestureState, seekValue, 1).sendToTarget();
            handler.sendEmptyMessageDelayed(hideSeekMsg, 1000);
        } else if (gestureState == volumeDownMsg || gestureState == volumeUpMsg) {
            handler.sendEmptyMessageDelayed(hideVolumeMsg, 1000);
        } else if (gestureState == brightnessUpMsg || gestureState == brightnessDownMsg) {
            handler.sendEmptyMessageDelayed(hideBrightnessMsg, 1000);
        } else if (gestureState == longPressMsg) {
            handler.sendEmptyMessage(longPressEndMsg);
        }
    }

    public void setLandscape(boolean landscape) {
        // Must be called again whenever orientation changes, since onScroll reads thresholds only
        // through activeSteps.
        activeSteps = landscape ? landscapeSteps : portraitSteps;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        handler.sendEmptyMessage(doubleTapMsg);
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        lastY = 0f;
        lastDeltaY = 0f;
        moveCount = 0;
        gestureState = 0;
        // Raw X at touch-down decides later whether a vertical drag targets the volume half or the
        // brightness half.
        downX = (int) e.getRawX();
        return true;
    }

    @Override
    public void onLongPress(@NonNull MotionEvent e) {
        handler.obtainMessage(longPressMsg, 0, 0).sendToTarget();
        gestureState = longPressMsg;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (e1 == null || e2 == null) {
            return false;
        }
        // Multi-finger scrolls are consumed without changing any state.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO && e1.getPointerCount() > 1) {
            return true;
        }
        // A larger vertical than horizontal displacement from the down point selects the volume or
        // brightness branch; otherwise the seek branch runs.
        if (Math.abs(e1.getRawY() - e2.getRawY()) > Math.abs(e1.getRawX() - e2.getRawX())) {
            if (Math.abs(e2.getRawY() - lastY) > activeSteps[1]) {
                // Once a seek has started, vertical movement is ignored for the rest of the
                // gesture.
                if (gestureState != seekForwardMsg && gestureState != seekBackMsg) {
                    moveCount++;
                    if (moveCount < 3) {
                        return false;
                    }
                    // True when the finger is above its start point. lastDeltaY is the previous
                    // upward offset, so comparing it with the current one picks between the two
                    // codes.
                    if (e1.getRawY() > e2.getRawY()) {
                        // Right half of the span means volume, left half brightness; with span
                        // 1920 and downX 1000, 2000 > 1920 selects volume.
                        if (downX * 2 > activeSteps[2]) {
                            if (lastDeltaY > e1.getRawY() - e2.getRawY()) {
                                gestureState = volumeUpMsg;
                            } else {
                                gestureState = volumeDownMsg;
                            }
                            // arg1 carries the offset recorded at the previous step, because
                            // lastDeltaY is updated only after sending.
                            handler.obtainMessage(gestureState, (int) lastDeltaY, 0).sendToTarget();
                        } else {
                            if (lastDeltaY > e1.getRawY() - e2.getRawY()) {
                                gestureState = brightnessDownMsg;
                            } else {
                                gestureState = brightnessUpMsg;
                            }
                            handler.obtainMessage(gestureState, (int) lastDeltaY, 0).sendToTarget();
                        }
                    } else {
                        if (downX * 2 > activeSteps[2]) {
                            if (lastDeltaY < e1.getRawY() - e2.getRawY()) {
                                gestureState = volumeDownMsg;
                            } else {
                                gestureState = volumeUpMsg;
                            }
                            // Cancels a pending hide from an earlier gesture so the popup stays
                            // visible while dragging.
                            if (handler.hasMessages(hideVolumeMsg)) {
                                handler.removeMessages(hideVolumeMsg);
                            }
                            handler.obtainMessage(gestureState, (int) lastDeltaY, 0).sendToTarget();
                        } else {
                            if (lastDeltaY < e1.getRawY() - e2.getRawY()) {
                                gestureState = brightnessUpMsg;
                            } else {
                                gestureState = brightnessDownMsg;
                            }
                            if (handler.hasMessages(hideBrightnessMsg)) {
                                handler.removeMessages(hideBrightnessMsg);
                            }
                            handler.obtainMessage(gestureState, (int) lastDeltaY, 0).sendToTarget();
                        }
                    }
                    // Stores position and offset for the next threshold check and direction
                    // comparison.
                    lastY = e2.getRawY();
                    lastDeltaY = e1.getRawY() - e2.getRawY();
                }
            }
        } else {
            if (Math.abs(e2.getRawX() - lastSeekX) > activeSteps[0]) {
                // Once a volume or brightness drag has started, horizontal movement is ignored for
                // the rest of the gesture.
                if (gestureState != volumeDownMsg && gestureState != volumeUpMsg && gestureState != brightnessUpMsg && gestureState != brightnessDownMsg) {
                    moveCount++;
                    // The zero check also prevents division by zero when the screen dimension is
                    // under 120 px.
                    if (moveCount < 3 || activeSteps[0] == 0) {
                        return false;
                    }
                    // Seek amount is the horizontal distance in steps, capped at 60; with step 9,
                    // a 270 px drag gives 30.
                    seekValue = (int) Math.abs(e1.getRawX() - e2.getRawX()) / activeSteps[0];
                    if (seekValue > 60) {
                        seekValue = 60;
                    }
                    if (e1.getRawX() > e2.getRawX()) {
                        // arg2 gives the instantaneous direction relative to the last seek
                        // position, which can differ from the overall direction in what.
                        handler.obtainMessage(seekBackMsg, seekValue, e2.getRawX() < lastSeekX ? seekBackMsg : seekForwardMsg).sendToTarget();
                        gestureState = seekBackMsg;
                    } else {
                        handler.obtainMessage(seekForwardMsg, seekValue, e2.getRawX() > lastSeekX ? seekForwardMsg : seekBackMsg).sendToTarget();
                        gestureState = seekForwardMsg;
                    }
                    lastSeekX = e2.getRawX();
                }
            }
        }
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        handler.sendEmptyMessage(singleTapMsg);
        return true;
    }
}
