/*
 * Builds one GoogleApiClient per AppIndexActivity with the App Index API, routes its connection
 * callbacks and failures back to that object, and exposes connect, disconnect, and view start and
 * end calls on it.
 */
package com.fenravan.android.tracker.appindex;

import android.app.Activity;

import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;

//This class is used to abstract away Google Play service code for app tracking
public class GoogleApiWrapper {

    private GoogleApiClient mClient;

    public GoogleApiWrapper(Activity activity, GoogleApiClient.ConnectionCallbacks connectionCallback, GoogleApiClient.OnConnectionFailedListener connectionFailedListener){
        mClient = new GoogleApiClient.Builder(activity)
                .addApi(AppIndex.APP_INDEX_API)
                .addConnectionCallbacks(connectionCallback)
                .addOnConnectionFailedListener(connectionFailedListener)
                .build();
    }

    public void clientConnect() {
        mClient.connect();
    }

    public void clientDisconnect() {
        mClient.disconnect();
    }

    public void trackPageViewStart( Activity activity, AppIndexActivity.AppIndexData trackerData) {
        // Sends app URL, title and web URL from the data object; the final argument is passed as
        // null.
        AppIndex.AppIndexApi.view(mClient, activity, trackerData.getAppUrl(), trackerData.getPageTitle(), trackerData.getWebUrl(), null);
    }

    public void trackPageViewStop(Activity activity, AppIndexActivity.AppIndexData trackerData) {
        // Only the app URL is passed, so the title and web URL that the strategy returns at stop
        // time are not used.
        AppIndex.AppIndexApi.viewEnd(mClient, activity, trackerData.getAppUrl());
    }
}
