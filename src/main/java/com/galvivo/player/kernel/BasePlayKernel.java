/*
 * Base for playback kernels. attach keeps the context weakly, records the kernel code and passes
 * both to the subclass's setupKernel; setListenerWrapper stores the wrapper for subclasses.
 */
package com.galvivo.player.kernel;

import android.content.Context;

import java.lang.ref.WeakReference;

public abstract class BasePlayKernel implements IPlayKernel {
    protected WeakReference<Context> contextRef;
    protected ListenerWrapper listenerWrapper;
    protected int playerCode;

    public void attach(Context context, int playerCode) {
        contextRef = new WeakReference<>(context);
        this.playerCode = playerCode;
        // setupKernel receives the context just passed in, which the caller still holds during
        // this call.
        setupKernel(contextRef.get(), playerCode);
    }

    public void setListenerWrapper(ListenerWrapper listenerWrapper) {
        this.listenerWrapper = listenerWrapper;
    }

    protected abstract void setupKernel(Context context,int playerCode);
}
