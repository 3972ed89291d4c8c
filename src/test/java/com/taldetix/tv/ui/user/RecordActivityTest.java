/*
 * Tests the record screen's two tabs. History is read from the local database of play records that
 * VideoDetailActivity writes, and favourites are fetched from the StubServer for the logged-in
 * user. History entries come from actually opening the detail page for a drama and waiting until
 * its record exists. The screen is built from the intent that RecordActivity.Companion.start
 * fires. The config qualifiers give a landscape 960×540 dp screen.
 */
package com.taldetix.tv.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.BindingAdapter;
import com.galvivo.net.NetTestSupport;
import com.galvivo.net.interceptor.BaseParamsMap;
import com.galvivo.player.kernel.PlayerSupportManager;
import com.taldetix.tv.bean.RespFavorites;
import com.taldetix.tv.databinding.ActivityRecordBinding;
import com.taldetix.tv.db.AppDatabase;
import com.taldetix.tv.db.bean.VideoRecord;
import com.taldetix.tv.ui.detail.VideoDetailActivity;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import stubs.server.StubServer;

/** The records screen on the server stand-in: history from the detail page's play records, favourites from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class RecordActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        NetTestSupport.setUpApp();
        PlayerSupportManager.getInstance().setSupportedCodes("2#3#4#");
        server = new StubServer();
        server.start();
    }

    @After
    public void tearDown() {
        BaseParamsMap.removeParam("token");
        server.stop();
    }

    /** Plays [dramaId] on the real detail page until its record is saved, then leaves the page. */
    private static void play(int dramaId) throws Exception {
        ActivityController<VideoDetailActivity> page = detail(dramaId);
        // The database lookup runs off the main thread through supplyAsync and is joined on each
        // poll. Once the record exists, the page is torn down through pause, stop and destroy.
        NetTestSupport.await(() -> CompletableFuture.supplyAsync(() -> dao().findByIdRecord(dramaId)).join() != null);
        page.pause().stop().destroy();
    }

    private static ActivityController<VideoDetailActivity> detail(int dramaId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class)
                .putExtra(VideoDetailActivity.EXTRA_DRAMA_ID, dramaId);
        return Robolectric.buildActivity(VideoDetailActivity.class, intent).setup();
    }

    private static com.taldetix.tv.db.dao.VideoRecordDao dao() {
        return AppDatabase.getInstance(RuntimeEnvironment.getApplication()).videoRecordDao();
    }

    /** Opens the screen with the intent of its start command, as Main's record button does. */
    private static ActivityRecordBinding open() {
        // Under Robolectric, start only records the intent rather than launching anything. The
        // test takes that intent back and builds the activity from it, so the extras match what
        // callers send.
        RecordActivity.Companion.start(RuntimeEnvironment.getApplication(), "record_type");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(RecordActivity.class, intent).setup().get().getBinding();
    }

    private static List<Object> models(RecyclerView list) {
        List<Object> models = ((BindingAdapter) list.getAdapter()).getModels();
        // The adapter's models are null before any data is bound. Returning an empty list instead
        // keeps the size checks inside the waits from throwing.
        return models == null ? List.of() : models;
    }

    private static void layout(RecyclerView list) {
        // Without a measure and layout pass the RecyclerView has no view holders to find or click.
        // The 2000×1000 px bounds leave room for the first row.
        list.measure(0, 0);
        list.layout(0, 0, 2000, 1000);
    }

    @Test
    public void historyListsPlayedDramasLatestFirstAndOpensTheDetailPage() throws Exception {
        // The database persists between tests, so it is emptied first, and get() waits for the
        // deletion to finish.
        CompletableFuture.runAsync(() -> dao().deleteAllRecord()).get();
        play(1001);
        // Idling the main looper for a second separates the two plays, so drama 1002 becomes the
        // later record and must be listed first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        play(1002);

        ActivityRecordBinding b = open();
        RecyclerView list = b.recordRecycler;
        NetTestSupport.await(() -> models(list).size() == 2);
        assertEquals(1002, ((VideoRecord) models(list).get(0)).getVideoDramaId());
        assertEquals(1001, ((VideoRecord) models(list).get(1)).getVideoDramaId());
        // History is the default tab: its title is selected and only its indicator is visible.
        assertTrue(b.recordTitle.isSelected());
        assertEquals(View.VISIBLE, b.recordIndicator.getVisibility());
        assertEquals(View.INVISIBLE, b.collectIndicator.getVisibility());

        layout(list);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("雾城疑案", ((android.widget.TextView) first.findViewById(com.exxammpea.a1.R.id.video_name)).getText().toString());
        assertTrue(((android.widget.TextView) first.findViewById(com.exxammpea.a1.R.id.video_state)).getText().toString().startsWith("看到第1集"));
        // Clicking a row starts the detail page with that row's drama id.
        first.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1002, next.getIntExtra(VideoDetailActivity.EXTRA_DRAMA_ID, 0));
    }

    @Test
    public void favouritesListTheCollectedDramaOnlyAndNeedALogin() throws Exception {
        ActivityRecordBinding b = open();
        RecyclerView list = b.recordRecycler;
        // Switching to favourites while logged out swaps the indicators, toasts a login request
        // and lists nothing.
        b.collectTitle.performClick();
        assertTrue(b.collectTitle.isSelected());
        assertEquals(View.VISIBLE, b.collectIndicator.getVisibility());
        assertEquals(View.INVISIBLE, b.recordIndicator.getVisibility());
        NetTestSupport.await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(models(list).isEmpty());

        // logged in, the detail page's 收藏 adds drama 1001 to the server's favourites; a second press removes it
        UserManager.INSTANCE.login("tvuser", "tv123456", (ok, msg) -> kotlin.Unit.INSTANCE);
        NetTestSupport.await(UserManager::isLogin);
        VideoDetailActivity page = detail(1001).get();
        NetTestSupport.await(() -> page.getDrama() != null);
        // Clicking relativeLayout5 toggles the favourite. The label in infoText1 turning to 已收藏
        // shows the add was accepted.
        page.getBinding().relativeLayout5.performClick();
        NetTestSupport.await(() -> "已收藏".equals(page.getBinding().infoText1.getText().toString()));
        // Clicking the tab again reloads favourites from the server, which now hold only drama
        // 1001.
        b.collectTitle.performClick();
        NetTestSupport.await(() -> models(list).size() == 1);
        assertEquals(1001, ((RespFavorites.DataBean) models(list).get(0)).getDramaId());
        page.getBinding().relativeLayout5.performClick(); // the server answers the removal before the label turns
        // The second press removes drama 1001 again, so the server's favourites are left as they
        // were before the test.
        NetTestSupport.await(() -> "收藏".equals(page.getBinding().infoText1.getText().toString()));
    }
}
