/*
 * Keeps the Facebook app id given at construction and passes it with the given activity to
 * AppEventsLogger.activateApp.
 */
package com.fenravan.android.tracker.facebook;

import android.app.Activity;

import com.facebook.AppEventsLogger;

public class FacebookWrapper {

    private String appId;

    public FacebookWrapper(String appId) {
        this.appId = appId;
    }

    public void activateApp(Activity activity) {
        AppEventsLogger.activateApp(activity, appId);
    }

}
