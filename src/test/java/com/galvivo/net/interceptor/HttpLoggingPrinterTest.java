/*
 * Checks two things about HttpLoggingPrinter: it writes an exchange to DLog only while enabled,
 * and the caller can still read the body afterwards. A recorder proxy added to DLog collects debug
 * lines tagged MaxHttpClient. The same GET is sent once with the printer off and once with it on,
 * and the recorded lines are matched against the body the caller received.
 */
package com.galvivo.net.interceptor;

import static org.junit.Assert.assertTrue;

import com.galvivo.net.BaseApiService;
import com.galvivo.net.NetTestSupport;
import com.galvivo.utils.BaseConfig;
import com.galvivo.utils.debug.DLog;
import com.galvivo.utils.debug.DLogProxyInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HttpLoggingPrinterTest {
    private StubServer server;
    /**
     * A copy-on-write list is used because log lines may be added from the network thread while
     * the test thread reads them.
     */
    private final List<String> lines = new CopyOnWriteArrayList<>();
    private final DLogProxyInterface recorder = new DLogProxyInterface() {
        public void logDebug(String tag, String name, String info) { if (tag.equals("MaxHttpClient")) lines.add(info); }
        public void logWarn(String tag, String name, String info) { }
        public void logError(String tag, String name, String info) { }
        public void logInfo(String tag, String name, String info) { }
        public void logVerbose(String tag, String name, String info) { }
    };

    @Before
    public void setUp() throws Exception {
        NetTestSupport.setUpApp();
        server = new StubServer();
        server.start();
        DLog.addProxy(recorder);
    }

    @After
    public void tearDown() {
        // The printer switch is static, so it is turned off again to keep later tests unlogged.
        HttpLoggingPrinter.setEnabled(false);
        DLog.removeProxy(recorder);
        server.stop();
    }

    @Test
    public void exchangeIsLoggedOnlyWhileEnabledAndBodyStaysReadable() throws Exception {
        String url = BaseConfig.API_HOST + "/api/ex/v3/drama/typeExtend?cate=1";
        BaseApiService.getInstance().get(url).blockingFirst().string();
        assertTrue(lines.toString(), lines.isEmpty());

        HttpLoggingPrinter.setEnabled(true);
        String body = BaseApiService.getInstance().get(url).blockingFirst().string();
        assertTrue(lines.toString(), lines.contains("GET " + url + " http/1.1"));
        assertTrue(lines.toString(), lines.contains("Status Code: 200"));
        // The body is logged with whitespace stripped, so the expected line strips it too. The END
        // line counts UTF-8 bytes, not characters.
        assertTrue(lines.toString(), lines.contains(body.replaceAll("\\s+", "")));
        assertTrue(lines.toString(), lines.contains("END HTTP (" + body.getBytes("UTF-8").length + "-byte body)"));
    }
}
