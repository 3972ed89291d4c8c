/*
 * Small view animations: fade a view in or out with start/end callbacks, and a click pulse.
 */
package com.galvivo.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class AnimUtils {
    /**
     * Length in milliseconds of each fade in show and hide.
     */
    private static final long DURATION = 200;

    /** Callbacks of show/hide; both do nothing unless overridden. */
    public static class AnimListener {
        public void onAnimStart(View view) {
        }

        public void onAnimEnd(View view) {
        }
    }

    /**
     * Always fades from fully transparent to opaque: any running animation is cancelled and alpha
     * is forced to 0 first, whatever the view showed before.
     */
    public static void show(View view, AnimListener listener) {
        view.animate().cancel();
        view.setAlpha(0f);
        fade(view, 1f, listener);
    }

    public static void hide(View view, AnimListener listener) {
        view.animate().cancel();
        // Fades from the view's current alpha down to 0; unlike show, the alpha is not reset
        // first.
        fade(view, 0f, listener);
    }

    private static void fade(final View view, float to, final AnimListener listener) {
        view.animate().alpha(to).setDuration(DURATION).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) listener.onAnimStart(view);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setAlpha(1f);
                // The view's animator is shared by every animate() call on that view, so the
                // listener is cleared here to keep later animations from firing these callbacks
                // again.
                view.animate().setListener(null);
                if (listener != null) listener.onAnimEnd(view);
            }
        }).start();
    }

    /** Shrinks the view a little and springs it back. */
    public static void playClickAnim(final View view) {
        view.animate().cancel();
        // setListener(null) drops any fade listener still on the shared animator, so the pulse
        // fires no show/hide callbacks; the pulse runs two 80 ms halves, 160 ms in all.
        view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(80).setListener(null)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        view.animate().scaleX(1f).scaleY(1f).setDuration(80).start();
                    }
                }).start();
    }
}
