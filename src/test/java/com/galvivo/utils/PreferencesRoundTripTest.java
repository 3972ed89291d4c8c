/*
 * Checks that PreferencesUtils stores a plain object as JSON under a key and reads it back field
 * by field. It also checks that the default comes back when nothing is stored, and that storing
 * null clears the entry.
 */
package com.galvivo.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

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
    /**
     * Cfg does not override equals, so the assertEquals on a missing key passes only if the very
     * default instance is returned.
     */
    static class Cfg {
        String host;
        boolean debug;
        List<String> keys;
    }

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The Robolectric application is registered globally before any preference call is made.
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
        // Fields are compared one by one because Cfg has no equals of its own.
        assertEquals(cfg.host, back.host);
        assertEquals(true, back.debug);
        assertEquals(cfg.keys, back.keys);

        // Writing null under the key and then reading with a null default gives null, so the
        // earlier object does not linger.
        PreferencesUtils.putPreference(app, "cfg", null, null);
        assertNull(PreferencesUtils.getPreference(app, "cfg", Cfg.class, null));
    }
}
