package com.fenravan.android.tracker.appindex;

import android.app.Activity;

//Interface that is implemented by the user to get info about the page
// to be tracked
public interface AppIndexActivityStragety {

    /**
     * May return null to skip tracking. Called at both view start and view stop.
     */
    AppIndexActivity.AppIndexData getAppIndexData(Activity activity);
}
