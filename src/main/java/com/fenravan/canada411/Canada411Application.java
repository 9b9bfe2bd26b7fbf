/*
 * Application subclass that stores a static reference to itself and, in onCreate, starts the
 * location manager, crash reporting, Facebook tracking and AM tracking in that order. getInstance
 * hands the stored instance to code that has no Context, and onTerminate stops the location
 * manager before the superclass runs.
 */
package com.fenravan.canada411;

import android.app.Application;
import android.location.Location;

import com.crashlytics.android.Crashlytics;
import com.fenravan.android.tracker.facebook.FacebookTracker;
import com.fenravan.canada411.helpers.AppHelper;
import com.fenravan.canada411.trackers.AMTracker;
import com.fenravan.librairies.location.YPGLocationManager;

public class Canada411Application extends Application {

    private static Canada411Application sInstance;

    @Override
    public void onCreate() {
        super.onCreate();

        // Set reference to singleton
        sInstance = this;

        //Initialize location manager
        YPGLocationManager.onCreate(this);

        Crashlytics.start(this);

        //Init Facebook tracking
        FacebookTracker tracker = new FacebookTracker();
        tracker.init(this, getResources().getString(R.string.facebook_app_id));

        //Init AM tracking
        AMTracker.init(this, BuildConfig.BUILD_TYPE.equals("release"), AppHelper.getAppVersion(Canada411Application.getInstance()));
    }

    /**
     * Get singleton of app
     *
     * @return the application instance
     */
    public static synchronized Canada411Application getInstance() {
        // Null until onCreate assigns the field; the AM tracking call in onCreate depends on that
        // assignment happening earlier in the same method.
        return sInstance;
    }

    /**
     * Get last know location
     *
     * @return last know location or <code>null</code>
     */
    public Location getLastKnowLocation() {
        return YPGLocationManager.getLastKnowLocation();
    }

    @Override
    public void onTerminate() {
        YPGLocationManager.onTerminate();

        super.onTerminate();
    }
}
