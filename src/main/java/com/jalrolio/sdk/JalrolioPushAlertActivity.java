/*
 * Shows a non-cancelable alert for a push message, with its text, title, button labels, icon and
 * launch target read from intent extras. The optional view button does one of two things. If
 * launchPkgName starts with http, it opens that address in a browser; otherwise it starts that
 * package's launcher activity. It then reports the tap to Jalrolio.gotPushNotification. Both
 * buttons cancel the notification posted under JalrolioGCMIntentService.notificationId, close the
 * dialog and finish this activity.
 */
package com.jalrolio.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class JalrolioPushAlertActivity extends Activity {
	private static final String TAG = "Jalrolio SDK / PushAlertActivity";

	/**
	 * These fields are filled from extras in onCreate and read later by the button listeners.
	 */
	private String message = null;
	private String titleText = null;
	private String closeButtonText = null;
	private String viewButtonText = null;
	private String launchPkgName = null;
	private String pushNotificationMessage = null;

	private int dialogIcon = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// An empty View is set as content behind the dialog.
		View view = new View(this);
		setContentView(view);

		Intent intent = getIntent();

		message = intent.getStringExtra(JalrolioConstants.EXTRA_ALERT_MESSAGE_TEXT);
		viewButtonText = intent.getStringExtra(JalrolioConstants.EXTRA_ALERT_VIEW_BUTTON_TEXT);
		launchPkgName = intent.getStringExtra(JalrolioConstants.EXTRA_ALERT_LAUNCH_PKG_NAME);
		titleText = intent.getStringExtra(JalrolioConstants.EXTRA_ALERT_TITLE_TEXT);
		closeButtonText = intent.getStringExtra(JalrolioConstants.EXTRA_ALERT_CLOSE_BUTTON_TEXT);
		dialogIcon = intent.getIntExtra(JalrolioConstants.EXTRA_ALERT_DIALOG_ICON, 0);
		
		// Without a message extra no dialog is built.
		if(message != null ) {
			// For web targets the tracked text joins the message, the view button label and the
			// address, separated by single spaces. For example, "Sale", "Open" and the address
			// give "Sale Open" followed by the address.
			if(launchPkgName.startsWith("http")) {
				pushNotificationMessage = message + " " + viewButtonText + " "  + launchPkgName;
			} else {
				pushNotificationMessage = message;
			}

			// Any exception while building or showing the dialog is swallowed, leaving no dialog.
			try{
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				
				// A nonzero icon resource id keeps the standard title with that icon. With 0, a
				// centered 20sp white-on-dark-gray TextView replaces the title.
				if(dialogIcon != 0) {
					builder.setTitle(titleText);
					builder.setIcon(dialogIcon);			
				} else {					
					TextView titleTextView = new TextView(this);
					titleTextView.setText(titleText);
					titleTextView.setBackgroundColor(Color.DKGRAY);
					titleTextView.setPadding(10,10,10,10);
					titleTextView.setGravity(Gravity.CENTER);
					titleTextView.setTextColor(Color.WHITE);
					titleTextView.setTextSize(20);
					
					builder.setCustomTitle(titleTextView);
				}

				TextView messageTextView = new TextView(this);
				messageTextView.setText(message);
				messageTextView.setBackgroundColor(Color.DKGRAY);
				messageTextView.setPadding(10,10,10,10);
				messageTextView.setGravity(Gravity.CENTER);
				messageTextView.setTextColor(Color.WHITE);
				messageTextView.setTextSize(20);
				builder.setView(messageTextView);

								
				AlertDialog alertDialog = builder.create();
				// Not cancelable, so back presses and outside taps do not dismiss it; only the
				// buttons close it.
				alertDialog.setCancelable(false);

				showPushNotificationAlert(alertDialog);
			} catch (Exception e) {
				// we don't want to throw any exception
			}
		}
	}

	/**
	 * Buttons are attached to the already created dialog through setButton, and show() runs only
	 * after both are set.
	 */
	private void showPushNotificationAlert(AlertDialog dialog) {	
		// The view button is added only when its label extra is present.
		if(viewButtonText != null) {
			dialog.setButton(AlertDialog.BUTTON_NEGATIVE, viewButtonText, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					String uri = null;
					// Only the http branch sets this to true. The tracker receives it to tell
					// browser opens from app launches.
					boolean opensWebBrowser = false;
					Intent launchIntent = null;
					NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
					mNotificationManager.cancel(JalrolioGCMIntentService.notificationId);
					
					if(launchPkgName.startsWith("http")) {
						uri = launchPkgName;
						launchIntent = new Intent(Intent.ACTION_VIEW);
						launchIntent.setData(Uri.parse(uri));
						opensWebBrowser = true;						
					} else {
						launchIntent = getPackageManager().getLaunchIntentForPackage(launchPkgName);
						// A package that is not installed, or has no launcher, opens nothing.
						if (launchIntent != null) {
							// When the target is this app, this key matches the one
							// JalrolioNotificationReceiver checks.
							launchIntent.putExtra(launchPkgName+".launchFromNotification", true);
							// These flags reuse an existing instance of the target activity,
							// clearing anything above it, instead of stacking a new copy.
							launchIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						}
					}

					if (launchIntent != null) {
						startActivity(launchIntent);
					}
					
					// User tapped notification, we track it
					Jalrolio.gotPushNotification(pushNotificationMessage,opensWebBrowser);
					dialog.cancel();
					finish();
				}
			});
		}

		// The close button only cancels the notification and finishes; it reports nothing to the
		// tracker.
		dialog.setButton(AlertDialog.BUTTON_POSITIVE, closeButtonText, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
				mNotificationManager.cancel(JalrolioGCMIntentService.notificationId);
				dialog.cancel();
				finish();
			}
		});

		dialog.show();	
	}
}
