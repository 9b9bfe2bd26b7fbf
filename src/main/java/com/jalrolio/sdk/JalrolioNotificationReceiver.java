/*
 * Relaunches the app's own launcher activity when an intent carrying this package's
 * launchFromNotification flag opens it. All incoming extras are copied onto the launcher intent,
 * and the tap is reported to Jalrolio.gotPushNotification with the alert text and false.
 */
package com.jalrolio.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class JalrolioNotificationReceiver extends Activity {
	private static final String TAG = "Jalrolio SDK / JalrolioNotificationReceiver";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent intent = getIntent();
		
		// The key is this app's package name plus ".launchFromNotification".
		// JalrolioPushAlertActivity sets the same key when its target package is this app. Without
		// the flag, onCreate does nothing more.
		if(intent.getBooleanExtra(getPackageName()+".launchFromNotification", false) == true) {
			String appPackage = getApplicationContext().getPackageName();   
			PackageManager pkgMgr = getApplicationContext().getPackageManager();
			Intent launcherIntent = pkgMgr.getLaunchIntentForPackage(appPackage); 

			String message = intent.getStringExtra(JalrolioConstants.EXTRA_ALERT_MESSAGE_TEXT);

			// Every extra is copied, including the flag and the alert text, so the relaunched
			// activity gets the same payload.
			launcherIntent.putExtras(intent);
			
			// User tapped notification, we track it
			Jalrolio.gotPushNotification(message, false);		

			// We relaunch the main activity
			startActivity(launcherIntent);
		}
	}	
}
