/*
 * Handler bound to the main looper and shared through a lazily created singleton, used to move
 * work onto the UI thread.
 */
package com.galvivo.utils.thread;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

public class UIHandlerUtils extends Handler {
    private static UIHandlerUtils instance;
    public static UIHandlerUtils getInstance() {
        if (instance == null) {
            synchronized (UIHandlerUtils.class) {
                if (instance == null) {
                    instance = new UIHandlerUtils();
                }
            }
        }
        return instance;
    }
    public static boolean isMainThread() {
        return (Looper.myLooper() == Looper.getMainLooper());
    }
    /**
     * Runs the task inline when already on the main thread and returns true; otherwise it posts
     * the task and returns false. The result tells whether the task has already run, not whether
     * it succeeded. A null task returns false.
     */
    public final boolean runOnUiThread(@NonNull final Runnable runnable) {
        if (runnable == null) {
            return false;
        }
        if (isMainThread()) {
            runnable.run();
            return true;
        } else {
            this.post(runnable);
            return false;
        }
    }
    private UIHandlerUtils() {
        super(Looper.getMainLooper());
    }
    /**
     * Both branches post with the delay, so the task always runs later on the main thread; the
     * return value only reports whether the caller was on the main thread. A null task returns
     * false.
     */
    public final boolean postDelayedSafely(@NonNull final Runnable runnable, long delayed) {
        if (runnable == null) {
            return false;
        }
        if (isMainThread()) {
            this.postDelayed(runnable, delayed);
            return true;
        } else {
            postDelayed(runnable, delayed);
            return false;
        }
    }
}
