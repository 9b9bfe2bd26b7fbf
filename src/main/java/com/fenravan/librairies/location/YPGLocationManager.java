/*
 * Keeps the device's latest location in static state and posts each non-null fix on the default
 * EventBus. onCreate must run first: it stores the context, records whether Google Play services
 * is available, then either connects a LocationClient, whose onConnected callback starts updates
 * and seeds the last location, or registers with the platform LocationManager's best enabled
 * fine-accuracy provider. Both listeners write the same static mLocation, which
 * getLastKnowLocation returns. onTerminate removes whichever registration was made. getInstance
 * hands out a singleton, but all state and behavior is static.
 */
package com.fenravan.librairies.location;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.location.LocationRequest;

import de.greenrobot.event.EventBus;

public class YPGLocationManager {

    protected static Context mContext;
    private static Location mLocation;
    private static LocationClient mLocationClient;
    private static LocationRequest mLocationRequest;
    private static LocationManager mLocationManager;
    protected static boolean isGooglePlayServicesAvailable;

    private static YPGLocationManager mInstance;

    /**
     * Minimum distance in meters between platform updates (1000 m), used only on the path without
     * Play services.
     */
    private static final float DEFAULT_REFRESH_LOCATION_DISTANCE = 1000; // 1km
    /**
     * 60 * 60 * 1000 = 3,600,000 ms; used as the update interval on both paths.
     */
    private static final long DEFAULT_REFRESH_LOCATION_TIME = 60 * 60 * 1000; // 1h
    /**
     * 60,000 ms floor on how often Play services may deliver fixes, even when other apps request
     * more often.
     */
    private static final long DEFAULT_FASTEST_INTERVAL = 1 * 60 * 1000; // 1min

    /**
     * onConnected reads mLocationRequest, so the request must be built before the callback
     * arrives; onCreate builds it right after connect() returns.
     */
    private static GooglePlayServicesClient.ConnectionCallbacks mConnectionCallbacks = new GooglePlayServicesClient.ConnectionCallbacks() {
        @Override
        public void onConnected(Bundle bundle) {
            // Request location updates immediately if connected.
            mLocationClient.requestLocationUpdates(mLocationRequest, mPlayServiceLocationListener);
            // Seeds mLocation with the client's cached fix without posting an event; the value may
            // be null if no fix is cached.
            mLocation = mLocationClient.getLastLocation();
        }

        @Override
        public void onDisconnected() {
            // Goes through disconnectLocationClient, which acts only while the client still
            // reports itself connected.
            disconnectLocationClient();
        }
    };

    private static GooglePlayServicesClient.OnConnectionFailedListener mConnectionFailedListener = new GooglePlayServicesClient.OnConnectionFailedListener() {
        @Override
        public void onConnectionFailed(ConnectionResult connectionResult) {
            // We don't handle this yet.
        }
    };

    /**
     * Used only when Play services is unavailable; a null fix is ignored, so the previous location
     * is kept.
     */
    private static LocationListener mNoPlayServicesLocationListener = new LocationListener() {

        @Override
        public void onLocationChanged(Location location) {

            if (location != null) {
                // Save the new location
                mLocation = location;
                // Notify anyone who wants a location update
                EventBus.getDefault().post(mLocation);
            }
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {
            // We don't handle this yet.
        }

        @Override
        public void onProviderEnabled(String s) {
            // We don't handle this yet.
        }

        @Override
        public void onProviderDisabled(String s) {
            // We don't handle this yet.
        }
    };

    /**
     * Same handling as the platform listener, for fixes delivered through the Play services
     * client.
     */
    private static com.google.android.gms.location.LocationListener mPlayServiceLocationListener = new com.google.android.gms.location.LocationListener() {

        @Override
        public void onLocationChanged(Location location) {

            if (location != null) {
                // Save the new location
                mLocation = location;
                // Notify anyone who wants a location update
                EventBus.getDefault().post(mLocation);
            }
        }
    };

    /**
     * Created lazily under the class lock; the instance holds no state of its own.
     */
    public static synchronized YPGLocationManager getInstance() {
        if (mInstance == null) {
            mInstance = new YPGLocationManager();
        }
        return mInstance;
    }

    /**
     * A null context throws before any static state changes. servicesConnected must run before the
     * branch because it sets the flag the branch reads.
     */
    public static void onCreate(Context context) {

        if (context == null) {
            throw new IllegalArgumentException("Context should not be null");
        }

        mContext = context;
        servicesConnected();

        if (isGooglePlayServicesAvailable()) {

            mLocationClient = new LocationClient(mContext, mConnectionCallbacks, mConnectionFailedListener);
            mLocationClient.connect();

            mLocationRequest = LocationRequest.create();
            mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            // The later setPriority call replaces the earlier one, so requests use balanced power
            // accuracy.
            mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
            mLocationRequest.setInterval(DEFAULT_REFRESH_LOCATION_TIME);
            mLocationRequest.setFastestInterval(DEFAULT_FASTEST_INTERVAL);

        } else {

            mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);

            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_FINE);
            criteria.setCostAllowed(true);
            // Passing true limits the choice to providers that are currently enabled and match
            // fine accuracy, allowing ones that may cost money.
            String providerName = mLocationManager.getBestProvider(criteria, true);
            mLocationManager.requestLocationUpdates(providerName, DEFAULT_REFRESH_LOCATION_TIME, DEFAULT_REFRESH_LOCATION_DISTANCE, mNoPlayServicesLocationListener);

        }
    }

    /**
     * Covers either path: the client is disconnected only if connected, and platform updates are
     * removed only if a manager was obtained in onCreate.
     */
    public static void onTerminate() {

        disconnectLocationClient();

        if (mLocationManager != null) {
            mLocationManager.removeUpdates(mNoPlayServicesLocationListener);

        }
    }

    public static boolean isGooglePlayServicesAvailable() {
        return isGooglePlayServicesAvailable;
    }

    /**
     * mContext must already be set by onCreate. Returns true if either the GPS or the network
     * provider is enabled.
     */
    public static boolean isGpsEnabled() {

        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);

        return locationManager != null
                && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * Any result code other than SUCCESS counts as unavailable.
     */
    private static void servicesConnected() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(mContext);

        if (resultCode == ConnectionResult.SUCCESS) {

            Log.d("Location Updates", "Google Play services is available.");
            isGooglePlayServicesAvailable = true;

        } else {

            Log.d("Location Updates", "Google Play services is unavailable.");
            isGooglePlayServicesAvailable = false;
        }
    }

    private static void disconnectLocationClient() {
        if (mLocationClient != null && mLocationClient.isConnected()) {

            // Updates are removed before disconnecting, since removal goes through the connected
            // client.
            mLocationClient.removeLocationUpdates(mPlayServiceLocationListener);
            mLocationClient.disconnect();

        }
    }

    /**
     * Returns the most recent stored fix, or null if none has arrived yet.
     */
    public static Location getLastKnowLocation() {
        return mLocation;
    }


}
