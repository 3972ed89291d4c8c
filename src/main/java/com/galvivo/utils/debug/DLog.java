/*
 * Debug logger. Every line goes to each registered proxy (the logger overlay); it also goes to
 * Logcat while debugEnabled is on.
 */
package com.galvivo.utils.debug;

import android.util.Log;

import com.google.gson.Gson;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DLog {
    private static final String TAG = "DLog";
    private static final int VERBOSE = 0, DEBUG = 1, INFO = 2, WARN = 3, ERROR = 4;

    /**
     * Public and off by default: Logcat stays silent until this flag is set, but proxies get every
     * line regardless.
     */
    public static boolean debugEnabled = false;

    private static final List<DLogProxyInterface> proxies = new CopyOnWriteArrayList<>();

    public static boolean isDebug() {
        return debugEnabled;
    }

    public static void addProxy(DLogProxyInterface proxy) {
        // Null is ignored, and so is a proxy already present (by equals), so a proxy never
        // receives a line twice.
        if (proxy != null && !proxies.contains(proxy)) {
            proxies.add(proxy);
        }
    }

    public static void removeProxy(DLogProxyInterface proxy) {
        proxies.remove(proxy);
    }

    public static void d(String msg) {
        print(DEBUG, TAG, msg);
    }

    public static void log(String tag, String msg) {
        print(DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        print(INFO, tag, msg);
    }

    public static void e(String tag, String msg) {
        print(ERROR, tag, msg);
    }

    /**
     * The simple class name followed by Gson's JSON, for example an Integer 5 gives "Integer 5";
     * if Gson throws a RuntimeException, toString is used instead.
     */
    public static void printObject(Object obj) {
        String text;
        try {
            text = obj == null ? "null" : obj.getClass().getSimpleName() + " " + new Gson().toJson(obj);
        } catch (RuntimeException e) {
            text = String.valueOf(obj);
        }
        print(DEBUG, TAG, text);
    }

    /**
     * Walks the stack from the innermost frame; the first frame outside DLog is the code that
     * called d, i, e, log or printObject, giving text such as "com.x.Foo.bar:42".
     */
    private static String callerName() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        for (StackTraceElement el : trace) {
            if (!el.getClassName().equals(DLog.class.getName())) {
                return el.getClassName() + "." + el.getMethodName() + ":" + el.getLineNumber();
            }
        }
        return "";
    }

    private static void print(int level, String tag, String msg) {
        // A null message becomes the text "null".
        String info = String.valueOf(msg);
        if (debugEnabled) {
            switch (level) {
                case ERROR: Log.e(tag, info); break;
                case WARN: Log.w(tag, info); break;
                case INFO: Log.i(tag, info); break;
                case VERBOSE: Log.v(tag, info); break;
                default: Log.d(tag, info); break;
            }
        }
        // The stack walk in callerName is costly, so it is skipped when no proxy is listening.
        if (proxies.isEmpty()) {
            return;
        }
        // The caller is computed once per line and shared by every proxy.
        String name = callerName();
        for (DLogProxyInterface p : proxies) {
            switch (level) {
                case ERROR: p.logError(tag, name, info); break;
                case WARN: p.logWarn(tag, name, info); break;
                case INFO: p.logInfo(tag, name, info); break;
                case VERBOSE: p.logVerbose(tag, name, info); break;
                default: p.logDebug(tag, name, info); break;
            }
        }
    }
}
