/*
 * Shared helpers for Robolectric network tests: they register the application, derive the port
 * from BaseConfig.API_HOST, and poll a condition while draining the main looper.
 */
package com.galvivo.net;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galvivo.utils.BaseConfig;
import com.galvivo.utils.GlobalApp;

import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.util.function.BooleanSupplier;

/** Test support: the app context, the stand-in's port, and a bounded wait that runs the main looper. */
public class NetTestSupport {
    public static void setUpApp() {
        GlobalApp.setApplication(RuntimeEnvironment.getApplication());
    }

    public static int port() {
        return URI.create(BaseConfig.API_HOST).getPort();
    }

    /**
     * Polls for up to 10 s and idles the main looper each round so that callbacks posted to it,
     * such as main-thread Rx deliveries, can run. A final idle and check catch a result that lands
     * at the deadline; otherwise it throws AssertionError.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!done.getAsBoolean()) throw new AssertionError("timed out");
    }
}
