/*
 * Thin instance wrapper that forwards each call unchanged to the static comScore API, so
 * ComscoreTracker holds an object instead of calling the static methods directly.
 */
package com.fenravan.android.tracker.comscore;

import android.app.Application;

import com.comscore.analytics.comScore;

public class ComscoreWrapper {

    public void setAppContext(Application appContext) {
        comScore.setAppContext(appContext.getApplicationContext());
    }

    public void enableAutoUpdate() {
        comScore.enableAutoUpdate();
    }

    public void onEnterForeground() {
        comScore.onEnterForeground();
    }

    public void onExitForeground() {
        comScore.onExitForeground();
    }

    public void onUxActive() {
        comScore.onUxActive();
    }

    public void onUxInactive() {
        comScore.onUxInactive();
    }
}
