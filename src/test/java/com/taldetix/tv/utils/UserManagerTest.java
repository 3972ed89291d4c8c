/*
 * Logs in against the StubServer and checks that the token works on the user info endpoint. It
 * then logs out and checks the local login state, the token parameter, a stored entry and the one
 * UserEvent posted. Last, it re-sends the old token and expects a 401. Login callbacks and bus
 * events land in lists that the assertions read.
 */
package com.taldetix.tv.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galvivo.net.NetTestSupport;
import com.galvivo.net.interceptor.BaseParamsMap;
import com.galvivo.utils.global.MMKVTools;
import com.taldetix.tv.event.UserEvent;
import com.taldetix.tv.net.api.BirdApiService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {
    private StubServer server;
    private final List<UserEvent> events = new ArrayList<>();
    private final List<Boolean> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        NetTestSupport.setUpApp();
        server = new StubServer();
        server.start();
        // Lets onUserEvent collect what logout posts; tearDown unregisters so the instance does
        // not stay on the shared default bus.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // BaseParamsMap is reached statically, so a token left here would carry into the next
        // test.
        BaseParamsMap.removeParam("token");
        server.stop();
    }

    @Subscribe
    public void onUserEvent(UserEvent event) {
        events.add(event);
    }

    private void login(String password) throws InterruptedException {
        // Waiting for growth past this count, not for a fixed size, makes each call wait for its
        // own callback.
        int before = results.size();
        UserManager.INSTANCE.login("tvuser", password, (ok, msg) -> {
            results.add(ok);
            // The Kotlin callback's function type returns Unit, so the Java lambda must return it.
            return Unit.INSTANCE;
        });
        NetTestSupport.await(() -> results.size() > before);
    }

    private static String userInfo() {
        return BirdApiService.getStringApi().requestData("/api/ex/v3/user/info", new HashMap<>(), new HashMap<>()).blockingFirst();
    }

    @Test
    public void logoutForgetsUserMembershipAndTheServersToken() throws Exception {
        login("tv123456");
        // Kept before logout clears it, so it can be put back later and shown to be rejected by
        // the server.
        String token = BaseParamsMap.getParam("token");
        String info = userInfo();
        assertTrue(info, info.contains("\"code\":200"));

        // Seeded with a non-empty value so the check after logout shows that logout cleared it.
        MMKVTools.getInstance().putString("user_equity_expire", "{\"expire_time\":1}");
        UserManager.INSTANCE.logout();
        assertFalse(UserManager.isLogin());
        assertNull(BaseParamsMap.getParam("token"));
        assertEquals("", MMKVTools.getInstance().getString("user_equity_expire", ""));
        assertEquals(1, events.size());
        assertEquals(5, events.get(0).getType());
        // the server forgot the token too
        BaseParamsMap.putParam("token", token);
        // Polls until the reply carries code 401, so the server side of logout is judged by its
        // answer.
        NetTestSupport.await(() -> userInfo().contains("\"code\":401"));
    }
}
