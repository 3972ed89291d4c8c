/*
 * Checks that the global config singleton fetches its list from the StubServer, stores it, and
 * answers reads afterwards. The fetch is asynchronous, so the test records the model in the
 * listener callback and polls with NetTestSupport.await until it arrives before asserting.
 */
package com.galvivo.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.galvivo.config.ConfigAppBase;
import com.galvivo.net.NetTestSupport;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class GlobalConfigTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        NetTestSupport.setUpApp();
        server = new StubServer();
        server.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void cloudConfigFetchedSavedAndReadBack() throws Exception {
        // A one-element array lets the anonymous listener hand back its result, since captured
        // locals must be effectively final.
        GlobalConfigModel[] loaded = new GlobalConfigModel[1];
        GlobalConfig.getInstance().fetchFromServer(new IGlobalConfigListener() {
            @Override
            public void onConfigLoaded(GlobalConfigModel model) {
                loaded[0] = model;
            }

            @Override
            public void onConfigFailed() {
            }
        });
        NetTestSupport.await(() -> loaded[0] != null);

        assertFalse(GlobalConfig.getInstance().isConfigEmpty());
        // The page-cache entry is stored as a JSON string, so it is parsed here to show that
        // cacheTime 600000 came through.
        assertEquals(600000, JsonParser.parseString(GlobalConfig.getInstance().getString("config.page.cache", null))
                .getAsJsonObject().get("cacheTime").getAsInt());
        // After the fetch, ConfigAppBase.read() reports the crash switch as off.
        assertFalse(ConfigAppBase.read().isCrashEnable());
        assertNotNull(GlobalConfig.getInstance().getConfigItem("config.cate.list"));
        // An unknown key yields the caller's default, not null.
        assertEquals("fallback", GlobalConfig.getInstance().getString("no.such.key", "fallback"));
    }
}
