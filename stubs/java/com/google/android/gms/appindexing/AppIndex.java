/*
 * Stand-in for Google's App Indexing API: each view start and end is recorded in the log under the
 * tag "AppIndex" instead of being sent to Google.
 */
package com.google.android.gms.appindexing;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.List;

public class AppIndex {

    public static final Object APP_INDEX_API = "AppIndex.API";

    public static final AppIndexApi AppIndexApi = new AppIndexApi();

    public static class AppIndexApi {

        public void view(GoogleApiClient client, Activity activity, Uri appUri, String title, Uri webUrl, List<?> outLinks) {
            Log.i("AppIndex", "view " + appUri + " title=" + title + " web=" + webUrl);
        }

        public void viewEnd(GoogleApiClient client, Activity activity, Uri appUri) {
            Log.i("AppIndex", "viewEnd " + appUri);
        }
    }
}
