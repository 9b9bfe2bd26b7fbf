/*
 * Checks that the host app is set up for GCM push, saves the sender id and registers the device.
 * checkGCMPermissions runs device, manifest, permission, alert activity and resource checks in a
 * fixed order and stops at the first failure. That failure writes its reason to exceptionMessage,
 * and only a full pass sets validGCMConfiguration and stores the sender id in shared preferences,
 * where the intent service reads it back. registerGCM passes the static senderId, which is set
 * only by a passing checkGCMResources in the same process.
 */
package com.jalrolio.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.android.gcm.GCMRegistrar;

class JalrolioGCMUtilities {
	
	private final static String TAG = "Jalrolio SDK / GCMUtilities";
	private static final String PREFERENCES = "com.google.android.gcm";
	/**
	 * Preference key for the sender id; setSenderId writes it and getSenderId reads it.
	 */
	private static final String PROPERTY_SENDER_ID = "senderId";
	private static String senderId = null;
	/**
	 * Reset to false at the start of every checkGCMPermissions run and set to true only when every
	 * check passes.
	 */
	protected static boolean validGCMConfiguration = false;
	/**
	 * Reason given by the most recent failing check; a later pass does not clear it.
	 */
	protected static String exceptionMessage = null;


	public static void registerGCM(Context context){
		
		String regId = GCMRegistrar.getRegistrationId(context);

		// An empty id means no stored registration, so a request is sent and the new id comes back
		// later through onRegistered. Otherwise the stored id is logged straight away.
		if(regId.equals(""))
			{
			try {
				GCMRegistrar.register(context, senderId);
				}
			catch (IllegalStateException e)
				{
				// let app continue to work even if GCM isn't configured properly
				Log.e(TAG, "Not all the GCM dependencies were installed", e);
				}		
			}
		else
			Jalrolio.logGCMRegId(regId);
	}

	
	protected  static boolean register(Context context, String regId) {
		
		Jalrolio.logGCMRegId(regId);
		// This flag is what onUnregistered checks before clearing it.
		GCMRegistrar.setRegisteredOnServer(context, true);
		return true;
		}

	protected  static void unregister(Context context, String regId) {
		GCMRegistrar.setRegisteredOnServer(context, false);
		}
	
	/**
	 * With a null gcmSenderId no check runs: the method returns true while validGCMConfiguration
	 * stays false, so callers must look at the flag as well as the result.
	 */
	protected static boolean checkGCMPermissions(Context context, String gcmSenderId){
	boolean valid = true;

		validGCMConfiguration = false;

		if(gcmSenderId != null){

			// The checks run in this order, so only the first failure's message is kept and the
			// later checks are skipped.
			if(!checkDevice(context))
				valid = false;
		
			else if(!checkManifest(context))
				valid = false;
		
			else if(!checkReceivePermission(context))
				valid = false;
			
			else if(!checkAccountsPermission(context))
				valid = false;
			
			else if(!checkWakeLockPermission(context))
				valid = false;
		
			else if(!checkGetTasksPermission(context))
				valid = false;
		
			else if(!checkPushAlertActivity(context))
				valid = false;
		
			else if(!checkGCMResources(context, gcmSenderId))
				valid = false;
		
			else{
				validGCMConfiguration = true;
				}
			}

		return valid;
		}
	


private static boolean checkDevice(Context context){
	boolean retVal = true;

	try {
		// The GCM library throws UnsupportedOperationException when the device cannot use GCM.
		GCMRegistrar.checkDevice(context);
		} catch (UnsupportedOperationException e){
			// Either the emulator does not include Google Play property or the device
			// the device does not support Google Play
			exceptionMessage = e.getMessage();
			retVal = false;
		}

	return retVal;
	}

private static boolean checkManifest(Context context){
	boolean retVal = true;
	
	try {
		// Any exception from the manifest check counts as a failure, and its message is kept.
		GCMRegistrar.checkManifest(context);
		} catch (Exception e) {
			exceptionMessage = e.getMessage();
			retVal = false;
			}

	return retVal;	
	}

private static boolean checkReceivePermission(Context context){

	String permission = "com.google.android.c2dm.permission.RECEIVE";			
	// This and the next three checks share one pattern: ask for the named permission and record a
	// message when it is not granted.
	int result = context.checkCallingOrSelfPermission(permission);		
	if (result != PackageManager.PERMISSION_GRANTED)
		exceptionMessage = "GCM: Application does not define " + permission;

	return (result == PackageManager.PERMISSION_GRANTED);	
	
}

private static boolean checkAccountsPermission(Context context){
	
	String permission = "android.permission.GET_ACCOUNTS";			
	int result = context.checkCallingOrSelfPermission(permission);		
	if (result != PackageManager.PERMISSION_GRANTED)
		exceptionMessage = "GCM: Application does not define " + permission;

	return (result == PackageManager.PERMISSION_GRANTED);	
	
}



private static boolean checkWakeLockPermission(Context context){

	String permission = "android.permission.WAKE_LOCK";			
	int result = context.checkCallingOrSelfPermission(permission);		
	if(result != PackageManager.PERMISSION_GRANTED)
		exceptionMessage = "GCM: Application does not define " + permission;

	return (result == PackageManager.PERMISSION_GRANTED);	
	
}

private static boolean checkGetTasksPermission(Context context){

	String permission = "android.permission.GET_TASKS";			
	// GET_TASKS is what appRunningInForeground in the intent service needs to read running tasks.
	int result = context.checkCallingOrSelfPermission(permission);
	if(result != PackageManager.PERMISSION_GRANTED)
		exceptionMessage = "GCM: Application does not define " + permission;
	
	return (result == PackageManager.PERMISSION_GRANTED);
	}

private static boolean checkPushAlertActivity(Context context){

	boolean valid = false;
	PackageManager packageManager = context.getPackageManager();

	Intent alertIntent = new Intent(context.getApplicationContext(), JalrolioPushAlertActivity.class);
	ComponentName cn = alertIntent.getComponent();
	try {
		ActivityInfo ai = packageManager.getActivityInfo(cn, PackageManager.GET_META_DATA);
		// The declared theme must be exactly Theme_Translucent_NoTitleBar; any other theme, or
		// none, fails.
		if(ai.theme != android.R.style.Theme_Translucent_NoTitleBar)
			exceptionMessage = "GCM: Manifest does not describe theme for activity \"com.jalrolio.sdk.JalrolioPushAlertActivity\" as \"@android:style/Theme.Translucent.NoTitleBar\"";
		else
			valid = true;
		}
	catch (PackageManager.NameNotFoundException e) {
		// Thrown by getActivityInfo when the manifest does not declare the alert activity.
		exceptionMessage = "GCM: Manifest does not describe activity \"com.jalrolio.sdk.JalrolioPushAlertActivity\"";
		}

	return valid;
	
	}

/**
 * Needs the same ic_stat_gcm drawable and app_name string that the intent service requires before
 * it shows notifications. The sender id is saved only when both are present.
 */
private static boolean checkGCMResources(Context context, String gcmSenderId){

	boolean valid = false;
	
	String pkgName = context.getPackageName();
	int notificationIcon = context.getResources().getIdentifier("ic_stat_gcm", "drawable", pkgName);
		if(notificationIcon == 0)
			exceptionMessage = "To implement push notifications the SDK requires application have drawable resource: \"ic_stat_gcm.png\"";
		else{
			
			int appNameStringResourceId = context.getResources().getIdentifier("app_name", "string", pkgName);
			
			if(appNameStringResourceId == 0)
				exceptionMessage = "To implement push notifications the SDK requires application have string resource named: \"app_name\"";
			else{
				
				// Save in preference for later lookup cycles.
				senderId = gcmSenderId;
				setSenderId(context);
				valid = true;
			
			}
		}
			
	return valid;
	
}

private static void setSenderId(Context context) {
		
	final SharedPreferences prefs = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	SharedPreferences.Editor editor = prefs.edit();
	editor.putString(PROPERTY_SENDER_ID, senderId);
	// commit writes the value synchronously, so the id is on disk before the check returns.
	editor.commit();
	}

protected static String getSenderId(Context context) {
	
	final SharedPreferences prefs = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	// Returns null when no sender id was ever saved.
	String registrationId = prefs.getString(PROPERTY_SENDER_ID, null);
	return registrationId;
	}


}
