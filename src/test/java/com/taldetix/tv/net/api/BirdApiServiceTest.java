/*
 * Sends real requests through BirdApiService to a local stub server and checks what reaches the
 * app's listeners. The proto path builds secure params and a request body, as the category screen
 * does, and composes protoTransformer. A refused request must arrive in onError, where
 * NetworkException reads it as code 1003. The string path composes stringTransformer and hands the
 * raw text to BaseResp, which tells success apart and maps data into a bean. Each test starts a
 * new stub server in setUp and stops it in tearDown.
 */
package com.taldetix.tv.net.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.base.model.proto.ApiResultProto;
import com.galvivo.net.NetTestSupport;
import com.galvivo.net.RxTransformer;
import com.galvivo.net.exception.NetworkException;
import com.galvivo.net.safe.NetSecurityParamsHelper;
import com.taldetix.tv.bean.FilterMenuInfo;
import com.taldetix.tv.net.interceptor.OnHttpProtoListener;
import com.taldetix.tv.net.interceptor.OnHttpStateListener;
import com.taldetix.tv.utils.BaseResp;
import com.taldetix.tv.utils.NetUtilsKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BirdApiServiceTest {
    /**
     * The path is used twice: as the request URL and as an input to the common request params.
     */
    private static final String CATEGORY = "/api/proto/v5/drama/category";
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

    /** Posts one category page as CategoryFragment does and returns what reached the listener. */
    private Object[] categoryPage(String typeId, int page) throws InterruptedException {
        Map<String, String> params = new HashMap<>();
        params.put("typeId1", typeId);
        // Page, a page size of 5 and the path are merged with typeId1 into the common params. The
        // result is then turned into secure params, and those become the request body.
        Map<String, String> net = NetSecurityParamsHelper.getInstance()
                .buildSecureParams(NetUtilsKt.buildRequestParams(page, 5, CATEGORY, params));
        // Slot 0 takes the success data and slot 1 the error. An array is used because the
        // anonymous listener cannot assign to locals.
        Object[] got = new Object[2];
        BirdApiService.getProtoApi()
                .postProto(CATEGORY, NetUtilsKt.getCommonHeaders(), NetSecurityParamsHelper.getInstance().buildRequestBody(net))
                .compose(RxTransformer.protoTransformer())
                .subscribe(new OnHttpProtoListener<ApiResultProto.ApiResult>() {
                    @Override
                    public void onSuccess(ApiResultProto.ApiResult data) {
                        got[0] = data;
                    }

                    @Override
                    public boolean onError(Throwable e) {
                        got[1] = e;
                        // super still runs, so the listener's own error handling happens and its
                        // result is returned.
                        return super.onError(e);
                    }
                });
        // Waits until either slot is filled, so a success and a failure both end the wait.
        NetTestSupport.await(() -> got[0] != null || got[1] != null);
        return got;
    }

    @Test
    public void protoRefusalGoesToOnErrorAs1003() throws Exception {
        // Type 99 is refused by the stub server, so there is no data and the error parses as 1003.
        Object[] refused = categoryPage("99", 1);
        assertNull(refused[0]);
        assertEquals(1003, NetworkException.parseThrowable((Throwable) refused[1]).getCode());
    }

    @Test
    public void stringCallReadThroughBaseResp() throws Exception {
        String[] got = new String[2];
        // Both requests are subscribed back to back, and each writes its own slot (cate 1 to slot
        // 0, anything else to slot 1). The wait below needs both slots.
        for (String cate : new String[]{"1", "99"}) {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("cate", cate);
            BirdApiService.getStringApi()
                    .requestData("api/ex/v3/drama/typeExtend", new LinkedHashMap<>(), params)
                    .compose(RxTransformer.stringTransformer())
                    .subscribe(new OnHttpStateListener<String>() {
                        @Override
                        public void onSuccess(String data) {
                            got[cate.equals("1") ? 0 : 1] = data;
                        }
                    });
        }
        NetTestSupport.await(() -> got[0] != null && got[1] != null);

        BaseResp resp = new BaseResp(got[0]);
        assertTrue(resp.isSuccess());
        // getData maps the response's data into FilterMenuInfo; init() must run before the array
        // getters are read.
        FilterMenuInfo menu = resp.getData(FilterMenuInfo.class);
        menu.init();
        // The sort choices come back in this order.
        assertEquals(Arrays.asList("最新", "最热", "评分"), Arrays.asList(menu.getArrOrderBy()));
        // The area list starts with "全部", ahead of the server's areas.
        assertEquals("全部", menu.getArrArea()[0]);
        assertTrue(Arrays.asList(menu.getArrArea()).contains("香港"));
        // The response for cate 99 is not a success.
        assertFalse(new BaseResp(got[1]).isSuccess());
    }
}
