/*
 * Provides a per-install device identifier. getId returns the cached value, or else the one saved
 * in shared preferences, or else the Android ID if it passes checks, or else a random UUID, and it
 * saves whichever it picks. getAndroidId returns the Android ID only if getId once accepted it and
 * saved it, read back from the same preferences file.
 */
package com.jalrolio.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

final class JalrolioUUID {

	private static final boolean RAW_ID = true;

	private static final String PREF_UNIQUE_ID = "PREF_UNIQUE_ID";
	private static final String PREF_ANDROID_ID = "PREF_ANDROID_ID";

	private static String uniqueID = null;
	private static String androidID = null;

	public synchronized static String getId(Context context) {
		if (uniqueID == null) {
			SharedPreferences sharedPrefs = context.getSharedPreferences(JalrolioConstants.SHARED_PREFERENCES, Context.MODE_PRIVATE);
			uniqueID = sharedPrefs.getString(PREF_UNIQUE_ID, null);
			if (uniqueID == null) {
				uniqueID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
				// Rejects a null ID, one fixed value and any ID shorter than 15 characters; only
				// an accepted ID is copied into androidID and saved with it.
				if ((uniqueID == null) || uniqueID.equals("9774d56d682e549c") || uniqueID.length() < 15) {
					//Missing or unusable Android ID: use a random UUID
					uniqueID = UUID.randomUUID().toString();
				} else {
					//Set the string representation of the Android ID
					androidID = uniqueID;
				}

				SharedPreferences.Editor editor = sharedPrefs.edit();
				editor.putString(PREF_UNIQUE_ID, uniqueID);
				if (androidID != null) { //Save this value too
					editor.putString(PREF_ANDROID_ID, androidID);
				}
				// commit writes synchronously, so the ID is stored before the method returns it.
				editor.commit();
			}
		}
		return uniqueID;
	}

	public static String getAndroidIdKey() {
		return JalrolioConstants.Key.ANDROID_ID;
	}

	public synchronized static String getAndroidId(Context context) {
		if (androidID == null) {
			SharedPreferences sharedPrefs = context.getSharedPreferences(JalrolioConstants.SHARED_PREFERENCES, Context.MODE_PRIVATE);
			androidID = sharedPrefs.getString(PREF_ANDROID_ID, null);
		}
		return androidID;
	}
}
