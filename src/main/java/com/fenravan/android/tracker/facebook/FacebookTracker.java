/*
 * Activates the app through FacebookWrapper each time any activity of the application resumes, by
 * registering itself for the application's activity lifecycle callbacks. Every callback except
 * onActivityResumed does nothing, and nothing is tracked until init has run.
 */
package com.fenravan.android.tracker.facebook;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Reports app activations to Facebook: each resumed activity activates the app.
 */
public class FacebookTracker implements Application.ActivityLifecycleCallbacks {

    private FacebookWrapper facebookWrapper;

    public void init(Application application, String appId) {
        // The wrapper is built before the callbacks are registered, so onActivityResumed never
        // sees a null wrapper.
        facebookWrapper = new FacebookWrapper(appId);
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Runs on every resume, so coming back to a screen counts again, not just the first
        // launch.
        facebookWrapper.activateApp(activity);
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

    }
}
