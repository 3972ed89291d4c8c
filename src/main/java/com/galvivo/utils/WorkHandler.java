/*
 * Main-looper Handler that forwards each message to its owner, held weakly.
 */
package com.galvivo.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WorkHandler extends Handler {

    public interface IWorkHandler {
        void handleMessage(Message message);
    }

    /**
     * Held weakly so that a pending message does not keep the owner alive; once the owner is
     * collected, its messages are dropped silently.
     */
    private final WeakReference<IWorkHandler> owner;

    public WorkHandler(IWorkHandler owner) {
        // Bound to the main looper, so handleMessage runs on the UI thread whatever thread sends
        // the message.
        super(Looper.getMainLooper());
        this.owner = new WeakReference<>(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        IWorkHandler h = owner.get();
        if (h != null) {
            h.handleMessage(msg);
        }
    }
}
