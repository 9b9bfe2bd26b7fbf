/*
 * Holds process-wide flags and a random source through one shared instance.
 */
package com.zentatix.lib;

import java.util.Random;

/**
 * Process-wide state of the library.
 */
public class TCState {

	private static final TCState INSTANCE = new TCState();
	private final Random random = new Random();

	/** Downloads the test configuration instead of the site's. */
	public boolean testMode = false;

	public static TCState getInstance() {
		return INSTANCE;
	}

	public long getRandomUnsignedInt() {
		// Masking with 0xffffffffL reads the signed int as unsigned, so -1 becomes 4294967295 and
		// results span 0 to 4294967295.
		return random.nextInt() & 0xffffffffL;
	}
}
