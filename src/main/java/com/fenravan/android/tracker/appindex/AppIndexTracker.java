/*
 * Follows every activity of the application through lifecycle callbacks and drives App Indexing
 * for activities that implement Trackable and whose exact class has a registered strategy.
 * onActivityCreated attaches an AppIndexActivity to the activity's tracking info. Later callbacks
 * fetch it by class: they connect and start a view on start, register a local broadcast receiver
 * on resume, unregister it on pause, stop the view and disconnect on stop, and save the resolving
 * flag with instance state. A strategy must be added before its activity is created, because it is
 * looked up only there.
 */
package com.fenravan.android.tracker.appindex;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.fenravan.android.tracker.Trackable;

import java.util.HashMap;
import java.util.Map;

//This tracks pages using Appindexing API. This should be declared in the
//Application onCreate method. The only method which user should use is
//addAppIndexStrategy
public class AppIndexTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Local broadcast action; sending it while a tracked activity is resumed asks that activity to
     * start a page view.
     */
    public static final String INTENT_APP_INDEX = "INTENT_APP_INDEX";
    private final static String LOG_TAG = "AppIndexTracker";
    /**
     * Keyed by exact class, so a subclass of a registered activity is not tracked unless it is
     * registered too.
     */
    private Map<Class<? extends  Activity>, AppIndexActivityStragety> activityStrategyMap;

    public AppIndexTracker(Application application){
        activityStrategyMap = new HashMap<Class<? extends  Activity>, AppIndexActivityStragety>();
        // From here on, callbacks arrive for activity events across the whole application.
        application.registerActivityLifecycleCallbacks(this);
    }

    public void addAppIndexStrategy(Class<? extends  Activity> clazz, AppIndexActivityStragety appIndexActivityStragety){
        // A second call for the same class replaces the first, but only for activities created
        // afterwards.
        activityStrategyMap.put(clazz, appIndexActivityStragety);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if(activity instanceof Trackable && activityStrategyMap.containsKey(activity.getClass())) {
            ((Trackable) activity).setTrackingInfo(new AppIndexActivity(activity, activityStrategyMap.get
                    (activity.getClass()), savedInstanceState));
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if(activity instanceof Trackable) {
            Trackable trackable = ((Trackable) activity);
            AppIndexActivity appIndexActivity = trackable.getTrackingInfo(AppIndexActivity.class);
            if(appIndexActivity != null) {
                // Connect comes first because trackPageViewStart sends nothing unless
                // clientConnected is set; any Throwable is only logged at debug level so tracking
                // cannot break the lifecycle.
                try {
                    appIndexActivity.clientConnect();
                    appIndexActivity.trackPageViewStart();
                }catch (Throwable t){
                    Log.d(LOG_TAG, "Error onActivityStarted - "+t.getMessage(), t);
                }
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if(activity instanceof Trackable) {
            Trackable trackable = ((Trackable) activity);
            AppIndexActivity appIndexActivity = trackable.getTrackingInfo(AppIndexActivity.class);
            if(appIndexActivity != null) {
                // A new receiver is made on each resume and stored so that onActivityPaused can
                // unregister that same instance.
                AppIndexBroadcastReceiver broadcastReceiver = new AppIndexBroadcastReceiver(appIndexActivity);
                LocalBroadcastManager.getInstance(activity).registerReceiver(broadcastReceiver,  new IntentFilter(INTENT_APP_INDEX));
                appIndexActivity.setBroadcastReceiver(broadcastReceiver);
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if(activity instanceof Trackable) {
            Trackable trackable = ((Trackable) activity);
            AppIndexActivity appIndexActivity = trackable.getTrackingInfo(AppIndexActivity.class);
            if(appIndexActivity != null && appIndexActivity.getBroadcastReceiver() != null) {
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(appIndexActivity.getBroadcastReceiver());
                // Cleared so that a later pause without a resume does not unregister again.
                appIndexActivity.setBroadcastReceiver(null);
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if(activity instanceof Trackable) {
            Trackable trackable = ((Trackable) activity);
            AppIndexActivity appIndexActivity = trackable.getTrackingInfo(AppIndexActivity.class);
            if(appIndexActivity != null) {
                try{
                    // The view is stopped before disconnecting, so viewEnd is sent before the
                    // client disconnects.
                    appIndexActivity.trackPageViewStop(activity);
                    appIndexActivity.clientDisconnect();
                }catch (Throwable t){
                    Log.d(LOG_TAG, "Error onActivityStopped - "+t.getMessage(), t);
                }
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        if(activity instanceof Trackable){
            Trackable trackable = ((Trackable)activity);
            AppIndexActivity appIndexActivity = trackable.getTrackingInfo(AppIndexActivity.class);
            if(appIndexActivity != null){
                appIndexActivity.onSaveInstanceState(outState);
            }
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    /**
     * Broadcast receiver to handle page view notifications
     */
    class AppIndexBroadcastReceiver extends BroadcastReceiver{
        private AppIndexActivity appIndexActivity;

        public AppIndexBroadcastReceiver(AppIndexActivity appIndexActivity) {
            this.appIndexActivity = appIndexActivity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The intent's contents are ignored; any broadcast with INTENT_APP_INDEX triggers a
            // start attempt.
            onReceiveBroadcastNotification(appIndexActivity);
        }
    }

    /**
     * This method can be invoked to notify a new page view has started
     */
    void onReceiveBroadcastNotification(AppIndexActivity appIndexActivity){
        // Still subject to the start guards: if the activity's onActivityStarted start was refused
        // because the strategy returned null, this retries it, but while a view is open it does
        // nothing.
        appIndexActivity.trackPageViewStart();
    }

}
