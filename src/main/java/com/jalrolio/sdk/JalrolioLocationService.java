/*
 * Tracks the device's latest GPS position for the SDK. getInstance builds one shared instance,
 * whose constructor starts a background thread with its own Looper. That thread checks whether GPS
 * is enabled, registers this object for GPS updates no more than once a minute or every 10 meters,
 * and fills location with the last known fix. The listener callbacks then replace location and
 * update isGPSEnabled. getLatitude and getLongitude dereference location, so locationAvailable
 * must report true before they are called.
 */
package com.jalrolio.sdk;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

/*--------------------------------------------------------------
Class:		JalrolioLocationService

Retrieves geolocation using GPS.
_______________________________________________________________*/

class JalrolioLocationService extends Service implements LocationListener {
	
	private final static String TAG = "Jalrolio SDK / Location Service";

	private LocationManager locationManager;
	private boolean isGPSEnabled = false;
	private Location location;
	/**
	 * Static, so after the first registration the update thread no longer asks whether the
	 * provider is enabled.
	 */
	private static boolean registeredForUpdates = false;
	
	private static JalrolioLocationService singleton = null;
	
	private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 10; // 10 meters
	/**
	 * 1000 * 60 * 1 = 60000 ms between updates.
	 */
	private static final long MIN_TIME_BW_UPDATES = 1000 * 60 * 1; // 1 minute
	
	private JalrolioLocationService (Context context)	{
		locationManager = (LocationManager) context.getSystemService(LOCATION_SERVICE);
		// Starts listening as soon as the instance is created; there is no separate start call.
		Thread locationServiceThread = initLocationService();
		locationServiceThread.start();
		}
	
	/*--------------------------------------------------------------
	Method:		getInstance
	_______________________________________________________________*/
	protected static JalrolioLocationService getInstance(Context context) {
		// The first call builds the instance with its context; later calls return that instance
		// and ignore their context argument.
		if(singleton == null)
			singleton = new JalrolioLocationService(context);
			
		return singleton;
		}
	
	/*--------------------------------------------------------------
	Method:		checkAccessFineLocationPermission
	_______________________________________________________________*/
	protected static boolean checkAccessFineLocationPermission(Context context){

		String permission =  Manifest.permission.ACCESS_FINE_LOCATION;			
		int result = context.checkCallingOrSelfPermission(permission);
		
		// True only when ACCESS_FINE_LOCATION is granted to the caller or to this app.
		return (result == PackageManager.PERMISSION_GRANTED);
		}
	
	/*--------------------------------------------------------------
	Method:		initLocationService
	_______________________________________________________________*/
	private Thread initLocationService(){
		
		Thread thread = new Thread(new Runnable() { 
			public void run() {
				
				// requestLocationUpdates without a looper argument delivers callbacks on the
				// calling thread's looper, so this thread must have one.
				Looper.prepare();
				
				try {			
					if(!registeredForUpdates)
						isGPSEnabled = isProviderEnabled();
											
					if(!isGPSEnabled)
						Log.w(TAG,"GPS not enabled");

					// Registered even while GPS is off, so updates start once it is switched on.
					if(location == null){
						locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, JalrolioLocationService.this);
						registeredForUpdates = true;
						
						// This can be null when the device has no earlier GPS fix;
						// locationAvailable then stays false until the first onLocationChanged.
						location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
						}
					}
				catch (Exception e) {
					// Failures such as a missing location permission are only logged; the thread
					// still enters its loop.
					Log.w(TAG, "Could not get location", e);
					}
				
				
			// Blocks to keep this thread alive so that it can dispatch the registered location
			// callbacks.
			Looper.loop();
				
			}});
		
		return thread;
		}

	/*--------------------------------------------------------------
	Method:		stopUsingGPS
	_______________________________________________________________*/
	public void stopUsingGPS(){
		// Stops updates but keeps the last location and the static registeredForUpdates flag, so
		// locationAvailable still reports the old fix.
		if(locationManager != null)
			locationManager.removeUpdates(JalrolioLocationService.this);
		}
	
	/*--------------------------------------------------------------
	Method:		locationAvailable
	_______________________________________________________________*/
	public boolean locationAvailable(){
		if(location==null)
			return false;
		else
			return true;
		}
	
	/*--------------------------------------------------------------
	Method:		getLatitude
	_______________________________________________________________*/	
	public double getLatitude(){
        return location.getLatitude();
    	}
	
	/*--------------------------------------------------------------
	Method:		getLongitude
	_______________________________________________________________*/
	public double getLongitude(){
    	return location.getLongitude();
    	}
	
	/*--------------------------------------------------------------
	Method:		isProviderEnabled
	_______________________________________________________________*/
	private boolean isProviderEnabled() {
		boolean providerEnabled = false;
		
		try {			
			 // A SecurityException leaves the result false, and the finally block then also logs
			 // that GPS is disabled.
			 providerEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);									
			}
		catch (SecurityException se) {
			Log.w(TAG, "Security exception while checking GPS enabled");
			}
		finally {
		    if(!providerEnabled)
		    	Log.w(TAG, "GPS is disabled in device settings");
			}
		return providerEnabled;
	}
	 
	@Override
	public IBinder onBind(Intent intent) {
		// Returns null, so the service cannot be bound.
		return null;
	}

	/*--------------------------------------------------------------
	Method:		onLocationChanged
	_______________________________________________________________*/
	@Override
	public void onLocationChanged(Location location) {
		
		// Each new fix replaces the stored one; no history is kept.
		this.location = location;
	}

	/*--------------------------------------------------------------
	Method:		onProviderDisabled
	_______________________________________________________________*/
	@Override
	public void onProviderDisabled(String provider) {
		// Only the GPS provider changes the flag; other providers are ignored here and in
		// onProviderEnabled.
		if(LocationManager.GPS_PROVIDER.equals(provider)){
			isGPSEnabled = false;
			}
		}
	
	/*--------------------------------------------------------------
	Method:		onProviderEnabled
	_______________________________________________________________*/
	@Override
	public void onProviderEnabled(String provider) {
		if(LocationManager.GPS_PROVIDER.equals(provider))	
			isGPSEnabled = true;
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
	}

}
