/*
 * Process-wide executor reached through getInstance; the instance is built when the nested holder
 * class is first touched. The constructor creates a ThreadPoolExecutor whose threads come from
 * PriorityThreadFactory, so each pool thread is named kg_t_pools and sets its priority before
 * running work. submit forwards straight to that executor and returns its Future.
 */
package com.galvivo.utils.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPools {

    private static class SingleHolder {
        static ThreadPools instance = new ThreadPools();
    }

    public static ThreadPools getInstance() {
        if (SingleHolder.instance == null) {
            synchronized (ThreadPools.class) {
                if (SingleHolder.instance == null) {
                    SingleHolder.instance = new ThreadPools();
                }
            }
        }
        return SingleHolder.instance;
    }

    private ExecutorService executor;

    public Future<?> submit(Runnable task) {
        // The executor wraps the task in a FutureTask, so an exception thrown by the task is
        // stored in the returned Future instead of reaching the factory's catch block.
        return executor.submit(task);
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }

    private ThreadPools() {
        int corePoolSize = 4;
        int maximumPoolSize = 8;
        PriorityThreadFactory threadFactory = new PriorityThreadFactory(android.os.Process.THREAD_PRIORITY_URGENT_DISPLAY, "kg_t_pools");
        // With an unbounded LinkedBlockingQueue, tasks beyond the four core threads wait in the
        // queue. The pool therefore does not grow toward eight threads, and the discard-oldest
        // policy drops nothing while the pool is running.
        executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, 0L, TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<Runnable>(),threadFactory,new ThreadPoolExecutor.DiscardOldestPolicy());

    }

}
