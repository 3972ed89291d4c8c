/*
 * Runnable that, when run, submits its runnable field to the shared pool.
 */
package com.galvivo.utils.thread;

class ThreadPoolSubmitter implements Runnable {
    Runnable runnable;
    @Override
    public void run() {
        ThreadPools.getInstance().submit(runnable);
    }
}
