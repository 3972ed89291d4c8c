/*
 * Drives HivePlayerActivity end to end under Robolectric on a 960x540 landscape mdpi screen,
 * playing an HLS URL whose duration parameter matches the 1500 s the player reports. open() builds
 * and sets up the activity with the URL as the playUrl extra, finds the player view, and idles for
 * a second so playback starts. Tests then click or touch controller views by id and advance the
 * paused main looper with idle(), which stands in as play time. close() pauses, stops and destroys
 * each test's activity.
 */
package com.galvivo.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvivo.plugin.ComponentManager;
import com.galvivo.plugin.cast.LocalCastProvider;
import com.galvivo.plugin.provider.ICastProvider;
import com.galvivo.plugin.provider.IPlayerProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class HivePlayerActivityTest {
    /**
     * After opening, getDuration reports 1500, and the seek tests take half of it as 750.
     */
    private static final String URL = "http://localhost:18080/media/7/3.m3u8?duration=1500";

    private ActivityController<HivePlayerActivity> controller;
    private BaseVideoPlayerView player;

    /**
     * The controller and player are kept in fields so that the helpers and close() can reach them.
     */
    private CoreVideoPlayer open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HivePlayerActivity.class)
                .putExtra("playUrl", URL);
        controller = Robolectric.buildActivity(HivePlayerActivity.class, intent).setup();
        player = controller.get().findViewById(R.id.hive_player_view);
        // One second of looper time lets the stream prepare before any assertion.
        idle(1);
        return player.getCorePlayer();
    }

    @After
    public void close() {
        if (controller != null) {
            // Teardown runs only when open() created a page.
            controller.pause().stop().destroy();
        }
    }

    private static void idle(double seconds) {
        // The paused looper advances its clock by this much and runs everything due in between, so
        // idle(4) amounts to four seconds of playback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    private View control(int id) {
        // Ids are looked up inside the controller currently attached, which changes when the
        // player floats or returns.
        return ((View) player.getController()).findViewById(id);
    }

    /**
     * Sends a real down/up pair through the root at the target's centre rather than calling its
     * click listener. Any touch handling on the way, such as the lock, therefore sees it.
     */
    private static void tap(View root, View target) {
        int[] rootXY = new int[2];
        int[] targetXY = new int[2];
        root.getLocationInWindow(rootXY);
        target.getLocationInWindow(targetXY);
        // Window coordinates are turned into the root's local ones. Example: a root at (0,0) and a
        // 100x40 target at (200,500) give the point (250,520).
        float x = targetXY[0] - rootXY[0] + target.getWidth() / 2f;
        float y = targetXY[1] - rootXY[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // A short idle lets the click that follows the up event run.
        idle(0.3);
    }

    private static View item(ViewGroup row, String label) {
        for (int i = 0; i < row.getChildCount(); i++) {
            // Each menu item holds its label in the TextView with id d0. A label that is not found
            // fails the test instead of returning null.
            TextView text = row.getChildAt(i).findViewById(R.id.d0);
            if (label.equals(text.getText().toString())) {
                return row.getChildAt(i);
            }
        }
        throw new AssertionError("no menu item " + label);
    }

    @Test
    public void aUrlPlaysAndPauseThenPlayResumes() throws InterruptedException {
        CoreVideoPlayer core = open();
        // Status 3 goes together with isPlaying here, and the mask container is hidden once
        // playback is under way.
        assertEquals(3, core.getCurrentStatus());
        assertTrue(core.isPlaying());
        assertEquals(1500, core.getDuration());
        assertEquals(View.GONE, player.getMaskContainer().getVisibility());

        idle(4);
        control(R.id.O).performClick();             // pause
        assertFalse(core.isPlaying());
        int paused = core.getCurrentPosition();
        // Five seconds pass on the looper while paused, and the position must not move.
        idle(5);
        assertEquals(paused, core.getCurrentPosition());
        Thread.sleep(250);                          // the controller drops clicks within 200 ms of wall time
        control(R.id.O).performClick();             // play again: goes on from where it stopped
        assertTrue(core.isPlaying());
        idle(3);
        // Position is counted in seconds, so three more seconds of play add 3.
        assertEquals(paused + 3, core.getCurrentPosition());
    }

    @Test
    public void theMenuChangesKernelAspectSpeedAndMirror() {
        CoreVideoPlayer core = open();
        View menu = player.findViewById(R.id.player_menu);
        control(R.id.k).performClick();
        idle(0.5);
        assertEquals(View.VISIBLE, menu.getVisibility());

        // Each row is found by id and its item by label. In turn, the clicks pick the EXO kernel,
        // 16:9, double speed, and the vertical and then the horizontal mirror.
        item(menu.findViewById(R.id.C), "EXO内核").performClick();
        item(menu.findViewById(R.id.E), "16:9").performClick();
        item(menu.findViewById(R.id.F), "2.0倍").performClick();
        item(menu.findViewById(R.id.A), "垂直镜像").performClick();
        item(menu.findViewById(R.id.A), "水平镜像").performClick();
        // The choices read back as codes: the EXO kernel as 4 and 16:9 as aspect 4. After both
        // mirror clicks, only the Y rotation stays at 180.
        assertEquals(4, core.getPlayKernelCode());
        assertEquals(4, core.getAspect());
        assertEquals(2f, core.getSpeed(), 0f);
        assertEquals(2, core.getMirrorMode());
        assertEquals(180f, core.getPlayerView().getRotationY(), 0f);
        assertEquals(0f, core.getPlayerView().getRotationX(), 0f);
        // the new kernel plays the same URL again, at the chosen speed
        idle(1);
        int start = core.getCurrentPosition();
        idle(5);
        assertTrue(core.isPlaying());
        // At 2.0x, five seconds of looper time move the position by 10.
        assertEquals(start + 10, core.getCurrentPosition());

        menu.findViewById(R.id.p).performClick();
        idle(0.5);
        assertEquals(View.GONE, menu.getVisibility());
    }

    @Test
    public void aHorizontalSwipeAndAProgressDragSeek() {
        CoreVideoPlayer core = open();
        View touch = control(R.id.t);
        int before = core.getCurrentPosition();
        long now = SystemClock.uptimeMillis();
        // A horizontal drag on the touch layer from x=100 to x=600 along y=270, the vertical
        // middle of 540, in 50 px moves.
        touch.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 270, 0));
        for (int x = 150; x <= 600; x += 50) {
            touch.dispatchTouchEvent(MotionEvent.obtain(now, now + x / 10, MotionEvent.ACTION_MOVE, x, 270, 0));
        }
        touch.dispatchTouchEvent(MotionEvent.obtain(now, now + 70, MotionEvent.ACTION_UP, 600, 270, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // 500 px at one step per 8 px (960 / 120) is capped at 60 steps of 2 s
        int jumped = core.getCurrentPosition() - before;
        // 500 / 8 gives 62.5 steps, which is above the cap of 60, so 60 × 2 = 120 s. The check
        // also accepts 119.
        assertTrue("jumped " + jumped, jumped >= 119 && jumped <= 120);
        // the seek popup shows the length in seconds as mm:ss
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // 1500 s is 25 minutes and 0 seconds.
        assertEquals("25:00", ((TextView) popup.findViewById(R.id.V)).getText().toString());

        // letting go of the progress bar in its middle seeks to half of 1500 s
        View bar = control(R.id.S);
        // Half the bar's width, at y=5 within its height, maps to half the duration, with a
        // tolerance of 1 for rounding.
        float x = bar.getWidth() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_DOWN, x, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, x, 5, 0));
        assertEquals(750, core.getCurrentPosition(), 1);
        // the next address starts from its beginning
        player.startPlayback(URL.replace("3.m3u8", "4.m3u8"));
        idle(1);
        // At most 1 s in, so no seek position carries over from the previous URL.
        assertTrue("at " + core.getCurrentPosition(), core.getCurrentPosition() <= 1);
    }

    @Test
    public void lockSwallowsTaps() {
        CoreVideoPlayer core = open();
        View root = (View) player.getController();
        View play = control(R.id.O);
        // While locked, the tap on the play button's spot is dispatched through the root and must
        // leave playback running.
        control(R.id.lock_button).performClick();
        tap(root, play);
        assertTrue(core.isPlaying());

        control(R.id.lock_button).performClick();  // unlocked: the same tap pauses
        tap(root, play);
        assertFalse(core.isPlaying());
    }

    @Test
    public void theFloatButtonMovesThePlayerIntoTheOverlayAndBack() throws InterruptedException {
        // Robolectric reports the overlay permission as granted before the page opens.
        ShadowSettings.setCanDrawOverlays(true);
        CoreVideoPlayer core = open();
        ViewGroup page = (ViewGroup) player.getParent();
        // Floating moves the same player view into float_player_container and empties the page.
        // The controller switches to type 2 while playback goes on.
        control(R.id.q).performClick();
        assertEquals(R.id.float_player_container, ((View) player.getParent()).getId());
        assertEquals(2, player.getController().getControllerType());
        assertEquals(0, page.getChildCount());
        idle(1);
        assertTrue(core.isPlaying());

        control(R.id.N).performClick();             // back from the window into the page
        assertSame(page, player.getParent());
        assertEquals(0, player.getController().getControllerType());
        assertTrue(core.isPlaying());
        // without REORDER_TASKS the app comes to the front through the empty screen
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActivityEmpty.class.getName(), next.getComponent().getClassName());
        // with no float since, the full-screen toggle turns the now portrait page to full screen
        player.getPlayerAdapter().toggleFullScreen();
        assertEquals(0, player.getController().getOrientation());

        // a live player comes back with its live controller
        player.setupController(3);
        control(R.id.q).performClick();
        Thread.sleep(250);                          // the float controller drops clicks within 200 ms of wall time
        control(R.id.N).performClick();
        assertEquals(3, player.getController().getControllerType());
    }

    @Test
    public void theApplicationsPlayerProviderOpensTheScreen() {
        IPlayerProvider provider = ComponentManager.getInstance().getProvider(IPlayerProvider.class);
        assertEquals("", provider.getLicenceUrl());
        assertEquals("", provider.getLicenceKey());
        open();
        // Called from the open page, the provider starts the activity again with the URL in
        // playUrl, which shows up as the next started intent.
        provider.startActivity(controller.get(), URL);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HivePlayerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(URL, next.getStringExtra("playUrl"));
    }

    @Test
    public void castSendsTheUrlToTheStandInDevice() throws InterruptedException {
        // The ComponentManager's cast provider is a LocalCastProvider, whose device exposes the
        // URL, play state and position it received.
        LocalCastProvider cast = (LocalCastProvider) ComponentManager.getInstance().getProvider(ICastProvider.class);
        open();
        View castButton = control(R.id.h);
        assertEquals(View.VISIBLE, castButton.getVisibility());
        castButton.performClick();
        assertEquals(URL, cast.getDevice().url);
        assertTrue(cast.getDevice().playing);

        // the cast panel seeks the device in ms: half of 1500 s
        player.dlnaController.setDlnaProgress(1500);
        player.dlnaController.onProgressChanged(MotionEvent.ACTION_UP, 0.5f);
        assertEquals(750_000L, cast.getDevice().positionMs);
        // a drag lifted past the bar's right end seeks to the end, not beyond it
        player.setDlnaVisibility(true);
        // Idling lets the now visible panel lay out, so its bar has a width.
        shadowOf(Looper.getMainLooper()).idle();
        View bar = player.dlnaController.findViewById(R.id.dlna_progress);
        // Lifting at twice the bar's width is held to the full 1500 s, or 1500000 ms.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, bar.getWidth() * 2f, 1, 0));
        assertEquals(1_500_000L, cast.getDevice().positionMs);
        // the panel's cast button stops the casting device
        player.dlnaController.findViewById(R.id.dlna_cast).performClick();
        assertFalse(cast.getDevice().playing);
        player.dlnaController.findViewById(R.id.dlna_exit).performClick();
        assertNull(cast.getDevice());
        // with no separate cast address the played address is cast
        player.getPlayerAdapter().setCastUrl(null);
        Thread.sleep(250);                          // the controller drops clicks within 200 ms of wall time
        castButton.performClick();
        assertEquals(URL, cast.getDevice().url);
    }
}
