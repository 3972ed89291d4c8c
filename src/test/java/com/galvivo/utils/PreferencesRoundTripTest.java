package com.galvivo.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.galvivo.utils.global.MMKVTools;
import com.galvivo.utils.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PreferencesRoundTripTest {
    static class Cfg {
        String host;
        boolean debug;
        List<String> keys;
    }

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        GlobalApp.setApplication(app);
    }

    @Test
    public void preferencesUtilsKeepsObjectsAsJson() {
        Cfg def = new Cfg();
        assertEquals(def, PreferencesUtils.getPreference(app, "cfg", Cfg.class, def));

        Cfg cfg = new Cfg();
        cfg.host = "http://localhost:18080";
        cfg.debug = true;
        cfg.keys = Arrays.asList("a", "b");
        PreferencesUtils.putPreference(app, "cfg", cfg, null);
        Cfg back = PreferencesUtils.getPreference(app, "cfg", Cfg.class, null);
        assertEquals(cfg.host, back.host);
        assertEquals(true, back.debug);
        assertEquals(cfg.keys, back.keys);

        PreferencesUtils.putPreference(app, "cfg", null, null);
        assertNull(PreferencesUtils.getPreference(app, "cfg", Cfg.class, null));
    }

    @Test
    public void defaultSpAndMmkvKeepValues() {
        assertEquals(7L, DefaultSPTools.getInstance().getLong("pos", 7L));
        DefaultSPTools.getInstance().putLong("pos", 123456789012L);
        DefaultSPTools.getInstance().putBoolean("app.global.permission.grant", true);
        assertEquals(123456789012L, DefaultSPTools.getInstance().getLong("pos", 0L));
        assertEquals(true, DefaultSPTools.getInstance().getBoolean("app.global.permission.grant", false));

        assertEquals("", MMKVTools.getInstance().getString("user_equity_expire", ""));
        MMKVTools.getInstance().putString("user_equity_expire", "{\"expire_time\":5}");
        assertEquals("{\"expire_time\":5}", MMKVTools.getInstance().getString("user_equity_expire", ""));
    }
}
