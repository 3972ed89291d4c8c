/*
 * The swipe-back settings of one activity. Once attached (onPostCreate), the activity's content sits
 * in a layout that follows a drag started in the left edgeSizePercent of the width: past a third of
 * the width the page slides out and the listeners hear onSwipeFinished, otherwise it slides back.
 * With relate on, the page below moves along, starting relateOffset pixels to the left.
 */
package com.galvivo.utils.swip;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class BSwipeBackPage {
    /** Decides, per touch, whether a swipe may start here. */
    public interface ISwipe {
        boolean canSwipe(MotionEvent event);

        boolean shouldIntercept(MotionEvent event);
    }

    /**
     * Passed as the second argument of onSwipeScrolled: 1 while the finger moves the page, 2 while
     * settle animates it.
     */
    private static final int STATE_DRAGGING = 1;
    private static final int STATE_SETTLING = 2;

    /**
     * Package-visible so BSwipeBackHelper can match a page to its activity by identity.
     */
    final Activity activity;
    private final List<BSwipeListener> listeners = new ArrayList<>();
    private boolean enable = true;
    /**
     * When null, every edge touch starts tracking and a down is never intercepted.
     */
    private ISwipe filter;
    /**
     * 0 means no background is painted behind the content; any other color fades out as the page
     * slides.
     */
    private int scrimColor;
    private float edgeSizePercent = 0.1f;
    private boolean relateEnable;
    private int relateOffset;
    /**
     * Set once by attach; moveTo and settle are reached only from touches inside this layout, so
     * they run only after it exists.
     */
    private SwipeLayout layout;

    BSwipeBackPage(Activity activity) {
        this.activity = activity;
    }

    /**
     * Each setter returns this so that calls can be chained on the result of getCurrentPage.
     */
    public BSwipeBackPage setSwipeBackEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    public BSwipeBackPage setSwipeFilter(ISwipe filter) {
        this.filter = filter;
        return this;
    }

    public BSwipeBackPage setScrimColor(int color) {
        this.scrimColor = color;
        return this;
    }

    public BSwipeBackPage setEdgeSizePercent(float percent) {
        this.edgeSizePercent = percent;
        return this;
    }

    public BSwipeBackPage addListener(BSwipeListener listener) {
        // Null and duplicates are ignored, so each listener hears every event once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
        return this;
    }

    public BSwipeBackPage setSwipeRelateEnable(boolean enable) {
        this.relateEnable = enable;
        return this;
    }

    public BSwipeBackPage setSwipeRelateOffset(int offset) {
        this.relateOffset = offset;
        return this;
    }

    /** Moves the activity's content into the swipe layout (once). */
    void attach() {
        if (layout != null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The decor's first child is the activity's content; if there is none yet, attach returns
        // with layout still null and can be called again.
        View content = decor.getChildAt(0);
        if (content == null) {
            return;
        }
        layout = new SwipeLayout(activity);
        // The content is removed from the decor first because a view can have only one parent.
        decor.removeView(content);
        layout.addView(content);
        decor.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void moveTo(float x, int state) {
        View content = layout.getChildAt(0);
        // The share of the width moved: x 270 on a 1080-wide layout gives 0.25; a width of 0 gives
        // 0 instead of dividing by zero.
        float percent = layout.getWidth() == 0 ? 0 : x / layout.getWidth();
        content.setTranslationX(x);
        // The scrim alpha falls with the slide: an alpha of 200 at percent 0.25 becomes round(150)
        // = 150.
        layout.setBackgroundColor(scrimColor == 0 ? 0
                : Color.argb(Math.round(Color.alpha(scrimColor) * (1 - percent)), Color.red(scrimColor), Color.green(scrimColor), Color.blue(scrimColor)));
        BSwipeBackPage pre = relateEnable ? BSwipeBackHelper.getPrePage(this) : null;
        if (pre != null && pre.layout != null) {
            // The page below goes from -relateOffset at percent 0 to 0 at percent 1: an offset of
            // 300 at percent 0.25 gives -225.
            pre.layout.getChildAt(0).setTranslationX(-relateOffset * (1 - percent));
        }
        for (BSwipeListener listener : listeners) {
            listener.onSwipeScrolled(percent, state);
        }
    }

    private void settle(final boolean out) {
        float from = layout.getChildAt(0).getTranslationX();
        // Runs from the current translation to the full width (out) or 0 (back) in 200 ms; each
        // frame goes through moveTo, so the scrim, the page below and the listeners follow.
        ValueAnimator animator = ValueAnimator.ofFloat(from, out ? layout.getWidth() : 0);
        animator.setDuration(200);
        animator.addUpdateListener(a -> moveTo((Float) a.getAnimatedValue(), STATE_SETTLING));
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (out) {
                    // Iterating over a copy lets a listener change the list inside onSwipeFinished
                    // without a ConcurrentModificationException.
                    for (BSwipeListener listener : new ArrayList<>(listeners)) {
                        listener.onSwipeFinished();
                    }
                }
            }
        });
        animator.start();
    }

    private class SwipeLayout extends FrameLayout {
        /**
         * The system distance a finger must move before the move counts as a drag.
         */
        private final int touchSlop;
        private float downX;
        private float downY;
        private boolean tracking;
        private boolean dragging;

        SwipeLayout(Activity activity) {
            super(activity);
            touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // When the page is disabled or empty, the layout never intercepts, so children get
            // every touch.
            if (!enable || getChildCount() == 0) {
                return false;
            }
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    dragging = false;
                    // Tracking starts only for a down inside the edge: with width 1080 and 0.1, x
                    // must be at most 108; the filter can still veto it.
                    tracking = ev.getX() <= getWidth() * edgeSizePercent && (filter == null || filter.canSwipe(ev));
                    downX = ev.getX();
                    downY = ev.getY();
                    if (tracking) {
                        for (BSwipeListener listener : listeners) {
                            listener.onSwipeEdgeTouch();
                        }
                    }
                    // On down, the layout takes the gesture only if the filter asks for it;
                    // otherwise children receive the down and interception waits for a move.
                    return tracking && filter != null && filter.shouldIntercept(ev);
                case MotionEvent.ACTION_MOVE:
                    float dx = ev.getX() - downX;
                    // A drag needs a rightward move beyond the touch slop that is also larger than
                    // the vertical move: dx 30 and dy 10 with a slop of 16 qualifies, and from
                    // then on the gesture goes to onTouchEvent.
                    if (tracking && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                        dragging = true;
                    }
                    return dragging;
                default:
                    return false;
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            // When not tracking, this is plain FrameLayout handling.
            if (!tracking) {
                return super.onTouchEvent(ev);
            }
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    dragging = true;
                    // A move left of the starting point is clamped to 0, so the page never slides
                    // left.
                    moveTo(Math.max(0, ev.getX() - downX), STATE_DRAGGING);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // The page slides out only on UP after a drag past a third of the width (above
                    // 360 on 1080); CANCEL always settles it back.
                    boolean out = dragging && ev.getActionMasked() == MotionEvent.ACTION_UP
                            && getChildAt(0).getTranslationX() > getWidth() / 3f;
                    tracking = false;
                    dragging = false;
                    for (BSwipeListener listener : listeners) {
                        listener.onSwipeReleased();
                    }
                    settle(out);
                    break;
                default:
                    break;
            }
            // Returning true while tracking keeps the rest of the gesture coming to this layout.
            return true;
        }
    }
}
