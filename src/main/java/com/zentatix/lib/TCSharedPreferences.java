/*
 * Reads and writes strings in one private SharedPreferences file, under labels chosen by callers.
 */
package com.zentatix.lib;

import android.content.Context;

/**
 * The library's saved strings.
 */
public class TCSharedPreferences {

	private static final String PREFERENCES = "ZentaTix";

	/**
	 * @return the saved string, or "" when there is none
	 */
	public static String retrieveInfoFromSharedPreferences(String label, Context context) {
		// A missing label yields "" rather than null, so an unset label and a saved empty string
		// read the same.
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(label, "");
	}

	public static void saveInfoToSharedPreferences(String label, String value, Context context) {
		// apply updates the in-memory values at once and writes to disk in the background.
		context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(label, value).apply();
	}
}
