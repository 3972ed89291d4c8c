/*
 * Checks that DLog hands every log line to each registered proxy and stops once the proxy is
 * removed. A recording proxy keeps "level|tag|message" lines. For each line it also asserts that
 * the caller name passed along starts with this test class's name.
 */
package com.galvivo.utils.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class DLogTest {
    /**
     * Records each call as "level|tag|info" in call order. A wrong caller name fails the test from
     * inside the proxy call.
     */
    static class Recorder implements DLogProxyInterface {
        final List<String> lines = new ArrayList<>();

        private void add(String level, String tag, String name, String info) {
            lines.add(level + "|" + tag + "|" + info);
            assertTrue(name, name.startsWith(DLogTest.class.getName() + "."));
        }

        public void logDebug(String tag, String name, String info) { add("D", tag, name, info); }
        public void logWarn(String tag, String name, String info) { add("W", tag, name, info); }
        public void logError(String tag, String name, String info) { add("E", tag, name, info); }
        public void logInfo(String tag, String name, String info) { add("I", tag, name, info); }
        public void logVerbose(String tag, String name, String info) { add("V", tag, name, info); }
    }

    @Test
    public void everyLineReachesRegisteredProxiesUntilRemoved() {
        Recorder r = new Recorder();
        DLog.addProxy(r);
        // Added twice, yet only four lines arrive, so a second add of the same proxy does not make
        // it receive lines twice.
        DLog.addProxy(r);
        try {
            // log(tag, message) reaches the proxy at debug level, seen as "D|Net|GET /api".
            DLog.log("Net", "GET /api");
            DLog.e("Player", "error 3");
            DLog.i("Kernel", "event 2004");
            // Without a tag, the line arrives under the tag "DLog".
            DLog.d("hello");
        } finally {
            // Removed in finally so a failure above does not leave the proxy registered for other
            // tests.
            DLog.removeProxy(r);
        }
        // Logged after removal, so the size check of 4 shows it never reached the recorder.
        DLog.log("Net", "after removal");
        assertEquals(4, r.lines.size());
        assertEquals("D|Net|GET /api", r.lines.get(0));
        assertEquals("E|Player|error 3", r.lines.get(1));
        assertEquals("I|Kernel|event 2004", r.lines.get(2));
        assertEquals("D|DLog|hello", r.lines.get(3));
    }
}
