/*
 * Tests that a value put into BaseParamsMap travels with later requests. The test logs in through
 * BirdApiService to get a token and shows that user info answers code 401 without it. Once the
 * token is registered, the same call answers 200 with the logged-in user's name.
 */
package com.galvivo.net.interceptor;

import static org.junit.Assert.assertEquals;

import com.galvivo.net.BaseApiService;
import com.galvivo.net.NetTestSupport;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taldetix.tv.net.api.BirdApiService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BaseParamsInterceptorTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        NetTestSupport.setUpApp();
        server = new StubServer();
        server.start();
    }

    @After
    public void tearDown() {
        // BaseParamsMap is static, so the token must be removed here, or it would ride along on
        // other tests' requests.
        BaseParamsMap.removeParam("token");
        server.stop();
    }

    private static JsonObject userInfo() throws Exception {
        // blockingFirst makes the call synchronous on the test thread, so no looper idling is
        // needed. The code checked is the field in the JSON body.
        return JsonParser.parseString(BaseApiService.getInstance().get("/api/ex/v3/user/info").blockingFirst().string()).getAsJsonObject();
    }

    @Test
    public void commonHeaderReachesTheServerOnEveryRequest() throws Exception {
        Map<String, String> login = new HashMap<>();
        login.put("username", "tvuser");
        login.put("password", "tv123456");
        // The login answer carries the token under data.token.
        String answer = BirdApiService.getStringApi().requestData("/api/ex/v3/user/login", new HashMap<>(), login).blockingFirst();
        String token = JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("data").get("token").getAsString();

        assertEquals(401, userInfo().get("code").getAsInt());
        BaseParamsMap.putParam("token", token);
        JsonObject info = userInfo();
        assertEquals(200, info.get("code").getAsInt());
        assertEquals("tvuser", info.getAsJsonObject("data").get("username").getAsString());
    }
}
