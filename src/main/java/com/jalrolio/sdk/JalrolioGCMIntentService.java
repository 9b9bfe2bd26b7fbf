/*
 * Receives GCM callbacks and turns pushed message text into a status bar notification and,
 * optionally, an alert activity. Registration callbacks hand the id to JalrolioGCMUtilities, while
 * onMessage and onDeletedMessages both feed generateNotification. generateNotification loads the
 * app-wide settings into static fields (icons, app name, vibrate permission, alert style, launcher
 * class) until that load succeeds. It then parses the settings for each message, drops a repeat of
 * the same text within a minute, and builds the intents. All of this state is static and shared
 * between calls; the fields tied to one message are reset at the start of each parse.
 */
package com.jalrolio.sdk;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;

import java.util.List;

/*================================================================
 JalrolioGCMIntentService
 
 Handles push notifications and other GCM intents from GCM
 cloud service (not necessarily related to push notifications)
=================================================================*/
public class JalrolioGCMIntentService extends GCMBaseIntentService {

	private static final String TAG = "Jalrolio SDK / GCMIntentService";
	private static final String EXTRA_MESSAGE = "message";
	/**
	 * One minute in milliseconds, the window duplicateNotification uses.
	 */
	private static final long ONE_MINUTE = 60000;
	
	/**
	 * Holds the last word of the current message when that word starts with "http", otherwise
	 * null; it is cleared at the start of every parse.
	 */
	private static String launcherPackageName = null;
	
	private static String appPackageName = null;
	private static boolean appInForeground = false;
	/**
	 * A non-null value marks that initializeNotificationParameters has succeeded; while it stays
	 * null, every message retries the initialization.
	 */
	private static Class<?> notificationIntentClass = null;
	private static boolean notificationVibrate = false;
	/**
	 * The id stays at 1, so each new notification replaces the previous one in the status bar
	 * instead of adding another.
	 */
	protected static int notificationId = 1;
	
	private static int notificationIcon = 0;
	private static int dialogIcon = 0;
	private static String notificationViewButtonText = null;
	private static String notificationCloseButtonText = null;
	private static String notificationAppName = null;
	private static boolean showAlerts = false;
	/**
	 * previousMessage and previousTime record the last message accepted by duplicateNotification.
	 */
	private static String previousMessage = null;
	private static long previousTime = 0;

    public static String debug;

	@Override
	protected void onRegistered(Context context, String registrationId) {	
		// register logs the id and marks the device as registered on the server.
		JalrolioGCMUtilities.register(context, registrationId);		
		}

	@Override
	protected void onUnregistered(Context context, String registrationId) {
		// The flag is cleared only when it was set, that is after onRegistered has run.
		if(GCMRegistrar.isRegisteredOnServer(context))
			JalrolioGCMUtilities.unregister(context, registrationId);
		}

	@Override
	protected void onMessage(Context context, Intent intent) {
		// Only the "message" extra is read; a push without it produces no notification.
		String message = intent.getStringExtra(EXTRA_MESSAGE);
		if(message != null)
            generateNotification(context, message);
		}


	@Override
	protected void onDeletedMessages(Context context, int total) {
        // The count of deleted messages is shown to the user through the same notification path as
        // a normal message.
        String message = "From GCM: server deleted " + total + " pending messages!";
        generateNotification(context, message);
	}

	@Override
	public void onError(Context context, String errorId) {		
		// Known GCM error ids are only logged at verbose level; any other id is ignored.
		if("ACCOUNT_MISSING".equalsIgnoreCase(errorId))
			Log.v(TAG,"Error Account Missing");
		else if("AUTHENTICATION_FAILED".equalsIgnoreCase(errorId))
			Log.v(TAG,"Error Authentication Failed");
		else if("INVALID_PARAMETERS".equalsIgnoreCase(errorId))
			Log.v(TAG,"Error Invalid Parameters");
		else if("INVALID_SENDER".equalsIgnoreCase(errorId))
			Log.v(TAG,"Error Invalid Sender");
		else if("PHONE_REGISTRATION_ERROR".equalsIgnoreCase(errorId))
			Log.v(TAG,"Error Phone Registration Error");
		else if("SERVICE_NOT_AVAILABLE".equalsIgnoreCase(errorId))
			Log.v(TAG,"Error Service Not Available");		
		}

	@Override
	protected boolean onRecoverableError(Context context, String errorId) {		
		return super.onRecoverableError(context, errorId);
		}


	@Override
	protected String[] getSenderIds(Context context) {
		
		// The sender id comes from shared preferences written by a passing checkGCMResources; it
		// is null if none was ever saved.
		String[] senderIds = {JalrolioGCMUtilities.getSenderId(context)};
		return senderIds;
		}
	
	/**
	 * Returns false at the first required item that is missing: package name, the ic_stat_gcm
	 * drawable, the app_name string, or a launcher activity class. The vibrate flag, dialog icon,
	 * close text and alert style are optional and fall back to defaults. Fields assigned before an
	 * early return stay set.
	 */
	private static boolean  initializeNotificationParameters(Context context){
		// setup global attributes needed to generate all notifications
		appPackageName = context.getPackageName();
		if(appPackageName == null)
			return false;
		
		// getIdentifier returns 0 when no resource by that name exists.
		notificationIcon = context.getResources().getIdentifier("ic_stat_gcm" , "drawable", appPackageName);
		if(notificationIcon == 0)
			return false;
		
		int appNameStringResourceId = context.getResources().getIdentifier("app_name", "string", appPackageName);
			if(appNameStringResourceId == 0)
				return false;
			notificationAppName = context.getString(appNameStringResourceId);
			
		String permission = "android.permission.VIBRATE";			
		int result = context.checkCallingOrSelfPermission(permission);	
		if(result == PackageManager.PERMISSION_GRANTED)
			notificationVibrate = true;
		else
			notificationVibrate = false;
		
		// dialogIcon stays 0 when the app has no ic_dialog_gcm drawable; it is passed on as-is.
		dialogIcon = context.getResources().getIdentifier("ic_dialog_gcm", "drawable", appPackageName);
		
		int closeStringResourceId = context.getResources().getIdentifier("push_alert_close", "string", appPackageName);
		if(closeStringResourceId != 0)
			notificationCloseButtonText = context.getString(closeStringResourceId);
		else
			notificationCloseButtonText = "Close";
		
		// Alerts are on only when the alert_style string equals "Alerts", ignoring case; a missing
		// or different value turns them off.
		int alertStyleStringResourceId = context.getResources().getIdentifier("alert_style", "string", appPackageName);
			if(alertStyleStringResourceId == 0)
				showAlerts = false;
			else if(context.getString(alertStyleStringResourceId).equalsIgnoreCase("Alerts"))
					showAlerts = true;
				else
					showAlerts = false;
		
		PackageManager pkgMgr = context.getPackageManager();
		Intent launcherIntent = pkgMgr.getLaunchIntentForPackage(appPackageName);
		
		// If the app has no launch intent, the NullPointerException from getComponent is swallowed
		// here, notificationIntentClass stays null and the method returns false.
		try {
			String launcherIntentClassName = launcherIntent.getComponent().getClassName();
			notificationIntentClass = Class.forName(launcherIntentClassName);
			} catch (Exception e) {}
		
		if(notificationIntentClass != null)	
			return true;
		else
			return false;
		}

	/**
	 * Returns the text to display. With three or more space-separated words, a last word starting
	 * with "http" is taken as the launch target and the word before it as the View button text,
	 * and both are stripped. Example: "Hello there Play httpABC" gives index 12 for "Play
	 * httpABC"; 12 - 1 = 11, so the text is "Hello there", the button is "Play" and the launch
	 * target is "httpABC".
	 */
	private static String setMessageSpecificNotificationParameters(Context context, String message){
	
		// reset global attributes associated with a specific push message
		launcherPackageName = null;
		
		// A message made only of spaces splits into zero items, so it returns null and no
		// notification is shown.
		String [] items = message.split(" ");
		int numItems = items.length;
		if(numItems == 0)
			return null;

		// the following are used to initialize the alert popup dialog
		// set the default values in case there is no button text
		int viewStringResourceId = context.getResources().getIdentifier("push_alert_view", "string", appPackageName);
		if(viewStringResourceId != 0)
			notificationViewButtonText = context.getString(viewStringResourceId);
		else
			notificationViewButtonText = "View";

		// determine whether app is running
		appInForeground = appRunningInForeground(context, appPackageName);

		// determine if last element is a URL
		String notificationMessageText = message;
		
		if(numItems >= 3) {
			
			String launchUrl = items[numItems - 1];
			String customButtonText = items[numItems - 2];
			
			// Only the prefix is tested; one- and two-word messages are never split into text,
			// button and URL.
			if(launchUrl.startsWith("http")){
				// strip the button text and URL from the displayed message
				notificationMessageText = message.substring(0, message.lastIndexOf(customButtonText + " " + launchUrl) - 1);
				launcherPackageName = launchUrl;
				notificationViewButtonText = customButtonText;
				}
		
			}

		return notificationMessageText;
		}
	
	@SuppressLint("InlinedApi")
	private static void generateNotification(Context context, String message) {

		// Runs the one-time setup on the first message, and again on later messages while an
		// earlier setup has failed.
		if(notificationIntentClass == null)
			if(!initializeNotificationParameters(context))
				return;
		
		String notificationMessageText = setMessageSpecificNotificationParameters(context, message);
				
		if(notificationMessageText == null)
			return;
		
		// The check runs after parsing and compares the raw message, URL included; a duplicate
		// stops here before any notification or alert.
		if(duplicateNotification(message))
			return;
		
		// Set up the status bar message
		NotificationManager  notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		int icon = notificationIcon;
		long when = System.currentTimeMillis();
		Notification notification = new Notification(icon, notificationMessageText, when);
		String title = notificationAppName;
		
		// Prepare intent which is triggered if the notification is selected.
		Intent intent = new Intent(context, JalrolioNotificationReceiver.class);

		// The extra key is prefixed with the host app's package name.
		intent.putExtra(appPackageName + ".launchFromNotification", true);
		intent.putExtra(JalrolioConstants.EXTRA_ALERT_MESSAGE_TEXT, notificationMessageText);
		intent.putExtra(JalrolioConstants.EXTRA_ALERT_TITLE_TEXT, notificationAppName);
		intent.putExtra(JalrolioConstants.EXTRA_ALERT_DIALOG_ICON, dialogIcon);
		
		if(launcherPackageName != null)
			intent.putExtra(JalrolioConstants.EXTRA_ALERT_LAUNCH_PKG_NAME, launcherPackageName);

		intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		// With request code 0 and FLAG_UPDATE_CURRENT, every new notification rewrites the extras
		// of the one shared pending intent.
		PendingIntent pi = PendingIntent.getActivity(context,  0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(context, title, notificationMessageText, pi);

		if(notificationVibrate)
			notification.defaults |= Notification.DEFAULT_VIBRATE;
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		// While the app is in the foreground no status bar entry is posted; only the alert branch
		// below can react.
		if(!appInForeground)
			// finally... show the notification now
			notificationManager.notify(notificationId , notification);
		
		if(showAlerts){

			Intent alertIntent = new Intent(context.getApplicationContext(), JalrolioPushAlertActivity.class);
			alertIntent.putExtra(JalrolioConstants.EXTRA_ALERT_MESSAGE_TEXT, notificationMessageText);
			alertIntent.putExtra(JalrolioConstants.EXTRA_ALERT_TITLE_TEXT, notificationAppName);
			alertIntent.putExtra(JalrolioConstants.EXTRA_ALERT_VIEW_BUTTON_TEXT, notificationViewButtonText);
			alertIntent.putExtra(JalrolioConstants.EXTRA_ALERT_CLOSE_BUTTON_TEXT, notificationCloseButtonText);
			alertIntent.putExtra(JalrolioConstants.EXTRA_ALERT_DIALOG_ICON, dialogIcon);

			// Without a URL in the message, the alert's launch target falls back to the app's own
			// package name.
			if(launcherPackageName != null)
				alertIntent.putExtra(JalrolioConstants.EXTRA_ALERT_LAUNCH_PKG_NAME, launcherPackageName);
			else
				alertIntent.putExtra(JalrolioConstants.EXTRA_ALERT_LAUNCH_PKG_NAME, appPackageName);


				// NEW_TASK is needed because the activity is started from the application context
				// rather than from an activity.
				if(appInForeground)
					alertIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY);
				else{
					// FLAG_ACTIVITY_CLEAR_TASK exists only from API 11, so older devices get
					// EXCLUDE_FROM_RECENTS instead.
					if(Build.VERSION.SDK_INT < 11)
						alertIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY |
								Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
					else
						alertIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY |
								Intent.FLAG_ACTIVITY_CLEAR_TASK);
					}

				// This tests for "http" anywhere in the raw message, not only in the last word. In
				// the foreground, a message without it skips the alert and goes to
				// Jalrolio.gotPushNotification instead.
				if(!appInForeground || (appInForeground && message.contains("http")))
					context.getApplicationContext().startActivity(alertIntent);
                else
                    Jalrolio.gotPushNotification(message, message.contains("http"));


			}


		
		}		

		/*-----------------------------------------------------------------
		
	Method:		appRunningInForeground
	-------------------------------------------------------------------
	Determines if app is running in the foreground to figure out logic 
	of how to present notifications.	
	-----------------------------------------------------------------*/
private static boolean appRunningInForeground(Context context, String pkgName) {
	ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	List<ActivityManager.RunningTaskInfo> services = activityManager.getRunningTasks(Integer.MAX_VALUE);
	// Compares the package of the top activity in the first task returned, case-insensitively.
	// This needs GET_TASKS, which checkGCMPermissions requires. No task means not in the foreground.
	return !services.isEmpty() && (services.get(0).topActivity.getPackageName().toString().equalsIgnoreCase(pkgName));
}


/*--------------------------------------------------------------
Method:		duplicateNotification
_______________________________________________________________*/
private static boolean duplicateNotification(String message){
// A dropped duplicate does not move previousTime, so the window counts from the first accepted
// copy. Example: the same text at 0 s is shown, at 50 s it is dropped, and at 70 s it is shown
// because 70000 >= 60000.
boolean notificationTooSoon = false;

	// Treat the same message received again within one minute as a duplicate.
	long currentTime = System.currentTimeMillis();
	if(message.equals(previousMessage) && (currentTime - previousTime < ONE_MINUTE))
		notificationTooSoon = true;
	else{
		previousMessage = message;
		previousTime = currentTime;
		}
	return notificationTooSoon;
	}

}
