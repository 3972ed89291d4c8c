/*
 * Exercises the host rewriting applied to requests. A URL on NetConfig.apiDomain goes to
 * ApiDnsManager.apiIp when that is set, and EngineerConfig.apiHost replaces the api host only
 * while useTestServer is on. Nothing listens one port above the StubServer, so reaching that host
 * shows up as a ConnectException, which assertRefused checks.
 */
package com.galvivo.net.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.galvivo.engineer.EngineerConfig;
import com.galvivo.net.ApiDnsManager;
import com.galvivo.net.BaseApiService;
import com.galvivo.net.NetConfig;
import com.galvivo.net.NetTestSupport;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ConnectException;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NetworkDnsInterceptorTest {
    private static final String PATH = "/api/v2/config/getConfigList.do?brief=true";
    private StubServer server;
    /**
     * The domain is captured per test instance so that tearDown can restore the static field after
     * the test changes it.
     */
    private final String domain = NetConfig.apiDomain;

    @Before
    public void setUp() throws Exception {
        NetTestSupport.setUpApp();
        server = new StubServer();
        server.start();
    }

    @After
    public void tearDown() {
        NetConfig.apiDomain = domain;
        // All of these are static or singleton state shared with other tests, so each one is put
        // back before the server stops.
        ApiDnsManager.apiIp = "";
        EngineerConfig.getInstance().useTestServer = false;
        EngineerConfig.getInstance().loadDnsHosts();
        server.stop();
    }

    private static int code(String url) throws Exception {
        return JsonParser.parseString(BaseApiService.getInstance().get(url).blockingFirst().string()).getAsJsonObject().get("code").getAsInt();
    }

    private static void assertRefused(String url) {
        try {
            code(url);
            fail("reached a server at " + url);
        } catch (Exception e) {
            // The failure may arrive bare or wrapped, because blockingFirst rethrows a checked
            // exception inside a RuntimeException, so both levels are checked.
            assertTrue(String.valueOf(e), e instanceof ConnectException || e.getCause() instanceof ConnectException);
        }
    }

    @Test
    public void apiAddressAndEngineerHostRewriteTheRequest() throws Exception {
        String live = "localhost:" + NetTestSupport.port();
        String dead = "localhost:" + (NetTestSupport.port() + 1);
        // the api family's domain (here with a port nothing listens on) is swapped for its address
        NetConfig.apiDomain = dead;
        assertRefused("http://" + dead + PATH);
        ApiDnsManager.apiIp = live;
        // The same dead URL now answers 200, so its host was replaced by the live address in
        // apiIp.
        assertEquals(200, code("http://" + dead + PATH));
        ApiDnsManager.apiIp = "";
        NetConfig.apiDomain = domain;

        // the engineer override moves the api host, and only while useTestServer is on
        EngineerConfig config = EngineerConfig.getInstance();
        config.apiHost = "http://" + dead;
        // With useTestServer still off, the dead apiHost is ignored and the relative path reaches
        // the live server.
        assertEquals(200, code(PATH));
        config.useTestServer = true;
        assertRefused(PATH);
    }
}
