package com.galvivo.utils.thread;

import static org.junit.Assert.assertEquals;

import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ThreadPoolsTest {
    @Test
    public void poolThreadsRunAtHighAndroidPriority() throws Exception {
        FutureTask<Integer> priority = new FutureTask<>(new Callable<Integer>() {
            @Override
            public Integer call() {
                return Process.getThreadPriority(Process.myTid());
            }
        });
        ThreadPools.getInstance().execute(priority);
        assertEquals(Process.THREAD_PRIORITY_URGENT_DISPLAY, (int) priority.get(5, TimeUnit.SECONDS));
    }
}
