/*
 * Robolectric tests of EngineerActivity: the logger overlay and its filters, switching to a typed
 * API host, debug mode and reset, the cloud config viewer, and keeping stored switches across a
 * restart. Each test sets up the app through NetTestSupport and builds a fresh activity. tearDown
 * removes the overlay and resets EngineerConfig, so singleton state does not carry into the next
 * test.
 */
package com.galvivo.engineer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvivo.base.R;
import com.galvivo.global.GlobalConfig;
import com.galvivo.global.GlobalConfigModel;
import com.galvivo.global.IGlobalConfigListener;
import com.galvivo.net.BaseApiService;
import com.galvivo.net.NetTestSupport;
import com.galvivo.utils.BaseConfig;
import com.galvivo.utils.debug.DLog;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class EngineerActivityTest {
    /**
     * Kept so a test can destroy the activity and build a new one.
     */
    private ActivityController<EngineerActivity> controller;
    private EngineerActivity activity;

    @Before
    public void setUp() {
        NetTestSupport.setUpApp();
        controller = Robolectric.buildActivity(EngineerActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        LoggerView.dismiss();
        EngineerConfig.reset();
    }

    /**
     * Drains the main looper after the click, so work it posted has run before the assertions.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loggerSwitchShowsTheOverlayWithDLogLinesFilteredByLevelAndText() {
        // Allows overlays before the switch, so the logger can be added to the window manager.
        ShadowSettings.setCanDrawOverlays(true);
        click(R.id.switch_logger);
        LoggerView logger = LoggerView.getInstance();
        assertNotNull(logger);
        assertNotNull("overlay added to the window manager", logger.getParent());

        DLog.log("EngTestA", "first line");
        DLog.e("EngTestB", "second line");
        shadowOf(Looper.getMainLooper()).idle();
        LoggerMainView list = logger.findViewById(R.id.I);
        // A DLog.log line's content must start with the calling class's name, right after its tag.
        assertTrue(contents(list).contains("EngTestA: " + EngineerActivityTest.class.getName()));
        assertTrue(contents(list).contains("EngTestB"));

        // level menu: Error keeps only error lines
        logger.findViewById(R.id.t0).performClick();
        ((LinearLayout) logger.findViewById(R.id.F)).getChildAt(4).performClick();
        // Every shown entry must carry level 4 after this choice; an empty list would pass this
        // loop, so the contains check below makes sure a line is left.
        for (LoggerMainView.DataBean bean : list.getShownData()) {
            assertEquals(4, bean.level);
        }
        assertTrue(contents(list).contains("EngTestB"));
        assertFalse(contents(list).contains("EngTestA"));

        // back to Verbose, then the filter text keeps the lines that hold it
        ((LinearLayout) logger.findViewById(R.id.F)).getChildAt(0).performClick();
        // Lower-case text still matches the tag "EngTestA", so the filter ignores case, and
        // exactly one entry is left.
        logger.updateFilterText("engtesta");
        assertEquals(1, list.getShownData().size());
        assertEquals("EngTestA", list.getShownData().get(0).tag);

        // switch off: the overlay leaves the window and takes no more lines
        click(R.id.switch_logger);
        // A null parent shows the overlay was taken out of the window manager.
        assertEquals(null, logger.getParent());
    }

    /**
     * Joins tag and content per entry, so one contains check can match both.
     */
    private static String contents(LoggerMainView list) {
        StringBuilder sb = new StringBuilder();
        for (LoggerMainView.DataBean bean : list.getShownData()) {
            sb.append(bean.tag).append(": ").append(bean.content).append('\n');
        }
        return sb.toString();
    }

    @Test
    public void testServerSwitchSendsTheNextRequestToTheHostTypedIn() throws Exception {
        List<String> seen = new CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free port, read back through getAddress.
        HttpServer typed = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        typed.createContext("/", exchange -> {
            seen.add(exchange.getRequestURI().getPath());
            // Every path gets the same reply with code 200, which the assertion below looks for.
            byte[] body = "{\"code\":200,\"msg\":\"ok\",\"data\":null}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        typed.start();
        try {
            String host = "http://localhost:" + typed.getAddress().getPort();
            ((EditText) activity.findViewById(R.id.et_api_host)).setText(host);
            // The host is typed before the test server switch is turned on; pressing back must
            // then store it and finish the screen.
            click(R.id.switch_test_server);
            click(R.id.iv_back);
            assertTrue(activity.isFinishing());
            assertEquals(host, EngineerConfig.getInstance().apiHost);

            // blockingFirst waits for the reply on this thread; the relative path must resolve
            // under the typed host.
            String answer = BaseApiService.getInstance().get("api/v2/config/getConfigList.do").blockingFirst().string();
            assertTrue(answer.contains("\"code\":200"));
            // Exactly one request, with the full path, reached the typed server.
            assertEquals(List.of("/api/v2/config/getConfigList.do"), seen);
        } finally {
            // Zero means the server stops without waiting for open exchanges.
            typed.stop(0);
        }
    }

    @Test
    public void debugSwitchTurnsDLogOnAndResetRestoresTheDefaults() {
        click(R.id.switch_debug_mode);
        assertTrue(DLog.isDebug());
        click(R.id.switch_test_server);
        ((EditText) activity.findViewById(R.id.et_api_host)).setText("http://localhost:1");
        click(R.id.iv_back);
        // The activity is destroyed, yet the stored host must remain.
        controller.pause().stop().destroy();
        assertEquals("http://localhost:1", EngineerConfig.getInstance().apiHost);

        // A new activity must show the debug switch on, read from the stored config.
        controller = Robolectric.buildActivity(EngineerActivity.class).setup();
        activity = controller.get();
        assertTrue(((com.galvivo.views.widgets.SwitchView) activity.findViewById(R.id.switch_debug_mode)).isOpened());
        // Reset must finish the screen and restore every default: debug off, test server off, the
        // built-in host and DLog off.
        click(R.id.tv_reset);
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();

        EngineerConfig config = EngineerConfig.getInstance();
        assertFalse(config.debugMode);
        assertFalse(config.useTestServer);
        assertEquals(BaseConfig.API_HOST, config.apiHost);
        assertFalse(DLog.isDebug());
    }

    @Test
    public void configViewerShowsTheCloudConfigEntries() throws Exception {
        StubServer server = new StubServer();
        server.start();
        // A one-element array lets the anonymous listener hand back its result.
        GlobalConfigModel[] loaded = new GlobalConfigModel[1];
        try {
            GlobalConfig.getInstance().fetchFromServer(new IGlobalConfigListener() { // as the Application does at start
                @Override public void onConfigLoaded(GlobalConfigModel model) { loaded[0] = model; }
                @Override public void onConfigFailed() { }
            });
            // Waits until the config is loaded; the server stops only after that, and the viewer
            // reads the config already in memory.
            NetTestSupport.await(() -> loaded[0] != null);
        } finally {
            server.stop();
        }
        click(R.id.tv_expand_json);
        LinearLayout json = activity.findViewById(R.id.json_render_view);
        // These counts and indexes follow the config the StubServer serves: seven children, the
        // fifth being the config.page.cache entry.
        assertEquals(7, json.getChildCount());
        View row = json.getChildAt(4);
        assertEquals(View.VISIBLE, json.getChildAt(6).getVisibility());
        assertEquals("config.page.cache", ((TextView) row.findViewById(R.id.x)).getText().toString());
        TextView value = row.findViewById(R.id.t);
        assertEquals(View.GONE, value.getVisibility());
        // Before the click the value is hidden; afterwards it shows and holds the number.
        row.findViewById(R.id.x).performClick();
        assertEquals(View.VISIBLE, value.getVisibility());
        assertTrue(value.getText().toString().contains("600000"));
    }

    @Test
    public void resetDeviceIdKeepsTheUuidAndStoredSwitchesApplyAfterARestart() throws Exception {
        // Resetting the device id must leave the uuid as it was.
        String uuid = EngineerConfig.getInstance().uuid;
        click(R.id.tv_reset_device_id);
        assertEquals(uuid, EngineerConfig.getInstance().uuid);
        click(R.id.switch_debug_mode);
        controller.pause().stop().destroy();

        // a restart: no config in memory and logging off until the stored one is loaded
        Field instance = EngineerConfig.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // DLog starts off, so the assertion below proves that loading the stored switch turned it
        // on again.
        DLog.debugEnabled = false;
        controller = Robolectric.buildActivity(EngineerActivity.class).setup();
        assertTrue(((com.galvivo.views.widgets.SwitchView) controller.get().findViewById(R.id.switch_debug_mode)).isOpened());
        assertTrue(DLog.isDebug());
    }
}
