/*
 * Declares test-related static state and public test entry points. In this configuration every one
 * of those methods throws an Exception saying it is unavailable, and TEST_BUILD is false. None of
 * the code here reads or changes the fields, so they keep their initial values.
 */
package com.jalrolio.sdk;

import android.database.Cursor;

class JalrolioTest {
	/**
	 * A constant false flag that code elsewhere can test.
	 */
	protected final static boolean TEST_BUILD = false;

	// package visible test state variables
	protected static boolean testAutoTest = false;
	protected static boolean testOnline = false;
	protected static int testGameDataset = 0;
	protected static String testGameUnifier = null;
	protected static String testVisitorId = null;
	protected static String testIpAddress = null;
	/**
	 * Both coordinates start at the unavailable-location marker rather than a real coordinate.
	 */
	protected static double testLatitude = JalrolioConstants.LOCATION_UNAVAILABLE;
	protected static double testLongitude = JalrolioConstants.LOCATION_UNAVAILABLE;
	protected static long testInitialSessionTimestamp = 0;
	protected static long testLastSessionLastTimestamp = 0;
	protected static long testLastRequestTimestamp = 0;
	/**
	 * Default gateway address. setGateway, which takes a dev-server switch, throws instead of
	 * changing it.
	 */
	protected static String testGateway = "https://gw.metrics-service.example/gw?";
	protected static String testDBFilename = null;
	protected static int testDBPackets = 0;
	protected static int testDBSessions = 0;
	protected static long testDBFilesize = 0;
	protected static String testMachineState = null;
	protected static boolean testOnVirtualDevice = false;

	/**
	 * Every public method below throws unconditionally, so callers must catch Exception. None of
	 * them reads or writes the fields above.
	 */
	public static void setAutoTestParameters(int gameDataset, String gameUnifier, String visitorId, String ipAddress, double latitude, double longitude, long initialSessionTS, long lastSessionLastTS) throws Exception {
		throw new Exception("Method unavailable for this build configuration");
	}

	public static void resetAutoTestParameters() throws Exception {
		throw new Exception("Method unavailable for this build configuration");
	}

	public static long getLastRequestTimestamp() throws Exception {
		throw new Exception("Method unavailable for this build configuration");
	}

	public static Cursor getUrlsTableCursor() throws Exception {
		throw new Exception("Method unavailable for this build configuration");
	}

	public static String getDBFilename() throws Exception {
		throw new Exception("Method unavailable for this build configuration");
	}

	public static String getDBPackets() throws Exception {
		throw new Exception("Method unavailable for this build configuration");
	}

	public static String getDBSessions() throws Exception {
		throw new Exception("Method unavailable for this build configuration");
	}

	public static String getMachineState() throws Exception {
		throw new Exception("Method unavailable for this build configuration");
	}

	public static void setEmulationMode(boolean virtualDevice) throws Exception {
		throw new Exception("Method unavailable for this build configuration");
	}

	public static void setConnection(boolean online) throws Exception {
		throw new Exception("Method unavailable for this build configuration");
	}
	
	public static void setGateway(boolean devServer) throws Exception {
		throw new Exception("Method unavailable for this build configuration");
	}
}
