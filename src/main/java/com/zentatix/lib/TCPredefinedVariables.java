/*
 * Supplies values the library computes at run time through one shared instance.
 */
package com.zentatix.lib;

/**
 * Values the library computes itself.
 */
public class TCPredefinedVariables {

	private static final TCPredefinedVariables INSTANCE = new TCPredefinedVariables();

	public static TCPredefinedVariables getInstance() {
		return INSTANCE;
	}

	/**
	 * @return the time in seconds since the epoch
	 */
	public double getNow() {
		// Dividing by 1000.0 keeps the milliseconds as a fraction, so 1500 ms gives 1.5 seconds.
		return System.currentTimeMillis() / 1000.0;
	}
}
