/*
 * Tests PreloadManager's category preload against a StubServer. initialize fetches the category
 * list and posts HomeTagDataLoadEvents, whose load-end flags the inner Listener collects in ends,
 * and release clears the state. PreloadManager is a shared singleton, so setup and teardown both
 * call release to leave it uninitialized. A second run with the server stopped checks that the
 * stored list is offered first and that the load still ends.
 */
package com.taldetix.tv.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galvivo.net.NetTestSupport;
import com.taldetix.tv.bean.ConfigCateList;
import com.taldetix.tv.event.HomeTagDataLoadEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

/** The category list preloaded from the cloud config of the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PreloadManagerTest {
    private final PreloadManager preload = PreloadManager.INSTANCE;
    private final List<Boolean> ends = new ArrayList<>();
    private StubServer server;

    /**
     * Subscriber registered on the default EventBus in setUp and unregistered in tearDown. It
     * appends each event's load-end flag to ends.
     */
    public class Listener {
        @Subscribe
        public void onLoad(HomeTagDataLoadEvent event) {
            ends.add(event.isLoadEnd());
        }
    }

    private final Listener listener = new Listener();

    @Before
    public void setUp() throws Exception {
        NetTestSupport.setUpApp();
        preload.release();
        server = new StubServer();
        server.start();
        EventBus.getDefault().register(listener);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(listener);
        preload.release();
        server.stop();
    }

    /**
     * Renders each category as name/mode for list comparison, so 推荐 with mode 0 becomes "推荐/0".
     */
    private static List<String> names(List<ConfigCateList.CateBean> list) {
        List<String> names = new ArrayList<>();
        for (ConfigCateList.CateBean cate : list) names.add(cate.getName() + "/" + cate.getMode());
        return names;
    }

    @Test
    public void initializeLoadsTheServersCategoriesThenReleaseForgetsThem() throws Exception {
        preload.initialize();
        assertTrue(preload.isInitialized());
        NetTestSupport.await(() -> ends.contains(true));

        List<String> expected = List.of("推荐/0", "电视剧/1", "电影/1");
        assertEquals(expected, names(preload.getCatePageList()));
        Object[] given = new Object[2];
        // loadCateList hands its callback the current list and the end flag, and the array
        // captures both from inside the lambda.
        preload.loadCateList((list, end) -> { given[0] = list; given[1] = end; return null; });
        assertEquals(expected, names((List<ConfigCateList.CateBean>) given[0]));
        assertEquals(true, given[1]);

        preload.release();
        assertFalse(preload.isInitialized());
        assertNull(preload.getCatePageList());
    }

    @Test
    public void offlineTheStoredListIsOfferedAndTheLoadStillEnds() throws Exception {
        preload.initialize();
        NetTestSupport.await(() -> ends.contains(true));
        // The first run leaves a stored list behind. After release and stopping the server, the
        // second run can only use that stored copy.
        preload.release();
        ends.clear();
        server.stop();

        preload.initialize();
        assertEquals(List.of(false), ends); // the stored list at once, before the server answers
        assertEquals(3, preload.getCatePageList().size());
        // With the server down, an end event still arrives and the three stored categories remain.
        NetTestSupport.await(() -> ends.contains(true));
        assertEquals(3, preload.getCatePageList().size());
    }
}
