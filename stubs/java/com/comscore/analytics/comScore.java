/*
 * Stand-in for comScore's analytics library (not served): it keeps the state that the calls set,
 * foreground and user-experience activity, and sends nothing.
 */
package com.comscore.analytics;

import android.content.Context;

public class comScore {

    private static Context appContext;
    private static boolean autoUpdate;
    private static int foregroundCount;
    private static int uxActiveCount;

    public static void setAppContext(Context context) {
        appContext = context;
    }

    public static void enableAutoUpdate() {
        autoUpdate = true;
    }

    public static void onEnterForeground() {
        foregroundCount++;
    }

    public static void onExitForeground() {
        foregroundCount--;
    }

    public static void onUxActive() {
        uxActiveCount++;
    }

    public static void onUxInactive() {
        uxActiveCount--;
    }
}
