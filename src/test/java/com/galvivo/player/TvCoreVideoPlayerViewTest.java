/*
 * Tests TvCoreVideoPlayerView directly, outside any activity, against the same 1500 s HLS URL.
 * player() registers the application and sets, as a '#'-separated string, the kernel codes that
 * PlayerSupportManager accepts, then builds the view, so each test chooses which kernels the view
 * may use. Looper time advanced by idle() stands for playback time, and positions are read in
 * whole seconds.
 */
package com.galvivo.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.galvivo.player.kernel.PlayerSupportManager;
import com.galvivo.player.kernel.gsy.MaxGSYVideoPlayer;
import com.galvivo.utils.GlobalApp;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class TvCoreVideoPlayerViewTest {
    private static final String URL = "http://localhost:18080/media/7/3.m3u8?duration=1500";

    private TvCoreVideoPlayerView player(String supportedCodes) {
        GlobalApp.setApplication(RuntimeEnvironment.getApplication());
        // The list is set before the view is built. The tests show that the first listed code
        // becomes the starting kernel: "1#5#" starts on 1.
        PlayerSupportManager.getInstance().setSupportedCodes(supportedCodes);
        return new TvCoreVideoPlayerView(RuntimeEnvironment.getApplication());
    }

    private static void idle(double seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    @Test
    public void safePlayReachesPreparedAndPlaying() {
        TvCoreVideoPlayerView view = player("5#");
        List<String> events = new ArrayList<>();
        view.setOnPreparedListener(mp -> events.add("prepared"));
        view.setOnErrorListener((mp, what, extra) -> events.add("error"));
        view.safePlay(URL);
        // safePlay returns at status 0, because the stream only prepares when the looper runs.
        assertEquals(0, view.getCurrentStatus());
        idle(1);
        assertEquals(3, view.getCurrentStatus());
        // One play reports prepared twice and no error.
        assertEquals(List.of("prepared", "prepared"), events);
        assertTrue(view.isPlaying());
        assertEquals(1500, view.getDuration());
        idle(10);
        assertEquals(10, view.getCurrentPosition());
        // the same URL again is ignored
        view.safePlay(URL);
        assertEquals(10, view.getCurrentPosition());
        // a URL that cannot be opened ends in error
        view.stopAndClearUrl();
        // After stopAndClearUrl the view no longer holds the URL, so the unopenable address is
        // really tried. It ends at status -1, with the error listener called last.
        view.safePlay("ftp:/nowhere");
        idle(1);
        assertEquals(-1, view.getCurrentStatus());
        assertEquals("error", events.get(events.size() - 1));
    }

    @Test
    public void pauseHoldsThePositionAndResumeGoesOn() {
        TvCoreVideoPlayerView view = player("5#");
        view.safePlay(URL);
        // After 5.3 s the position reads 5. It stays at 5 through a 10 s pause, and 3 s of resumed
        // play bring it to 8.
        idle(5.3);
        view.safePause();
        assertEquals(4, view.getCurrentStatus());
        assertFalse(view.isPlaying());
        idle(10);
        assertEquals(5, view.getCurrentPosition());
        view.safeStart();
        assertTrue(view.isPlaying());
        idle(3);
        assertEquals(8, view.getCurrentPosition());
        // paused, then stopped: the address played next is reported playing
        view.safePause();
        view.stopAndClearUrl();
        view.safePlay(URL);
        idle(1);
        assertTrue(view.isPlaying());
    }

    @Test
    public void seekZeroBecomesOneAndAPendingSeekIsAppliedOnPrepared() {
        TvCoreVideoPlayerView view = player("5#");
        view.safePlay(URL);
        // A seek issued before preparation is held and applied once prepared, so the first read
        // after a second is 600.
        view.safeSeekTo(600);
        idle(1);
        assertEquals(3, view.getCurrentStatus());
        assertEquals(600, view.getCurrentPosition());
        view.safeSeekTo(0);
        // A seek to 0 is turned into 1 and reads back immediately.
        assertEquals(1, view.getCurrentPosition());
        // resetSeekTo drops the pending seek; after stopAndClearUrl the same URL plays again from the start
        view.resetSeekTo();
        view.stopAndClearUrl();
        view.safePlay(URL);
        idle(1);
        assertEquals(0, view.getCurrentPosition());
        // a seek while playing leaves nothing pending for the next address
        view.safeSeekTo(300);
        view.stopAndClearUrl();
        view.safePlay(URL);
        idle(1);
        assertEquals(0, view.getCurrentPosition());
    }

    @Test
    public void togglePlayerSwitchesTheKernel() {
        TvCoreVideoPlayerView view = player("1#5#");
        List<String> errors = new ArrayList<>();
        view.setOnErrorListener((mp, what, extra) -> errors.add(what + "," + extra));
        // With "1#5#" the view starts on kernel 1, whose player view is a TXCloudVideoView.
        assertEquals(1, view.getPlayKernelCode());
        assertTrue(view.getPlayerView() instanceof TXCloudVideoView);
        // the Tencent SDK refuses to play without a licence, and the licence server refuses
        view.safePlay(URL);
        idle(1);
        assertEquals(-1, view.getCurrentStatus());
        assertEquals(List.of("-1,-1"), errors);

        // Switching to 5 empties the Tencent view container and swaps which layout is visible.
        view.togglePlayer(5);
        assertEquals(5, view.getPlayKernelCode());
        assertTrue(view.getPlayerView() instanceof MaxGSYVideoPlayer);
        assertEquals(0, ((ViewGroup) view.findViewById(R.id.tx_video_view)).getChildCount());
        assertEquals(View.VISIBLE, view.findViewById(R.id.gsyPlayerLayout).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.txPlayerLayout).getVisibility());
        view.safePlay(URL);
        idle(1);
        assertEquals(3, view.getCurrentStatus());

        // Toggling to 3, which is not in "1#5#", lands on kernel 1.
        view.togglePlayer(3);
        assertEquals(1, view.getPlayKernelCode());
        assertTrue(view.getPlayerView() instanceof TXCloudVideoView);
        assertEquals(View.VISIBLE, view.findViewById(R.id.txPlayerLayout).getVisibility());
        // the same address goes on on the new kernel (which refuses without a licence)
        view.safePlay(URL);
        idle(1);
        assertEquals(-1, view.getCurrentStatus());
    }

    @Test
    public void setSpeedIsCappedForKernelTwo() {
        TvCoreVideoPlayerView view = player("2#3#5#");
        assertEquals(1f, view.getSpeed(), 0f);
        // On kernel 2 a requested speed of 3 is capped at 2. After switching to kernel 5, the same
        // request is kept.
        view.setSpeed(3f);
        assertEquals(2f, view.getSpeed(), 0f);
        view.togglePlayer(5);
        view.setSpeed(3f);
        assertEquals(3f, view.getSpeed(), 0f);
    }

    @Test
    public void toggleAspectRatioSizesThePlayerView() {
        TvCoreVideoPlayerView view = player("5#");
        View target = view.getPlayerView();
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        // In the default screen type, aspect 4 gives 320x180, a 16:9 box. Landscape full screen
        // then fills 960x540.
        view.toggleAspectRatio(4);
        assertEquals(320, lp.width);
        assertEquals(180, lp.height);

        view.setPlayerScreenType(ScreenType.FULL_SCREEN_LANDSCAPE);
        assertEquals(960, lp.width);
        assertEquals(540, lp.height);
        // On 960x540, aspect 5 gives width 720 (4:3 against the 540 height) and aspect 6 gives
        // 540. Aspect 2 keeps 960 wide but scales Y by 1.2, which aspect 1 resets to 1.
        view.toggleAspectRatio(5);
        assertEquals(720, lp.width);
        view.toggleAspectRatio(6);
        assertEquals(540, lp.width);
        view.toggleAspectRatio(2);
        assertEquals(960, lp.width);
        assertEquals(1.2f, target.getScaleY(), 0f);
        view.toggleAspectRatio(1);
        assertEquals(960, lp.width);
        assertEquals(540, lp.height);
        assertEquals(1f, target.getScaleY(), 0f);

        view.setPlayerScreenType(ScreenType.FULL_SCREEN_PORTRAIT);
        // In portrait full screen, aspect 4 takes the whole 540x960 screen.
        view.toggleAspectRatio(4);
        assertEquals(540, lp.width);
        assertEquals(960, lp.height);

        // from the vertical mirror to the horizontal one
        view.toggleMirrorMode(3);
        view.toggleMirrorMode(2);
        assertEquals(0f, target.getRotationX(), 0f);
        assertEquals(180f, target.getRotationY(), 0f);
    }
}
