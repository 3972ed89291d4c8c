/*
 * Drives the drama detail screen end to end under Robolectric against a local stub server. Each
 * test opens the page for a drama id, waits until its player reports playing, and then acts
 * through clicks, remote keys sent through the window's view root, or the control menu. It checks
 * views, started intents and the watch records in the Room database. setUp limits supported
 * kernels to 2, 3 and 4, starts the server and empties the records. Database reads go through a
 * worker thread. Waiting runs the main looper in slices because playback advances on it.
 */
package com.taldetix.tv.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.exxammpea.a1.R;
import com.galvivo.net.NetTestSupport;
import com.galvivo.net.interceptor.BaseParamsMap;
import com.galvivo.player.kernel.PlayerSupportManager;
import com.galvivo.utils.global.MMKVTools;
import com.taldetix.tv.bean.DramaBean;
import com.taldetix.tv.bean.DramaVideosBean;
import com.taldetix.tv.db.AppDatabase;
import com.taldetix.tv.db.bean.VideoRecord;
import com.taldetix.tv.db.dao.VideoRecordDao;
import com.taldetix.tv.ui.user.PointsActivity;
import com.taldetix.tv.utils.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import stubs.server.StubServer;
import stubs.server.TestPoints;

/** The detail page on the server stand-in: drama 1001 has 36 episodes on two sources. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class VideoDetailActivityTest {
    private StubServer server;
    /**
     * Set by open; tearDown only drives the lifecycle down when a test actually opened a page.
     */
    private ActivityController<VideoDetailActivity> controller;

    @Before
    public void setUp() throws Exception {
        NetTestSupport.setUpApp();
        // Kernel codes 2, 3 and 4 are supported for these tests; this is set before any page is
        // opened.
        PlayerSupportManager.getInstance().setSupportedCodes("2#3#4#");
        server = new StubServer();
        server.start();
        db(dao -> { dao.deleteAllRecord(); return null; }); // the database outlives a test
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        // Drops any "token" from the static base params, as the login test can leave one, so the
        // next test's requests go without it.
        BaseParamsMap.removeParam("token");
        server.stop();
    }

    private VideoDetailActivity open(int id) throws InterruptedException {
        // The intent carries only the drama id extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class)
                .putExtra(VideoDetailActivity.EXTRA_DRAMA_ID, id);
        controller = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup();
        VideoDetailActivity page = controller.get();
        // open returns only once the player reports playing, so every test starts from a playing
        // page; otherwise it fails with "timed out".
        await(() -> page.getBinding().playerView.isPlaying());
        return page;
    }

    /** Reads off the main thread, as Room requires. */
    private static <T> T db(java.util.function.Function<VideoRecordDao, T> query) {
        VideoRecordDao dao = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).videoRecordDao();
        try {
            // supplyAsync runs the query on the common pool while get blocks for it. Any failure,
            // including the query's own, is rethrown as an AssertionError so it fails the test.
            return java.util.concurrent.CompletableFuture.supplyAsync(() -> query.apply(dao)).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static VideoRecord record(int dramaId) {
        // Returns null until the drama has a record, which the waits for a first record depend on.
        return db(dao -> dao.findByIdRecord(dramaId));
    }

    /** Runs the main looper 100 ms at a time (the kernels play on it) until done, at most 10 s of wall time. */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // The deadline is wall time, not looper time. Each pass advances the looper 100 ms and
        // then sleeps 10 ms, giving the server and worker threads real time to deliver.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle(100);
            Thread.sleep(10);
        }
        // Checked once more after the loop, so a condition met on the last pass still passes.
        if (!done.getAsBoolean()) throw new AssertionError("timed out");
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @SuppressWarnings("unchecked")
    private static List<DramaVideosBean> episodes(VideoDetailActivity page) {
        RecyclerView list = page.getBinding().videoSeriesRecycler;
        // The double cast through List<?> reads the adapter's models as episode beans; the
        // annotation above silences the unchecked warning.
        return (List<DramaVideosBean>) (List<?>) ((com.drake.brv.BindingAdapter) list.getAdapter()).getModels();
    }

    @Test
    public void opensForADramaShowsItAndPlaysTheChosenEpisode() throws Exception {
        VideoDetailActivity page = open(1001);
        // actionText6 carries the drama title.
        assertEquals("星河长歌", page.getBinding().actionText6.getText().toString());
        assertEquals(36, episodes(page).size());
        // setUp emptied the records, so the page starts on episode 1.
        assertEquals(1, page.getCurrentVideosBean().getEpisode());
        RecyclerView row = page.getBinding().videoSeriesRecycler;
        android.widget.TextView first = row.getChildAt(0).findViewById(R.id.video_series_num_text);
        android.widget.TextView second = row.getChildAt(1).findViewById(R.id.video_series_num_text);
        assertEquals(0xFF10BCF6, first.getCurrentTextColor()); // the playing episode
        assertEquals(0xFFCCCCCC, second.getCurrentTextColor());
        // The record is written asynchronously, so the test waits for it; its session holds the
        // episode number.
        await(() -> record(1001) != null);
        assertEquals(1, record(1001).getVideoSession());

        // by remote, down into the episode row (the page scrolls to it), right to episode 3, enter: it plays
        // and updates the one record of the drama
        controller.windowFocusChanged(true);
        View decor = page.getWindow().getDecorView();
        // Presses down at most 5 times until the focused view is a direct child of the episode
        // row.
        for (int i = 0; i < 5 && (decor.findFocus() == null || decor.findFocus().getParent() != row); i++)
            key(page, KeyEvent.KEYCODE_DPAD_DOWN);
        // Presses right until the focused cell is at adapter position 2, which is episode 3
        // because positions count from 0.
        for (int i = 0; i < 5 && row.getChildAdapterPosition(decor.findFocus()) < 2; i++)
            key(page, KeyEvent.KEYCODE_DPAD_RIGHT);
        android.graphics.Rect shown = new android.graphics.Rect();
        // The visible height equals the view's full height only if the page scrolled the cell
        // fully on screen.
        assertTrue(decor.findFocus().getGlobalVisibleRect(shown) && shown.height() == decor.findFocus().getHeight());
        key(page, KeyEvent.KEYCODE_ENTER);
        await(() -> record(1001).getVideoSession() == 3);
        assertEquals(3, page.getCurrentVideosBean().getEpisode());
        assertTrue(page.getBinding().playerView.isPlaying());
        // Still exactly one record: changing episode updated the drama's record instead of adding
        // a new one.
        assertEquals(1, (int) db(dao -> dao.findAllRecords().size()));

        // down through the group 1-36 to a card of 相关推荐, on screen; enter opens that drama's page
        key(page, KeyEvent.KEYCODE_DPAD_DOWN);
        key(page, KeyEvent.KEYCODE_DPAD_DOWN);
        RecyclerView cards = page.getBinding().recyclerView2;
        // The card holding focus is taken before Enter, so its adapter position can be matched
        // against the started intent.
        View card = cards.findContainingItemView(decor.findFocus());
        assertTrue(decor.findFocus().getGlobalVisibleRect(shown) && shown.height() == decor.findFocus().getHeight());
        key(page, KeyEvent.KEYCODE_ENTER);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), next.getComponent().getClassName());
        DramaBean chosen = (DramaBean) ((com.drake.brv.BindingAdapter) cards.getAdapter()).getModels()
                .get(cards.getChildAdapterPosition(card));
        // The new page receives the chosen card's drama id.
        assertEquals(chosen.getId(), next.getIntExtra(VideoDetailActivity.EXTRA_DRAMA_ID, 0));
    }

    /** A remote's key, through the window as a device sends it: DPAD moves the focus, ENTER clicks. */
    private static void key(VideoDetailActivity page, int code) {
        // Sends a down and then an up event for the code through the view root, then runs the
        // looper 500 ms. This lets focus moves, clicks and their follow-up work settle before the
        // next key.
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP})
            page.getWindow().getDecorView().getViewRootImpl().dispatchInputEvent(new KeyEvent(0, 0, action, code, 0));
        idle(500);
    }

    @Test
    public void sourceChosenInTheControlMenuPlaysItsUrl() throws Exception {
        db(dao -> { dao.deleteAllRecord(); return null; }); // the page would open on a recorded source
        VideoDetailActivity page = open(1001);
        controller.windowFocusChanged(true);
        // menu, right to 播放源, up into its row, right to the second source, enter
        for (int code : new int[]{KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_UP,
                KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_ENTER}) key(page, code);
        // Waits on the record's URL naming line2 as well as on playback, so both the switch and
        // the restart are done.
        await(() -> record(1001) != null && record(1001).getVideoUrl().contains("source=line2")
                && page.getBinding().playerView.isPlaying());
        // The page's source and the first episode both report line2.
        assertEquals("line2", page.getSourceData().getSource());
        assertEquals("line2", episodes(page).get(0).getSource());

        // an episode equal to another in dramaId, path and line name hashes and sorts as that one
        DramaVideosBean a = episodes(page).get(0);
        DramaVideosBean b = com.galvivo.utils.utils.GsonHelper.getInstance().fromJson(
                com.galvivo.utils.utils.GsonHelper.getInstance().toJson(a), DramaVideosBean.class);
        // b is a JSON copy of a, so only title and source differ, and the asserts below need
        // equals, hashCode and compareTo to ignore both.
        b.setTitle("x");
        b.setSource("other");
        assertEquals(a, b);
        // A set of both holds one element, so the hash codes match too.
        assertEquals(1, new java.util.HashSet<>(List.of(a, b)).size());
        assertEquals(0, a.compareTo(b));
    }

    @Test
    public void controlMenuChangesSpeedAndKernel() throws Exception {
        VideoDetailActivity page = open(1001);
        VideoPlayControlView menu = page.getBinding().playControlView;
        // The menu starts hidden, and the menu key shows it.
        assertEquals(View.GONE, menu.getVisibility());
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertEquals(View.VISIBLE, menu.getVisibility());

        RecyclerView speeds = menu.findViewById(com.exxammpea.a1.R.id.speed_recycler_view);
        // Measured and laid out by hand with fixed bounds so the view holders exist without
        // running the looper.
        speeds.measure(0, 0);
        speeds.layout(0, 0, 2000, 100);
        speeds.findViewHolderForAdapterPosition(3).itemView.performClick(); // 1.5X
        // The speed is kept on the page and also applied to the player view.
        assertEquals(1.5f, page.getPlaybackSpeed(), 0f);
        assertEquals(1.5f, page.getBinding().playerView.getSpeed(), 0f);

        int before = page.getPlayKernelCode();
        RecyclerView kernels = menu.findViewById(com.exxammpea.a1.R.id.kernel_recycler_view);
        // The test makes the kernel list visible itself before laying it out.
        kernels.setVisibility(View.VISIBLE);
        kernels.measure(0, 0);
        kernels.layout(0, 0, 2000, 100);
        // Picks a kernel other than the current one: 4 when the current one is 3, otherwise 3.
        int target = before == 3 ? 4 : 3;
        // The test takes kernel code n to sit at adapter position n - 1.
        kernels.findViewHolderForAdapterPosition(target - 1).itemView.performClick();
        assertEquals(target, page.getPlayKernelCode());
        assertEquals(target, page.getBinding().playerView.getPlayKernelCode());
        // Choosing a kernel closes the menu, and both the page and the player report the new code.
        assertEquals(View.GONE, menu.getVisibility());
        // Two seconds of looper time let the player start again on the new kernel.
        idle(2000);
        assertTrue(page.getBinding().playerView.isPlaying());

        // back hides the menu first and leaves the page open
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, menu.getVisibility());
        assertTrue(!page.isFinishing());
    }

    @Test
    public void membersOnlyEpisodeIsGatedUntilPointsBuyMembership() throws Exception {
        // Logs in with the stub server's user; the callback's result is ignored.
        UserManager.INSTANCE.login("tvuser", "tv123456", (ok, message) -> kotlin.Unit.INSTANCE);
        await(UserManager::isLogin);
        VideoDetailActivity page = open(1026); // episodes 9 and 10 are members-only
        RecyclerView row = page.getBinding().videoSeriesRecycler;
        row.measure(0, 0);
        row.layout(0, 0, 2000, 100);
        // Position 9 is episode 10, one of the members-only episodes.
        row.findViewHolderForAdapterPosition(9).itemView.performClick();
        assertEquals("本集为会员内容，开通会员后观看", page.getBinding().actionText7.getText().toString());
        // The gate overlay is shown instead of playback.
        assertEquals(View.VISIBLE, page.getBinding().relativeLayout1.getVisibility());
        assertFalse(page.getBinding().playerView.isPlaying());

        // the test gives 300 points; the points page opened from here exchanges them for 7 days of membership
        TestPoints.give(server, "tvuser", 300);
        // The points button records an intent for the points page, which is then built from that
        // intent.
        page.getBinding().actionText13.performClick();
        PointsActivity points = Robolectric.buildActivity(PointsActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        RecyclerView products = points.getBinding().pointsRecycler;
        // Waits until the products have loaded and the first one is bound.
        await(() -> products.findViewHolderForAdapterPosition(0) != null);
        products.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The product click asks for confirmation; confirming starts the exchange.
        ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_confirm).performClick();
        // The exchange counts as done once the membership expiry is stored.
        await(() -> !MMKVTools.getInstance().getString("user_equity_expire", "").isEmpty());

        // The same cell clicked again now plays episode 10, and the overlay is hidden.
        row.findViewHolderForAdapterPosition(9).itemView.performClick();
        await(() -> page.getBinding().playerView.isPlaying());
        assertEquals(10, page.getCurrentVideosBean().getEpisode());
        assertEquals(View.GONE, page.getBinding().relativeLayout1.getVisibility());
    }

    @Test
    public void memberLabelStaysUnpaid() throws Exception {
        VideoDetailActivity page = open(1001);
        // Without a login the label reads "无会员", is kept invisible, and the gate overlay stays
        // hidden.
        assertEquals("无会员", page.getBinding().actionText12.getText().toString());
        assertEquals(View.INVISIBLE, page.getBinding().actionText12.getVisibility());
        assertEquals(View.GONE, page.getBinding().relativeLayout1.getVisibility());
    }

    @Test
    public void topBarAndPointsButtonOpenTheirScreens() throws Exception {
        VideoDetailActivity page = open(1001);
        // Buttons and expected screens are paired by index.
        View[] buttons = {page.getBinding().linearLayout2, page.getBinding().linearLayout1, page.getBinding().linearLayout3,
                page.getBinding().actionText13};
        String[] screens = {"com.taldetix.tv.ui.search.SearchActivityNew", "com.taldetix.tv.ui.user.RecordActivity",
                "com.taldetix.tv.ui.user.UserActivityNew", "com.taldetix.tv.ui.user.PointsActivity"};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].performClick();
            // getNextStartedActivity takes each intent off the queue, so each click's intent is
            // checked on its own, in order.
            assertEquals(screens[i], shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
