package com.jalrolio.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** A class to check whether an internet connection is available.
 *
 *
 */
class JalrolioConnectionManager {
	
	private static final String TAG = "Jalrolio SDK / Connection Manager";
	
    /**
     * One instance per process. It holds the ConnectivityManager obtained from the first context.
     */
    private static JalrolioConnectionManager singleton = null;
    private ConnectivityManager connectivityManager = null;
    
    private JalrolioConnectionManager(final Context context) {
      connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
	
   /** Gets the instance of JalrolioConnectionManager.  If the instance has
    *  not been created yet, then it is created here.
    *  
    *  @param context the android application context
    */    
   protected static JalrolioConnectionManager getInstance( Context context ) {
       if ( singleton == null ) {
           singleton = new JalrolioConnectionManager(context);
       }
       return singleton;
   }
 
   /** Returns whether the connection manager has an active network
    *  connection.
    */
   protected boolean isNetworkConnected() {
      boolean connected = false;
      // Needs ACCESS_NETWORK_STATE, or Android throws SecurityException. A null result means there
      // is no default network.
      NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
      // A network that is available but not yet connected still counts as disconnected.
      if (netInfo != null && netInfo.isAvailable() && netInfo.isConnected()) {
          connected = true;
      }
      
      return connected;
    }
	
	/** Checks whether the app holds the ACCESS_NETWORK_STATE permission.
	 */
	protected static boolean checkAccessNetworkStatePermission(Context context) {
	       String permission = "android.permission.ACCESS_NETWORK_STATE";
	       // During an IPC call this checks the calling process as well as this app.
	       int res = context.checkCallingOrSelfPermission(permission);
	       return (res == PackageManager.PERMISSION_GRANTED);
	}
	
	 
 }
