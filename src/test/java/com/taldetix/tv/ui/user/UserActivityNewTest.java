/*
 * Tests the user page while logged in as tvuser with one watch record inserted directly through
 * the DAO. The page must show the user's name, hide the login entry and list the record, and each
 * entry must start its own screen. Started activities are read back from the page's shadow rather
 * than launched. Posting a logout UserEvent on the default EventBus must close the page.
 */
package com.taldetix.tv.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvivo.net.NetTestSupport;
import com.galvivo.net.interceptor.BaseParamsMap;
import com.taldetix.tv.databinding.ActivityUserBinding;
import com.taldetix.tv.db.AppDatabase;
import com.taldetix.tv.db.bean.VideoRecord;
import com.taldetix.tv.db.dao.VideoRecordDao;
import com.taldetix.tv.event.UserEvent;
import com.taldetix.tv.ui.detail.VideoDetailActivity;
import com.taldetix.tv.utils.UserManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.CompletableFuture;

import stubs.server.StubServer;

/** The user page on the server stand-in, logged in as tvuser with one watch record. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class UserActivityNewTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        NetTestSupport.setUpApp();
        server = new StubServer();
        server.start();
    }

    @After
    public void tearDown() {
        BaseParamsMap.removeParam("token");
        server.stop();
    }

    @Test
    public void showsTheUserAndRecentRecordsAndItsEntriesOpenTheirScreens() throws Exception {
        UserManager.INSTANCE.login("tvuser", "tv123456", (ok, message) -> kotlin.Unit.INSTANCE);
        NetTestSupport.await(UserManager::isLogin);
        VideoRecord record = new VideoRecord();
        record.setVideoDramaId(1002);
        record.setVideoName("雾城疑案");
        VideoRecordDao dao = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).videoRecordDao();
        // Delete and insert run together on a pool thread and get() waits for both, so the list
        // sees exactly this one record.
        CompletableFuture.runAsync(() -> { dao.deleteAllRecord(); dao.insert(record); }).get(); // the database outlives a test

        UserActivityNew page = Robolectric.buildActivity(UserActivityNew.class).setup().get();
        ActivityUserBinding b = page.getBinding();
        assertEquals("电视用户", b.userName.getText().toString());
        assertEquals(View.GONE, b.userLogin.getVisibility());
        RecyclerView recent = b.recordRecycler;
        NetTestSupport.await(() -> recent.getAdapter().getItemCount() == 1);
        // Measuring and laying out the list creates the row's view holder, so the row can be
        // clicked.
        recent.measure(0, 0);
        recent.layout(0, 0, 2000, 300);
        recent.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(1002, shadowOf(page).getNextStartedActivity().getIntExtra(VideoDetailActivity.EXTRA_DRAMA_ID, 0));

        // Parallel arrays: the entry at index i must start the screen class at the same index.
        View[] entries = {b.allRecordLayout, b.settingLayout};
        Class<?>[] screens = {RecordActivity.class, SettingActivity.class};
        for (int i = 0; i < entries.length; i++) {
            entries[i].performClick();
            assertEquals(screens[i].getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        }
        // The page handles the logout event by finishing itself.
        EventBus.getDefault().post(new UserEvent(UserManager.TYPE_LOGOUT));
        assertTrue(page.isFinishing());
    }
}
