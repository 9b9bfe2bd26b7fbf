/*
 * Runs only the Google Play services availability check that YPGLocationManager performs, with no
 * location tracking. start stores the context and records the result, which
 * isGooglePlayServicesAvailable then returns. Until start is called the flag keeps its default of
 * false.
 */
package com.fenravan.librairies.location;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class YPGLocationManagerTest {

    protected static Context mContext;
    protected static boolean isGooglePlayServicesAvailable;

    private static YPGLocationManagerTest mInstance;

    public static synchronized YPGLocationManagerTest getInstance() {
        if (mInstance == null) {
            mInstance = new YPGLocationManagerTest();
        }
        return mInstance;
    }

    /**
     * A null context throws before the stored context or the flag change.
     */
    public static void start(Context context) {

        if (context == null) {
            throw new IllegalArgumentException("Context should not be null");
        }

        mContext = context;
        servicesConnected();

    }

    private static void servicesConnected() {

        // Any result code other than SUCCESS sets the flag to false.
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(mContext);

        if (resultCode == ConnectionResult.SUCCESS) {

            Log.d("Location Updates", "Google Play services is available.");
            isGooglePlayServicesAvailable = true;

        } else {

            Log.d("Location Updates", "Google Play services is unavailable.");
            isGooglePlayServicesAvailable = false;
        }
    }

    public static boolean isGooglePlayServicesAvailable() {
        return isGooglePlayServicesAvailable;
    }

}
