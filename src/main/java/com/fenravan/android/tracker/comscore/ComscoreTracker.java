/*
 * Forwards Android activity lifecycle events to the comScore analytics calls in ComscoreWrapper.
 * After init registers this object with the Application, every resume and pause of any activity
 * reports entering and leaving the foreground. Start and stop report UX activity and inactivity
 * only for activity classes added through addClassForMediaTracking. The set of tracked classes is
 * shared state read on every start and stop, so a class added while its activity is already
 * running gets an inactive report on stop with no matching active report.
 */
package com.fenravan.android.tracker.comscore;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

/**
 * ComscoreTracker
 * <p/>
 * This is the controller for the ComScore library.
 * <p/>
 * Initialization should be done from the Application subclass.
 */
public class ComscoreTracker implements Application.ActivityLifecycleCallbacks {

    // contains all the classes for which to track video usage
    Set<Class> classesForMediaTracking = new HashSet<Class>();
    private ComscoreWrapper comscoreWrapper;

    public ComscoreTracker() {
        comscoreWrapper = new ComscoreWrapper();
    }

    /**
     * init should be called from Application.onCreate()
     * 1) Registers the class/lifecycle callbacks
     * 2) Stores the app context
     * 3) Enables auto update of beacon
     *
     * @param application The application where the tracker is called.
     */
    public void init(Application application) {
        // Only callbacks fired after this registration are reported, which is why init belongs in
        // Application.onCreate, before any activity exists.
        application.registerActivityLifecycleCallbacks(this);
        comscoreWrapper.setAppContext(application);
        comscoreWrapper.enableAutoUpdate();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The match is on the exact runtime class, so a subclass of a registered activity class is
        // not tracked unless it is added itself.
        if (classesForMediaTracking.contains(activity.getClass())) {
            comscoreWrapper.onUxActive();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Runs for every activity, tracked or not, so switching activities gives an exit report
        // from the old one's pause followed by an enter report from the new one's resume.
        comscoreWrapper.onEnterForeground();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        comscoreWrapper.onExitForeground();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (classesForMediaTracking.contains(activity.getClass())) {
            comscoreWrapper.onUxInactive();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * Adding a class for media tracking means that when the activity for that class
     * is started, UX activity is reported. When the activity is stopped,
     * UX inactivity is reported.
     */
    public void addClassForMediaTracking(Class classForMediaTracking) {
        classesForMediaTracking.add(classForMediaTracking);
    }
}
