/*
 * Global holder of the application: its context, a tag, the pixels per dp and the activity last
 * resumed, tracked through the application's activity lifecycle callbacks. BaseApplication sets it
 * in attachBaseContext.
 */
package com.galvivo.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

public class GlobalApp {
    private static Application application;
    private static String tag = "";
    public static Context appContext;
    /** Pixels per dp, set with the application. */
    public static int dpUnit = 1;
    /** The app's main screen, set by it when it is created. */
    public static Activity mainActivity;

    private static Activity currentActivity;

    private static final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            currentActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (currentActivity == activity) {
                currentActivity = null;
            }
            if (mainActivity == activity) {
                mainActivity = null;
            }
        }
    };

    public static void setApplication(Application app) {
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(callbacks);
        }
        application = app;
        appContext = app;
        if (app != null) {
            float density = app.getResources().getDisplayMetrics().density;
            dpUnit = Math.max(1, Math.round(density));
            app.registerActivityLifecycleCallbacks(callbacks);
        }
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return appContext;
    }

    public static void setTag(String t) {
        tag = t;
    }
    /** The activity last resumed, while it is alive. */
    public static Activity getCurrentActivity() {
        return currentActivity;
    }
}
