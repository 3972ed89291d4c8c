/*
 * Watches an activity's window for the soft keyboard: when the visible part of the window shrinks by
 * more than a quarter of its height, the keyboard has opened, and each listener hears its height.
 */
package com.galvivo.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeight);
    }

    /**
     * A copy-on-write list lets a listener remove itself during dispatch in onGlobalLayout without
     * a ConcurrentModificationException.
     */
    private final List<SoftKeyboardStateListener> listeners = new CopyOnWriteArrayList<>();
    private final View root;
    /**
     * Tracks the open state so that listeners hear only the change to open, not every layout pass
     * while the keyboard stays up.
     */
    private boolean opened;

    public SoftKeyboardStateHelper(Activity activity) {
        root = activity.getWindow().getDecorView();
        // The layout listener is removed only when the listener list becomes empty in
        // removeSoftKeyboardStateListener.
        root.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }

    public void removeSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        // For example, a root view 2000 px high with the visible frame ending at 1200 gives 800,
        // which is above 2000 / 4 = 500, so the keyboard counts as opened with height 800.
        int keyboardHeight = root.getRootView().getHeight() - visible.bottom;
        if (!opened && keyboardHeight > root.getRootView().getHeight() / 4) {
            opened = true;
            for (SoftKeyboardStateListener listener : listeners) {
                listener.onSoftKeyboardOpened(keyboardHeight);
            }
        } else if (opened && keyboardHeight <= root.getRootView().getHeight() / 4) {
            // Falling back to a quarter or less re-arms the next open event.
            opened = false;
        }
    }
}
