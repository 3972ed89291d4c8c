package com.exxammpea.a1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewRootImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.StubServer;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

/**
 * The host's part of a start, as Android does it: the manifest's Application (Robolectric creates it),
 * then the MAIN/LAUNCHER activity, or, like `am start`, the activity given with -Dactivity and its
 * string extras -Dextras=k=v,... Keys from -Dkeys=DPAD_DOWN,ENTER,... are sent, started and finished
 * activities are followed, and a PNG of each screen goes to target/screens/start-NN-*.png. The server
 * stand-in runs on this machine meanwhile, where the app's API host setting points.
 *   mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false [-Dkeys=...] [-Didle=2]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class Start {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    @Test
    public void start() throws Exception {
        StubServer server = new StubServer();
        server.start();
        try {
            run();
        } finally {
            server.stop();
        }
    }

    private void run() throws Exception {
        String activity = System.getProperty("activity", "");
        Intent intent = activity.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, activity);
        if (intent == null) {
            System.out.println("[start] the manifest has no launcher activity: give -Dactivity=<class>");
            return;
        }
        for (String kv : System.getProperty("extras", "").split(",")) {
            int eq = kv.indexOf('=');
            if (eq > 0) intent.putExtra(kv.substring(0, eq).trim(), kv.substring(eq + 1));
        }
        open(intent);
        int step = follow(0, "launch");
        for (String key : System.getProperty("keys", "").split(",")) {
            if (key.isBlank()) continue;
            press(KeyEvent.class.getField("KEYCODE_" + key.trim()).getInt(null));
            step = follow(step, key.trim());
        }
    }

    /** Shoots the screen, then follows each activity started meanwhile and drops finished ones. */
    private int follow(int step, String what) throws Exception {
        for (Intent next; ; ) {
            while (stack.size() > 1 && stack.peek().get().isFinishing()) { // BACK, finish()
                stack.pop().pause().stop().destroy();
                stack.peek().restart().resume().windowFocusChanged(true);
                idle();
            }
            shot(step++, what);
            while ((next = shadowOf(app).getNextStartedActivity()) != null
                    && app.getPackageManager().resolveActivity(next, 0) == null) { // the installer, a browser
                System.out.println("[start] to another app: " + next.getAction() + " " + next.getData() + " " + next.getType());
            }
            if (next == null) return step;
            open(next);
            what = "started";
        }
    }

    /** Resolves the intent with the PackageManager and builds that activity with it. */
    private void open(Intent intent) throws Exception {
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        if (info == null) throw new IllegalArgumentException("the manifest has no activity for " + intent);
        String name = info.activityInfo.name;
        System.out.println("[start] " + name);
        if (!stack.isEmpty() && stack.peek().get().isFinishing()) stack.pop().pause().stop().destroy();
        else if (!stack.isEmpty()) stack.peek().pause().stop();
        stack.push(Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent)
                .setup().windowFocusChanged(true)); // without window focus ViewRootImpl drops keys
        idle();
    }

    /**
     * Through ViewRootImpl like a real key: leaves touch mode, DPAD moves focus, ENTER clicks. The key goes to
     * the front window of the front activity: its last visible dialog or popup, else its own window.
     */
    private void press(int code) throws InterruptedException {
        Activity a = stack.peek().get();
        List<View> windows = Screens.windows(a);
        View front = windows.isEmpty() ? a.getWindow().getDecorView() : windows.get(windows.size() - 1);
        ViewRootImpl root = front.getViewRootImpl();
        if (!front.hasWindowFocus()) { // a new dialog or popup: window focus, and no touch mode on a remote
            root.windowFocusChanged(true);
            root.touchModeChanged(false);
            idle();
        }
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            root.dispatchInputEvent(new KeyEvent(t, t, action, code, 0));
        }
        idle();
    }

    /** Runs the main looper for -Didle seconds, in steps that leave the app's own threads (network) real time. */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.getLong("idle", 2) * 100));
        }
    }

    private void shot(int step, String what) throws Exception {
        Activity a = stack.peek().get();
        Screens.save(a, String.format("start-%02d-%s-%s", step, a.getClass().getSimpleName(), what));
    }
}
