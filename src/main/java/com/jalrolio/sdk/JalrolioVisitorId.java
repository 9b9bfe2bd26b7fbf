/*
 * Creates and keeps a visitor ID. getId returns the cached ID, or else the one in shared
 * preferences, or else generates one from the given timestamp and saves it. generateId joins the
 * timestamp in base 20, a dash, four random base 20 digits, a dash and four more.
 */
package com.jalrolio.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.security.SecureRandom;

final class JalrolioVisitorId {

	private static final String PREF_VISITOR_ID = "PREF_VISITOR_ID";
	private static final String TAG = "Jalrolio SDK / VisitorId";

	private static String visitorId = null;

	/**
	 * The timestamp only matters the first time an ID is generated; later calls return the stored
	 * ID whatever timestamp is passed.
	 */
	public synchronized static String getId(Context context, long timestamp) {
		if (visitorId == null) {
			SharedPreferences sharedPrefs = context.getSharedPreferences(JalrolioConstants.SHARED_PREFERENCES, Context.MODE_PRIVATE);
			visitorId = sharedPrefs.getString(PREF_VISITOR_ID, null);
			if (visitorId == null) {
				visitorId = generateId(timestamp);

				SharedPreferences.Editor editor = sharedPrefs.edit();
				editor.putString(PREF_VISITOR_ID, visitorId);
				editor.commit();
			}
		}

		return visitorId;
	}

	private static String generateId(long time) {
		SecureRandom random = new SecureRandom();
		String str = convertNumber(time, 20L);
		StringBuffer result = new StringBuffer(str);

		result.append("-");
		for (int i = 0; i < 8; i++) {
			if (i == 4) {
				result.append("-");
			}

			// Yields 0 to 18, so each pass appends exactly one base 20 digit.
			long rand = (long) (Math.floor(random.nextDouble() * 19));
			str = convertNumber(rand, 20L);

			result.append(str);
		}
		return (result.toString());
	}

	private static String convertNumber(long num, long base) {
		String base36Str = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
		long maxBase = (long) base36Str.length();
		String converted;

		if (base > maxBase) {
			Log.e(TAG, "Error: " + base + " exceeds max base conversion of " + maxBase);
			converted = null;
		} else {
			String baseStr = base36Str.substring(0, (int) base);
			StringBuffer result = new StringBuffer(25);

			// Takes the remainder as the lowest digit and prepends it; for 45 in base 20, 45%20=5
			// gives "5", then 45/20=2 gives "25". The do-while emits "0" for zero.
			do {
				int index = (int) (num % base);
				char digit = baseStr.charAt(index);
				result.insert(0, digit);
				num /= base;
			} while (num > 0);

			converted = result.toString();
		}

		return converted;
	}
}
