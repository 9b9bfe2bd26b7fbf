/*
 * Stand-in for comScore's analytics library (not served): it keeps the state that the calls set,
 * foreground and user-experience activity, logs it under the tag "comScore" and sends nothing.
 */
package com.comscore.analytics;

import android.content.Context;
import android.util.Log;

public class comScore {

    private static int foregroundCount;
    private static int uxActiveCount;

    public static void setAppContext(Context context) {
    }

    public static void enableAutoUpdate() {
    }

    public static void onEnterForeground() {
        foregroundCount++;
        log();
    }

    public static void onExitForeground() {
        foregroundCount--;
        log();
    }

    public static void onUxActive() {
        uxActiveCount++;
        log();
    }

    public static void onUxInactive() {
        uxActiveCount--;
        log();
    }

    private static void log() {
        Log.d("comScore", "foreground " + foregroundCount + ", ux active " + uxActiveCount);
    }
}
