/*
 * Stand-in for Crashlytics 1.x (not served): start marks it initialized, and log writes to the
 * platform log instead of a crash report.
 */
package com.crashlytics.android;

import android.content.Context;
import android.util.Log;

public class Crashlytics {

    private static final Crashlytics INSTANCE = new Crashlytics();

    private boolean initialized;

    public static void start(Context context) {
        INSTANCE.initialized = true;
    }

    public static Crashlytics getInstance() {
        return INSTANCE;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public static void log(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }
}
