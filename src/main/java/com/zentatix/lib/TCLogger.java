/*
 * A single shared logger that writes to Android's log under one tag.
 */
package com.zentatix.lib;

import android.util.Log;

import com.zentatix.lib.enums.ETCLogOutput;

import java.util.EnumSet;

/**
 * The library's log: a message is written when its level reaches the debug level (1 verbose
 * .. 7 error); nothing is written until TCDebug sets a level and an output.
 */
public class TCLogger {

	private static final String TAG = "ZentaTix";
	private static final TCLogger INSTANCE = new TCLogger();

	/**
	 * Starts at the largest int so no level passes until a debug level is set.
	 */
	private int debugLevel = Integer.MAX_VALUE;
	private EnumSet<ETCLogOutput> outputs = EnumSet.noneOf(ETCLogOutput.class);

	public static TCLogger getInstance() {
		return INSTANCE;
	}

	void setDebugLevelAndOutput(int level, EnumSet<ETCLogOutput> output) {
		debugLevel = level;
		outputs = output;
	}

	public void logMessage(String message, int level) {
		if (level >= debugLevel && outputs.contains(ETCLogOutput.CONSOLE)) {
			// Level 7 or more maps to ERROR, 6 to WARN and anything lower to INFO. For example,
			// level 6 with debug level 5 is written as a warning.
			Log.println(level >= 7 ? Log.ERROR : level >= 6 ? Log.WARN : Log.INFO, TAG, message);
		}
	}
}
