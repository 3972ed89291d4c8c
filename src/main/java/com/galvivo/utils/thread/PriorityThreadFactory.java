/*
 * Creates named threads whose body first sets the Android thread priority and then runs the given
 * runnable. The priority comes from the runnable itself when it is a PriorityRunnable; otherwise
 * the constructor's value is used. Any Throwable escaping the runnable is printed. Only when DLog
 * reports debug is it also passed to the default uncaught-exception handler; otherwise it is
 * swallowed and the thread ends normally.
 */
package com.galvivo.utils.thread;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galvivo.utils.debug.DLog;

import java.util.concurrent.ThreadFactory;

public class PriorityThreadFactory implements ThreadFactory {

    private final int priority;
    private final String threadName;
    public PriorityThreadFactory(int priority, String threadName) {
        this.priority = priority;
        // A null or empty name falls back to kgThread; every thread from one factory shares the
        // same name.
        this.threadName = TextUtils.isEmpty(threadName) ? "kgThread" : threadName;
    }

    @Override
    public Thread newThread(final @NonNull Runnable runnable) {
        int threadPriority;
        if (runnable instanceof PriorityRunnable) {
            threadPriority = ((PriorityRunnable) runnable).getPriority();
        } else {
            threadPriority = priority;
        }
        Runnable wrapper = new Runnable() {
            @Override
            public void run() {
                try {
                    // Process.setThreadPriority affects the calling thread, so it must run inside
                    // the new thread rather than in newThread.
                    android.os.Process.setThreadPriority(threadPriority);
                    runnable.run();
                } catch (Throwable th) {
                    th.printStackTrace();
                    if(DLog.isDebug()) {
                        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
                    }
                }
            }
        };
        return new Thread(wrapper, threadName);
    }
}
