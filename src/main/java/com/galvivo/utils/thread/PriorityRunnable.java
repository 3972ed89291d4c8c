/*
 * Abstract Runnable exposing a priority that PriorityThreadFactory reads when it creates the
 * thread.
 */
package com.galvivo.utils.thread;

public abstract class PriorityRunnable implements Runnable {
    private int priority;

    public int getPriority() {
        return priority;
    }

}
