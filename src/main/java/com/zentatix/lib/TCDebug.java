/*
 * Forwards the level and outputs to the TCLogger singleton; until this is called, nothing is
 * written.
 */
package com.zentatix.lib;

import com.zentatix.lib.enums.ETCLogOutput;

import java.util.EnumSet;

/**
 * Turns the library's log on.
 */
public class TCDebug {

	public static void setDebugLevelAndOutput(int level, EnumSet<ETCLogOutput> output) {
		TCLogger.getInstance().setDebugLevelAndOutput(level, output);
	}
}
