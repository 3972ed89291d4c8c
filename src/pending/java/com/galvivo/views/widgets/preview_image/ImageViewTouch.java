/*
 * Adds pinch zoom, drag panning, fling scrolling, double-tap zoom steps, and single-tap,
 * double-tap and long-press callbacks to the matrix-based view from ImageViewTouchBase.
 * onTouchEvent feeds every event to the scale detector and passes it to the gesture detector only
 * when no pinch is underway. The detectors are created in init, and zoomStep is derived whenever a
 * drawable is set. A pinch may undershoot the minimum scale slightly, and releasing the finger
 * animates back to it.
 */
package com.galvivo.views.widgets.preview_image;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;

public class ImageViewTouch extends ImageViewTouchBase {

    private OnImageViewTouchSingleTapListener        singleTapListener;
    private OnImageViewTouchDoubleTapListener        doubleTapListener;
    private OnImageLoadListener                      loadListener;
    protected boolean                          scrollEnabled = true;
    protected boolean                          scaleEnabled  = true;
    protected ScaleGestureDetector             scaleDetector;
    protected GestureDetector                  gestureDetector;

    protected GestureDetector.OnGestureListener            gestureListener;
    protected ScaleGestureDetector.OnScaleGestureListener  scaleListener;
    /**
     * A third of the max scale, recomputed in setDrawableInternal; it is the increment for each
     * double-tap step.
     */
    protected float                            zoomStep;
    /**
     * 1 while double taps step upward, -1 once the max scale is reached so that the next double
     * tap resets.
     */
    protected int                              zoomDirection;
    protected int                              touchSlop;

    protected boolean                          doubleTapEnabled = true;

    public interface OnImageViewTouchSingleTapListener {
        void onSingleTap();
    }

    public interface OnImageViewTouchDoubleTapListener {
        void onDoubleTap();
    }

    public interface OnImageLoadListener {
        void onImageLoaded(Drawable drawable);
    }

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewTouch(final Context context) {
        super(context);
    }

    // Cycles the double-tap zoom: steps up towards maxZoom, then resets to 1
    protected float computeZoom(float currentZoom, float maxZoom) {
        float zoom = 0;

        if (zoomDirection == 1) {
            // Steps up only while two more steps still fit, e.g. max 3 gives step 1: scale 1 goes
            // to 2, then 2 + 2 > 3 so it jumps to 3, then the next tap returns 1.
            if (currentZoom + zoomStep * 2 <= maxZoom) {
                zoom = currentZoom + zoomStep;
            } else {
                zoomDirection = -1;
                zoom = maxZoom;
            }
        } else {
            zoomDirection = 1;
            zoom = 1;
        }

        return zoom;
    }

    public boolean handleFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (!scrollEnabled) {
            return false;
        }

        if (e1 == null || e2 == null) {
            return false;
        }

        if (e1.getPointerCount() > 1 || e2.getPointerCount() > 1) {
            return false;
        }

        if (scaleDetector.isInProgress()) {
            return false;
        }

        // At exactly scale 1 the image is treated as unzoomed and flings are ignored.
        if (getScale() == 1f) {
            return false;
        }

        float diffX = e2.getX() - e1.getX();
        float diffY = e2.getY() - e1.getY();

        // Only flings faster than 800 pixels per second on either axis scroll; the view then
        // glides half the drag distance over 300 ms.
        if (Math.abs(velocityX) > 800 || Math.abs(velocityY) > 800) {
            userScaled = true;

            animateScrollBy(diffX / 2, diffY / 2, 300.0);
            invalidate();

            return true;
        }

        return false;
    }

    public boolean handleScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (!scrollEnabled)
            return false;

        if (e1 == null || e2 == null)
            return false;

        if (e1.getPointerCount() > 1 || e2.getPointerCount() > 1)
            return false;

        if (scaleDetector.isInProgress())
            return false;

        if (getScale() == 1f)
            return false;

        userScaled = true;

        // GestureDetector reports distances as previous minus current position, so they are
        // negated to make the image follow the finger.
        panBy(-distanceX, -distanceY);
        invalidate();

        return true;
    }

    @Override
    protected void setDrawableInternal(Drawable bitmap, Matrix initial_matrix, float min_zoom, float max_zoom) {
        super.setDrawableInternal(bitmap, initial_matrix, min_zoom, max_zoom);
        zoomStep = getMaxScale() / 3;
    }

    public boolean getDoubleTapEnabled() {
        return doubleTapEnabled;
    }

    protected GestureDetector.OnGestureListener getGestureListener() {
        return new GestureListener();
    }

    protected ScaleGestureDetector.OnScaleGestureListener getScaleListener() {
        return new ScaleListener();
    }

    @Override
    protected void init() {
        super.init();
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        gestureListener = getGestureListener();
        scaleListener = getScaleListener();

        scaleDetector = new ScaleGestureDetector(getContext(), scaleListener);
        // A SimpleOnGestureListener also handles double taps, so this detector reports them and
        // holds single-tap confirmation until the double-tap window passes.
        gestureDetector = new GestureDetector(getContext(), gestureListener, null, true);

        zoomDirection = 1;
    }

    @Override
    protected void onDrawableLoaded(Drawable bitmap) {
        super.onDrawableLoaded(bitmap);
        if (loadListener != null) {
            loadListener.onImageLoaded(bitmap);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        scaleDetector.onTouchEvent(event);
        // Gestures are skipped during a pinch so a two-finger zoom is not also read as a scroll or
        // tap.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }

        int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
                // A pinch can leave the scale up to 0.1 below the minimum; lifting the finger
                // animates back to it over 500 ms.
                if (getScale() < getMinScale()) {
                    animateZoomTo(getMinScale(), 500f);
                }
                break;
        }

        // Always true, so this view keeps receiving the whole gesture; the base View touch
        // handling never runs.
        return true;
    }

    @Override
    protected void onZoomEnd(float scale) {
        // Same snap-back as on ACTION_UP, but faster, for zooms the base class reports as ended.
        if (scale < getMinScale()) {
            animateZoomTo(getMinScale(), 50f);
        }
    }

    public void setDoubleTapEnabled(boolean value) {
        doubleTapEnabled = value;
    }

    public void setDoubleTapListener(OnImageViewTouchDoubleTapListener listener) {
        doubleTapListener = listener;
    }

    public void setOnImageLoadListener(OnImageLoadListener listener) {
        loadListener = listener;
    }

    public void setScaleEnabled(boolean value) {
        scaleEnabled = value;
        // Turning scaling off also turns off double-tap zoom; pinch events still arrive, but
        // onScale ignores them.
        setDoubleTapEnabled(value);
    }

    public void setScrollEnabled(boolean value) {
        scrollEnabled = value;
    }

    public void setSingleTapListener(OnImageViewTouchSingleTapListener listener) {
        singleTapListener = listener;
    }

    public class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (doubleTapEnabled) {
                userScaled = true;
                float scale = getScale();
                float targetScale = computeZoom(scale, getMaxScale());
                // computeZoom can return 1 or a stepped value outside the limits, so the result is
                // clamped to [min, max] before zooming around the tap point.
                targetScale = Math.min(getMaxScale(), Math.max(targetScale, getMinScale()));
                animateZoomAt(targetScale, e.getX(), e.getY(), 200f);
                invalidate();
            }

            // The listener is notified even when double-tap zoom is disabled.
            if (doubleTapListener != null) {
                doubleTapListener.onDoubleTap();
            }

            return super.onDoubleTap(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return handleFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // A long press is ignored while pinching and fires only for a long-clickable view.
            if (isLongClickable() && !scaleDetector.isInProgress()) {
                setPressed(true);
                performLongClick();
            }
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                       float distanceY) {
            return handleScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Fires only after the double-tap timeout confirms that no second tap followed.
            if (singleTapListener != null) {
                singleTapListener.onSingleTap();
            }
            return super.onSingleTapConfirmed(e);
        }
    }

    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        /**
         * Stays false until the first onScale call, which only sets it, so that first event never
         * zooms; nothing here resets it.
         */
        protected boolean isNotInterrupt = false;

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float spanDiff = detector.getCurrentSpan() - detector.getPreviousSpan();
            // onScale always returns true, so each scale factor is relative to the previous event
            // and is multiplied onto the current scale, e.g. scale 2 with factor 1.1 becomes 2.2.
            float scale = getScale() * detector.getScaleFactor();

            if (scaleEnabled) {
                // Events with no change in finger span are skipped.
                if (isNotInterrupt && spanDiff != 0) {

                    userScaled = true;
                    // The lower bound sits 0.1 below the minimum, allowing a slight overshoot that
                    // ACTION_UP corrects.
                    scale = Math.min(getMaxScale(), Math.max(scale, getMinScale() - 0.1f));
                    zoomAt(scale, detector.getFocusX(), detector.getFocusY());
                    // After a pinch, the next double tap steps up again from the new scale.
                    zoomDirection = 1;
                    invalidate();

                    return true;
                } else if (!isNotInterrupt) {
                    isNotInterrupt = true;
                }
            }
            return true;
        }
    }
}
