/*
 * Verifies how NetworkException.parseThrowable maps failures to codes, both for a bare exception
 * and for real errors from GETs against the StubServer. errorCode sends a request through
 * RxTransformer.IO_MAIN, stores either the mapped code or 0 for success from the listener, and
 * waits for it with NetTestSupport.await.
 */
package com.galvivo.net.exception;

import static org.junit.Assert.assertEquals;

import com.galvivo.global.GlobalConfigModel;
import com.galvivo.net.BaseApiService;
import com.galvivo.net.NetTestSupport;
import com.galvivo.net.OnHttpListener;
import com.galvivo.net.RxTransformer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NetworkExceptionTest {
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

    /** The code NetworkException gives the error a GET of the URL delivers to a config listener. */
    private static int errorCode(String url) throws InterruptedException {
        // -1 means no callback has run yet and success writes 0, so any other value is a mapped
        // error code.
        int[] code = {-1};
        BaseApiService.getInstance().get(url)
                .compose(RxTransformer.IO_MAIN)
                .subscribe(new OnHttpListener<GlobalConfigModel>() {
                    @Override
                    public void onSuccess(GlobalConfigModel model) {
                        code[0] = 0;
                    }

                    @Override
                    public boolean onError(Throwable e) {
                        code[0] = NetworkException.parseThrowable(e).getCode();
                        // The code is already recorded, so the result is whatever the base
                        // listener returns.
                        return super.onError(e);
                    }
                });
        NetTestSupport.await(() -> code[0] != -1);
        return code[0];
    }

    @Test
    public void httpConnectAndParseErrorsMapped() throws Exception {
        NetworkException other = NetworkException.parseThrowable(new Exception());
        // A plain Exception of no recognised kind gets the catch-all code 1000.
        assertEquals(1000, other.getCode());

        // A missing path yields its HTTP status, 404. Nothing listens one port above the server,
        // so connecting fails with 1002. The playlist path returns a body that is not the config
        // JSON, so parsing fails with 1001.
        assertEquals(404, errorCode("/api/no/such/path"));
        assertEquals(1002, errorCode("http://localhost:" + (NetTestSupport.port() + 1) + "/api/v2/config/getConfigList.do"));
        assertEquals(1001, errorCode("/media/1001/1.m3u8"));
        assertEquals(0, errorCode("/api/v2/config/getConfigList.do"));
    }
}
